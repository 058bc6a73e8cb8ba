/*
 * Reads a text file from the app's assets into one string, and turns JSON text into an object of a
 * given class using Gson.
 */
package com.github.dalveto.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class LocalJsonResolutionUtil {


    public static String getJson(Context context, String fileName){
        StringBuilder stringBuilder=new StringBuilder();
        AssetManager assetManager=context.getAssets();
        // The asset is read as UTF-8 and closed by try-with-resources. Lines are appended without
        // separators, so line breaks are dropped from the result.
        try (BufferedReader bufferedReader=new BufferedReader(new InputStreamReader(assetManager.open(fileName),"utf-8"))) {
            String line;
            while ((line=bufferedReader.readLine())!=null){
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On an IOException, such as a missing asset, the error is printed and whatever was
            // read so far is returned, which may be an empty string.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


    /**
     * 用Gson解析
     */
    public static <T>T JsonToObject(String json,Class<T> classOfT){
        Gson gson=new Gson();
        return gson.fromJson(json,classOfT);
    }
}
