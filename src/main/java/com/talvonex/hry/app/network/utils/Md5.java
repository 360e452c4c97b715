package com.talvonex.hry.app.network.utils;

/**
 * Sign's digest: the same MD5 as {@link com.talvonex.hry.utils.Md5}.
 */
public class Md5 extends com.talvonex.hry.utils.Md5 {
}
