/*
 * Describes one entry; haschild is a String rather than a boolean, and type is an int.
 */
package com.model.entity;

public class TopicNewInfo {

    public String code;
    public String name;
    public String moduleimg;
    public String haschild;
    public int type;
    public String topicsid;
}
