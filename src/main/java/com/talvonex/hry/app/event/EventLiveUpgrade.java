package com.talvonex.hry.app.event;

/**
 * 更新直播等级
 */
public class EventLiveUpgrade {

}
