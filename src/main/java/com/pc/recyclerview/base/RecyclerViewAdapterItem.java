/*
 * View holder base for typed rows, built from a given view or by inflating a layout resource. It
 * receives its row through setData and finds child views with a generic getView that needs no
 * cast.
 */
package com.pc.recyclerview.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewAdapterItem<T extends BaseAdapterModel> extends RecyclerView.ViewHolder {

    // RecyclerView创建的条目View可以发自定义
    public RecyclerViewAdapterItem(View itemView) {
        super(itemView);
    }

    // ViewHolder的布局可能不同(根据类型)
    public RecyclerViewAdapterItem(Context cxt, int layoutResId) {
        // Inflates with no parent, so the layout params of the layout's root in the XML are not
        // applied to the item view.
        super(LayoutInflater.from(cxt).inflate(layoutResId, null));
    }

    // 绑定数据
    public abstract void setData(T data, int Pos);

    // 获取ItemView中的空间
    protected <K extends View> K getView(int id) {
        return itemView.findViewById(id);
    }
}
