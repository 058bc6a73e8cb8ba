/*
 * Adds a list of BuyInfo items to the inherited status and paging fields.
 */
package com.model.entity;

import com.jaldavio.model.BuyInfo;

import java.util.ArrayList;

public class BuySearchInfo extends BasePageInfo {

    public ArrayList<BuyInfo> data;
}
