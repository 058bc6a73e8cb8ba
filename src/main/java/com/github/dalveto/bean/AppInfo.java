/*
 * Plain holder for one installed app's name, package, icon, location and version fields; toString
 * leaves out both version fields.
 */
package com.github.dalveto.bean;

import android.graphics.drawable.Drawable;

public class AppInfo {//应用信息
    public String name;
    public String packageName;//包名
    public Drawable icon;//APP图标
    public boolean isRom;//手机内存
    public boolean isUser;//true用户App，false系统App
    /**
     * Stays -1 until a real version code is assigned.
     */
    public int versionCode = -1;//versionCode版本号。
    public String versionName;//versionName版本名称

    @Override
    public String toString() {
        return "AppInfo{" +
                "name='" + name + '\'' +
                ", packageName='" + packageName + '\'' +
                ", icon=" + icon +
                ", isRom=" + isRom +
                ", isUser=" + isUser +
                '}';
    }
}
