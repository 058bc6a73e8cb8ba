package com.pc.recyclerview.base;

/**
 * RecyclerView列表的一项：条目类型和它的数据
 * <p/>
 * CommonRecyclerViewAdapter uses getType() as the view type, so types must not clash with the
 * header/footer codes in RecyclerHeadFootType.
 */
public class BaseAdapterModel<T> {
    private int type;
    private T data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
