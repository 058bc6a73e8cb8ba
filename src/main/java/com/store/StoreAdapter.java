/*
 * Binds store-list entries to banner pages; each page shows the entry's list image and, when
 * clicked, opens CommodityInfoActivity with the entry's code. With more than one entry, the
 * adapter reports an effectively endless count and wraps positions back onto the list, so a
 * carousel can keep scrolling in one direction. Each recycled view carries two tags: a DataHolder
 * holding its image view, and, under info_tag_id, the code that onClick reads.
 */
package com.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.model.OkhttpInfo.StoreListInfo;

import java.util.ArrayList;
import java.util.List;

import lptv.view.imageloader.core.ImageLoader;

public class StoreAdapter extends BaseAdapter implements View.OnClickListener {
    protected LayoutInflater mInflater;
    private List<StoreListInfo.StroeDataInfo> advList;
    private Context mContext;
    private ArrayList<Integer> intType = new ArrayList<Integer>();

    public StoreAdapter(List<StoreListInfo.StroeDataInfo> advList,
                        Context context) {
        this.advList = advList;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // One entry gives a count of 1, so nothing repeats; any other list reports
        // Integer.MAX_VALUE positions.
        if (advList != null && advList.size() == 1) {
            return 1;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public Object getItem(int position) {
        // Positions are not wrapped here: with three entries, position 5 returns null even though
        // getView shows entry 2 at that position.
        if (advList != null && advList.size() > position)
            return advList.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private View initDataView(int position, View convertView, ViewGroup parent) {

        // Wraps the pager position onto the list: position 7 with three entries gives index 1.
        int index = (position % advList.size());
        StoreListInfo.StroeDataInfo mallListInfo = advList.get(index);

        DataHolder dataHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.run_store_banner, null);
            dataHolder = new DataHolder(convertView);
            convertView.setTag(dataHolder);
        } else {
            dataHolder = (DataHolder) convertView.getTag();
        }
        // The code tag is set again on every bind because a recycled view may still hold another
        // entry's code.
        convertView.setTag(R.id.info_tag_id,mallListInfo.code);
        convertView.setOnClickListener(this);
        ImageLoader.getInstance().displayImage(mallListInfo.listimg, dataHolder.imageView);
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return initDataView(position, convertView, parent);
    }

    @Override
    public void onClick(View v) {
        // Reads the code stored by the most recent bind of the clicked view.
        String code= (String) v.getTag(R.id.info_tag_id);
        CommodityInfoActivity.startMe(mContext,code);
    }

    public String getIndentUrl(String url) {
        return url;
    }

    public static class DataHolder {
        private TextView discountPrice;// 优惠价格
        private TextView originalCost;// 原价
        private ImageView goodsQrcode;// 二维码
        private ImageView imageView;// 标题图
        /**
         * Only the banner image is looked up; the other holder fields stay null.
         */
        public DataHolder(View convertView) {
            imageView = (ImageView) convertView.findViewById(R.id.banner_image);
        }
    }
}
