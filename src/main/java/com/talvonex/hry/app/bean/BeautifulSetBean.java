/*
 * Stores one set of camera beauty settings given all at once to the single constructor: eight
 * slider values, a filter choice, a clarity level and a mirror flag. Afterwards only seek_6 to
 * seek_8 and the mirror flag have setters. The other values have getters only.
 */
package com.talvonex.hry.app.bean;

import java.io.Serializable;

public class BeautifulSetBean implements Serializable {
    /**
     * Codes for clear_type. Because clear_type is a float, Clear_2 is stored as 2.0f, and an ==
     * check against the int constant still matches.
     */
    public static final int Clear_1 = 1;//高清
    public static final int Clear_2 = 2;//标清
    public static final int Clear_3 = 3;//流畅
    float seek_1 = 50;//美白
    float seek_2 = 70;//磨皮
    float seek_3 = 40;//瘦脸
    float seek_4 = 40;//大眼
    float seek_5 = 50;//滤镜比例
    float seek_6 = 50;
    float seek_7 = 0;
    float seek_8 = 0;
    float faceSelected = 4;//滤镜类型
    boolean isCameraPreviewMirror = false;//默认关闭镜像
    float clear_type = Clear_1;//清晰度


    /**
     * Every field is overwritten here, including the initial values above. The parameter list puts
     * clear_type before faceSelected, unlike the field order, so swapping those two arguments
     * would store the clarity level as the filter type.
     */
    public BeautifulSetBean(float seek_1, float seek_2, float seek_3, float seek_4, float seek_5, float seek_6, float seek_7, float seek_8, float clear_type, float faceSelected, boolean isCameraPreviewMirror) {
        this.seek_1 = seek_1;
        this.seek_2 = seek_2;
        this.seek_3 = seek_3;
        this.seek_4 = seek_4;
        this.seek_5 = seek_5;
        this.seek_6 = seek_6;
        this.seek_7 = seek_7;
        this.seek_8 = seek_8;
        this.clear_type = clear_type;
        this.faceSelected = faceSelected;
        this.isCameraPreviewMirror = isCameraPreviewMirror;
    }

    public boolean isCameraPreviewMirror() {
        return isCameraPreviewMirror;
    }

    public void setCameraPreviewMirror(boolean cameraPreviewMirror) {
        isCameraPreviewMirror = cameraPreviewMirror;
    }

    public float getFaceSelected() {
        return faceSelected;
    }

    public float getSeek_1() {
        return seek_1;
    } //0-100

    public float getSeek_2() {
        return seek_2;
    }//0-100

    public float getSeek_3() {
        return seek_3;
    }//0-100

    public float getSeek_4() {
        return seek_4;
    } //0-100

    public float getSeek_5() {
        return seek_5;
    } //0-100

    public float getSeek_6() {
        return seek_6;
    } //0-100

    public void setSeek_6(float seek_6) {
        this.seek_6 = seek_6;
    }

    public float getSeek_7() {
        return seek_7;
    } //0-100

    public void setSeek_7(float seek_7) {
        this.seek_7 = seek_7;
    }

    public float getSeek_8() {
        return seek_8;
    } //0-100

    public void setSeek_8(float seek_8) {
        this.seek_8 = seek_8;
    }

    public float getClear_type() {
        return clear_type;
    }


}
