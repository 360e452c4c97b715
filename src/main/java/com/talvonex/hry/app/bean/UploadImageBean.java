package com.talvonex.hry.app.bean;

/** An uploaded file (oss/uploadImg): its url. */
public class UploadImageBean {
    private String filename;

    public String getFilename() {
        return filename;
    }
}
