/*
 * Wraps a widget list that ContentPresenterSelector maps to TypeSevenPresenter1; the list is null
 * until set.
 */
package com.github.dalveto.bean;

import java.util.List;

public class TypeSeven1 {
    private List<Content.DataBean.WidgetsBean> widgetsBeanList;

    public List<Content.DataBean.WidgetsBean> getWidgetsBeanList() {
        return widgetsBeanList;
    }

    public void setWidgetsBeanList(List<Content.DataBean.WidgetsBean> widgetsBeanList) {
        this.widgetsBeanList = widgetsBeanList;
    }

}
