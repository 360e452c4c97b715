package com.talvonex.hry.app.event;

/**
 * 更新用户直播
 */
public class EventUserLiveIndex {

}
