/*
 * Holds one integer status with no accessors, so only code in this package reads it.
 */
package com.talvonex.hry.app.bean;

//关注状态类
public class AttentionStateBean {
    int status;
}
