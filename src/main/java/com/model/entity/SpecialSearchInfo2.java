/*
 * Adds a list of SpecialItemInfo2 items to the inherited status and paging fields.
 */
package com.model.entity;

import com.prineVex.model.SpecialItemInfo2;

import java.util.ArrayList;

public class SpecialSearchInfo2 extends BasePageInfo {

    public ArrayList<SpecialItemInfo2> data;

}
