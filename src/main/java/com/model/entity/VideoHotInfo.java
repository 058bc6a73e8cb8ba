/*
 * Adds a TopicNewInfo list to the inherited paging fields, reusing the topic entry type.
 */
package com.model.entity;

import java.util.ArrayList;

public class VideoHotInfo extends BasePageInfo{

    public ArrayList<TopicNewInfo> data;
}
