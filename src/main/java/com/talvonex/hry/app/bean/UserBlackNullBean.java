package com.talvonex.hry.app.bean;

/** Placeholder row of an empty blacklist. */
public class UserBlackNullBean {
}
