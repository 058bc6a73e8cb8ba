package com.github.dalveto.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 懒加载 Fragment：视图已创建且对用户可见时才调用一次 fetchData()。
 * 在 ViewPager 中由 setUserVisibleHint 决定可见，用 show/hide 切换时由 onHiddenChanged 决定。
 */
public abstract class BaseLazyLoadFragment extends Fragment {

    private boolean lazyViewCreated = false;
    /**
     * Set once fetchData has run; it is never cleared, so a view created again later does not load
     * again.
     */
    private boolean lazyDataFetched = false;

    /**
     * 加载数据，每个实例只调用一次。
     */
    public abstract void fetchData();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lazyViewCreated = true;
        prepareFetchData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lazyViewCreated = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        prepareFetchData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        prepareFetchData();
    }

    private void prepareFetchData() {
        if (lazyViewCreated && !lazyDataFetched && getUserVisibleHint() && !isHidden()) {
            lazyDataFetched = true;
            fetchData();
        }
    }
}
