/*
 * Adds a list of SingerInfo items to the inherited status and paging fields.
 */
package com.model.entity;

import com.prineVex.model.SingerInfo;

import java.util.ArrayList;

public class SingerSearchInfo extends BasePageInfo {

    public ArrayList<SingerInfo> data;
}
