package com.talvonex.hry.app.bean;

/**
 *      当前搜索正在进行中在就是在列表中显示个Null
 */
public class SearchNullBean {

}
