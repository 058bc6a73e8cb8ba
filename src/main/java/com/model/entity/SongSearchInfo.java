/*
 * Adds list metadata (id, name, description and three image strings) and a SongInfo list to the
 * inherited paging header.
 */
package com.model.entity;

import com.zensaTra.model.SongInfo;

import java.util.ArrayList;

public class SongSearchInfo extends BasePageInfo {

    public String id;
    public String name;
    public String description;
    public String listimg;
    public String spreadimg;
    public String backgroundimg;
    public ArrayList<SongInfo> data;

}
