/*
 * Shared paging header with status, message and four int counters, extended by the search result
 * classes.
 */
package com.model.entity;

public class BasePageInfo {

    public String status_code;
    public String msg;
    public int last_page;
    public int totalcount;
    public int total;
    public int pagecount;
}
