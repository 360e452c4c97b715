package com.talvonex.hry.app.network;

/**
 * @Description: 网络请求模式
 */
public enum HttpMethod {
    /**
     * GET
     */
    GET,
    /**
     * POST
     */
    POST,
    /**
     * Raw variants carry a prebuilt body rather than form fields.
     */
    POST_RAW,
    /**
     * PUT
     */
    PUT,
    PUT_RAW,
    /**
     * DELETE
     */
    DELETE,
    /**
     * UPLOAD
     */
    UPLOAD,
    /**
     * UPLOAD_MULTI
     */
    UPLOAD_MULTI,
    DOWNLOAD,
}
