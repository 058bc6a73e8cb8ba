/*
 * Leanback presenter that shows an episode's number in a text cell. onCreateViewHolder inflates a
 * fresh item layout and wraps it in a holder that looks up its TextView once. onBindViewHolder
 * then writes the number of a GroupDetailBean into that cached view.
 */
package com.github.dalveto.presenter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.boosoo.kcktv.R;
import com.github.dalveto.bean.Video;

public class EpisodeContentPresenter extends Presenter {

    public static class ViewHolder extends Presenter.ViewHolder {
        /**
         * Found once when the holder is built, so binding does not search the view tree again.
         */
        private TextView mTvEpisodeContent;

        ViewHolder(View view) {
            super(view);

            mTvEpisodeContent = view.findViewById(R.id.tv_episode_content);
        }
    }
    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater li = LayoutInflater.from(parent.getContext());
        // 注意每个ViewHolder都需要一个唯一的View对象，不能在Presenter中使用公用View。
        View v = li.inflate(R.layout.item_episode_content_layout, parent, false);
        EpisodeContentPresenter.ViewHolder holder = new EpisodeContentPresenter.ViewHolder(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Items of any other type leave the holder untouched, so it keeps whatever text it last
        // showed.
        if (item instanceof Video.DataBean.EpisodeBean.GroupDetailBean) {
            String number = ((Video.DataBean.EpisodeBean.GroupDetailBean) item).getNumber();
            // A null or empty number clears the text, so a recycled holder does not keep the number
            // from its previous binding.
            if (!TextUtils.isEmpty(number)) {
                ((EpisodeContentPresenter.ViewHolder) viewHolder).mTvEpisodeContent.setText(number);
            } else {
                ((EpisodeContentPresenter.ViewHolder) viewHolder).mTvEpisodeContent.setText("");
            }
        }
    }

    /**
     * Left empty because binding only sets text and starts no work that needs undoing.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

}
