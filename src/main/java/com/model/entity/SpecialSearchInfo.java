/*
 * Extends the paging header with metadata strings, an int type, three SpecialItemInfo lists and a
 * SongInfo list.
 */
package com.model.entity;

import com.prineVex.model.SpecialItemInfo;
import com.zensaTra.model.SongInfo;

import java.util.ArrayList;

public class SpecialSearchInfo extends BasePageInfo {

    public String id;
    public String name;
    public String description;
    public String listimg;
    public String spreadimg;
    public String backgroundimg;

    public ArrayList<SpecialItemInfo> childrens;
    public int type;
    /**
     * Each of the two numbered child lists has its own id string next to it, while childrens has
     * none.
     */
    public String childrens1id;
    public ArrayList<SpecialItemInfo> childrens1;
    public String childrens2id;
    public ArrayList<SpecialItemInfo> childrens2;
    public ArrayList<SongInfo> songlist;

}
