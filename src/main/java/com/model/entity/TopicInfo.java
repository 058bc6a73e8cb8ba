/*
 * Holds a list of TopicNewInfo entries in the field recommend.
 */
package com.model.entity;

import java.util.ArrayList;

public class TopicInfo {

    public ArrayList<TopicNewInfo> recommend;
}
