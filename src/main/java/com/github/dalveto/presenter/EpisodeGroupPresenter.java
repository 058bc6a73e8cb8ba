/*
 * Leanback presenter that shows an episode group's name in a text cell. Each created holder
 * inflates its own layout and caches its TextView. Binding copies the group name of an EpisodeBean
 * into that view.
 */
package com.github.dalveto.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.boosoo.kcktv.R;
import com.github.dalveto.bean.Video;

public class EpisodeGroupPresenter extends Presenter {

    public static class ViewHolder extends Presenter.ViewHolder {
        private TextView mTvEpisodeGroup;

        ViewHolder(View view) {
            super(view);

            mTvEpisodeGroup = view.findViewById(R.id.tv_episode_group);
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater li = LayoutInflater.from(parent.getContext());
        // 注意每个ViewHolder都需要一个唯一的View对象，不能在Presenter中使用公用View。
        View v = li.inflate(R.layout.item_episode_group_layout, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Other item types are skipped. The group name is set exactly as returned, with no empty
        // check.
        if (item instanceof Video.DataBean.EpisodeBean) {
            Video.DataBean.EpisodeBean episodeBean = (Video.DataBean.EpisodeBean) item;
            ((ViewHolder) viewHolder).mTvEpisodeGroup.setText(episodeBean.getGroupName());
        }
    }

    /**
     * Empty because binding starts no work that must be undone.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }
}
