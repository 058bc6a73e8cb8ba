/*
 * Holds update details as Strings, including isenforce, which callers must parse rather than test
 * as a boolean.
 */
package com.model.entity;

public class UpdateAppInfo {

    public String apkurl;
    public String version;
    public String title;
    public String desic;
    public String releasetime;
    public String isenforce;
}
