/*
 * Adds a SongInfo list under the field songlist, not data, next to the inherited paging fields.
 */
package com.model.entity;

import com.zensaTra.model.SongInfo;

import java.util.ArrayList;

public class SongSearchRecommendInfo extends BasePageInfo {

    public ArrayList<SongInfo> songlist;

}
