/*
 * Fragment that shows ten locally built sample entries in an XListView through a CustomAdapter.
 * initView finds the list. initData then creates the adapter, attaches it and hands it the sample
 * data, with no request or listener involved.
 */
package com.pc.parentcalendar.activity;

import android.os.Bundle;
import android.view.View;

import com.boosoo.kcktv.R;
import com.pc.chui.ui.fragment.BaseFragment;
import com.pc.chui.widget.listView.XListView;
import com.pc.parentcalendar.adapter.CustomAdapter;
import com.pc.parentcalendar.model.entity.ListViewInfo;

import java.util.ArrayList;

public class CustomAdapterFragment extends BaseFragment {

    protected XListView mListView;
    protected CustomAdapter mAdapter;
    ArrayList<ListViewInfo> mDataSource;


    @Override
    protected void onCreateView(View view) {

    }


    @Override
    protected int provideLayoutResId() {
        return R.layout.custom_adapter_fragment;
    }

    @Override
    protected void initView(View view) {
        mListView = (XListView) view.findViewById(R.id.list_view);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        mAdapter = new CustomAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        // The generated list is also kept in mDataSource.
        mDataSource = getData();
        mAdapter.setData(mDataSource);
    }

    /**
     * Builds a new list on every call: ten entries whose titles end in their index, 0 to 9, all
     * with the same image address.
     */
    public ArrayList<ListViewInfo> getData() {
        ArrayList<ListViewInfo> list = new ArrayList<ListViewInfo>();
        for (int i = 0; i < 10; i++) {
            ListViewInfo item = new ListViewInfo();
            item.title = "每人人都在问我到底等什么" + i;
            item.url = "http://img4.imgtn.bdimg.com/it/u=1626899249,1252480733&fm=load_eleven&gp=0.jpg";
            list.add(item);
        }
        return list;
    }

}
