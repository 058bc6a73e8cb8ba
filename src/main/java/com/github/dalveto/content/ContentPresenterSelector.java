/*
 * Registers which presenters render each kind of item in the content list. Every ListRow entry
 * pairs one of two shared row presenters with a content presenter class: a
 * TypeFiveListRowPresenter with an image row header serves thirteen classes, and a
 * TypeZeroListRowPresenter serves the two demo classes. Footer and the three TypeSeven wrappers
 * each get their own presenter. All registration happens in the constructor, so the mapping is
 * fixed once the selector is built.
 */
package com.github.dalveto.content;

import androidx.leanback.widget.ListRow;

import com.github.dalveto.base.BasePresenterSelector;
import com.github.dalveto.bean.Footer;
import com.github.dalveto.bean.TypeSeven;
import com.github.dalveto.bean.TypeSeven1;
import com.github.dalveto.bean.TypeSeven2;
import com.github.dalveto.demo.TypeFourNewPresenter;
import com.github.dalveto.demo.TypeSixNewContentPresenter;
import com.github.dalveto.presenter.ImageRowHeaderPresenter;
import com.github.dalveto.presenter.TypeFilmFourContentPresenter;
import com.github.dalveto.presenter.TypeFiveContentPresenter;
import com.github.dalveto.presenter.TypeFooterPresenter;
import com.github.dalveto.presenter.TypeFourContentPresenter;
import com.github.dalveto.presenter.TypeFourContentPresenter1;
import lptv.presenter.TypeOneContentPresenter;
import com.github.dalveto.presenter.TypeSevenContentPresenter3;
import com.github.dalveto.presenter.TypeSevenPresenter;
import com.github.dalveto.presenter.TypeSevenPresenter1;
import com.github.dalveto.presenter.TypeSevenPresenter2;
import com.github.dalveto.presenter.TypeSixContentPresenter;
import com.github.dalveto.presenter.TypeSixContentPresenter1;
import com.github.dalveto.presenter.TypeThreeContentPresenter;
import com.github.dalveto.presenter.TypeThreeContentPresenter1;
import com.github.dalveto.presenter.TypeThreeContentPresenter2;
import com.github.dalveto.presenter.TypeTwoContentPresenter;
import com.github.dalveto.presenter.TypeZeroContentPresenter;
import com.github.dalveto.presenter.row.TypeFiveListRowPresenter;
import com.github.dalveto.presenter.row.TypeZeroListRowPresenter;


/**
 * 不同Content对应的Presenter
 */

public class ContentPresenterSelector extends BasePresenterSelector {

    public ContentPresenterSelector() {
        TypeFiveListRowPresenter listRowPresent = new TypeFiveListRowPresenter();
        // Shadow, select effect and child foreground are turned off on both row presenters, so
        // rows draw without leanback's shadow or dimming effects.
        listRowPresent.setShadowEnabled(false);
        listRowPresent.setSelectEffectEnabled(false);
        listRowPresent.setKeepChildForeground(false);
        //默认行标题设置
        listRowPresent.setHeaderPresenter(new ImageRowHeaderPresenter());
        // One row presenter instance is shared by every class registered with it, so a setting
        // changed on it applies to all those rows.
        addClassPresenter(ListRow.class, listRowPresent, TypeZeroContentPresenter.class);
        addClassPresenter(ListRow.class, listRowPresent, TypeOneContentPresenter.class);
        addClassPresenter(ListRow.class, listRowPresent, TypeTwoContentPresenter.class);
        addClassPresenter(ListRow.class, listRowPresent, TypeThreeContentPresenter.class);
        addClassPresenter(ListRow.class, listRowPresent, TypeFourContentPresenter.class);
        addClassPresenter(ListRow.class, listRowPresent, TypeSevenContentPresenter3.class);
        addClassPresenter(ListRow.class, listRowPresent, TypeFilmFourContentPresenter.class);
        addClassPresenter(ListRow.class, listRowPresent, TypeThreeContentPresenter1.class);
        addClassPresenter(ListRow.class, listRowPresent, TypeSixContentPresenter1.class);
        addClassPresenter(ListRow.class, listRowPresent, TypeThreeContentPresenter2.class);
        addClassPresenter(ListRow.class, listRowPresent, TypeFourContentPresenter1.class);

        // This one gets no header presenter, so its rows keep the default header from
        // ListRowPresenter.
        TypeZeroListRowPresenter listRowPresent1 = new TypeZeroListRowPresenter();
        listRowPresent1.setShadowEnabled(false);
        listRowPresent1.setSelectEffectEnabled(false);
        listRowPresent1.setKeepChildForeground(false);
        addClassPresenter(ListRow.class, listRowPresent1, TypeFourNewPresenter.class);
        addClassPresenter(ListRow.class, listRowPresent1, TypeSixNewContentPresenter.class);
        // These two use the first row presenter even though they sit after the second one's setup.
        addClassPresenter(ListRow.class, listRowPresent, TypeFiveContentPresenter.class);
        addClassPresenter(ListRow.class, listRowPresent, TypeSixContentPresenter.class);
        // Non-row classes map straight to one presenter each, with no row presenter around them.
        addClassPresenter(Footer.class, new TypeFooterPresenter());
        addClassPresenter(TypeSeven.class, new TypeSevenPresenter());
        addClassPresenter(TypeSeven1.class, new TypeSevenPresenter1());
        addClassPresenter(TypeSeven2.class, new TypeSevenPresenter2());
    }
}
