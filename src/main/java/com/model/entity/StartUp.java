/*
 * Holds resource, release and type strings, plus an int playtime.
 */
package com.model.entity;

public class StartUp {

    public String resource;
    public String release;
    public int playtime;
    public String type;
}
