/*
 * View-type constants the base adapter reserves for its header and footer rows.
 */
package com.pc.recyclerview.base;

public class RecyclerHeadFootType {

    public static final int TYPE_RECYCLER_HEADER = 101;
    public static final int TYPE_RECYCLER_FOOTER = 102;
}
