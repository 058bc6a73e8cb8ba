/*
 * Holds a list of strings in data, plus a long tag in mRequestTag.
 */
package com.model.entity;

import java.util.ArrayList;

public class HotWordInfo {
    public ArrayList<String> data;
    public long mRequestTag;
}
