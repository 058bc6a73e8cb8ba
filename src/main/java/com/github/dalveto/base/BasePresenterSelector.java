package com.github.dalveto.base;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 按数据类选择 Presenter。ListRow 还要按行内容所用的 Presenter 类区分，
 * 这样同是 ListRow 的行可以交给不同的行 Presenter。
 */
public class BasePresenterSelector extends PresenterSelector {

    private final ArrayList<Presenter> mPresenters = new ArrayList<>();
    /**
     * Item class to its row presenters, keyed by the class of the presenter used for the row's
     * content; the key null is used for items registered without a content presenter class.
     */
    private final Map<Class<?>, Map<Class<?>, Presenter>> mClassMap = new HashMap<>();

    public void addClassPresenter(Class<?> cls, Presenter presenter, Class<?> childPresenter) {
        Map<Class<?>, Presenter> map = mClassMap.get(cls);
        if (map == null) {
            map = new LinkedHashMap<>();
            mClassMap.put(cls, map);
        }
        map.put(childPresenter, presenter);
        if (!mPresenters.contains(presenter)) {
            mPresenters.add(presenter);
        }
    }

    public void addClassPresenter(Class<?> cls, Presenter presenter) {
        addClassPresenter(cls, presenter, null);
    }

    /**
     * A ListRow whose content presenter class was not registered gets the first presenter
     * registered for ListRow. An item of an unregistered class is looked up by its superclasses.
     */
    @Override
    public Presenter getPresenter(Object item) {
        Class<?> cls = item.getClass();
        Map<Class<?>, Presenter> map = mClassMap.get(cls);
        while (map == null && cls.getSuperclass() != null) {
            cls = cls.getSuperclass();
            map = mClassMap.get(cls);
        }
        if (map == null) {
            return null;
        }
        if (item instanceof ListRow) {
            ObjectAdapter adapter = ((ListRow) item).getAdapter();
            if (adapter != null) {
                Presenter child = adapter.getPresenter(adapter.size() > 0 ? adapter.get(0) : null);
                if (child != null && map.containsKey(child.getClass())) {
                    return map.get(child.getClass());
                }
            }
        } else if (map.containsKey(null)) {
            return map.get(null);
        }
        return map.values().iterator().next();
    }

    @Override
    public Presenter[] getPresenters() {
        return mPresenters.toArray(new Presenter[0]);
    }
}
