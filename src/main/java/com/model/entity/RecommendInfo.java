/*
 * Holds a long id, a cover string and a name for one item.
 */
package com.model.entity;

public class RecommendInfo {

    public long id;
    public String ktv_front_cover;
    public String name;
}
