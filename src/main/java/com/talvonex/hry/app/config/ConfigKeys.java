/*
 * Four enum constants name configuration entries, the last marking configuration as ready.
 */
package com.talvonex.hry.app.config;

public enum ConfigKeys {

    /**
     * api地址
     */
    API_HOST,
    /**
     * 上下文
     */
    APPLICATION_CONTEXT,
    INTERCEPTOR,
    /**
     * 标识配置完成
     */
    CONFIG_READY;
}
