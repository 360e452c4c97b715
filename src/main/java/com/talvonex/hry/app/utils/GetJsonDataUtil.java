/*
 * Reads a whole asset file into one string, for example for JSON parsing. readLine strips line
 * breaks, so the lines are joined with none between them. An IOException is printed, and the
 * method returns whatever was read so far, or an empty string if the asset could not be opened.
 */
package com.talvonex.hry.app.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {


    /**
     * 从asset路径下读取对应文件转String输出
     */
    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            // try-with-resources closes the reader, and with it the asset stream, even when
            // readLine throws.
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

}
