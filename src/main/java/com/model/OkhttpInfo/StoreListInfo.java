/*
 * Models a store list response with a string status code, a message, and an ArrayList of
 * StroeDataInfo items. Each item has a code, a name, two int prices and three further strings;
 * only the items implement Serializable.
 */
package com.model.OkhttpInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class StoreListInfo {

    public String status_code;
    public String msg;
    public ArrayList<StroeDataInfo> data;

    public static class StroeDataInfo implements Serializable{

        public String code;
        public String name;
        public int price;
        public int originalprice;

        public String qrcode;
        public String listimg;
        public String goodsbusiness;
    }
}
