/*
 * Fills a row of magazine-style entries from a SpecialItemInfo list. For each entry with a
 * spreadimg URL, setData first looks for a matching item view already in the moviesorts_view
 * layout. When it finds one, it shows it, loads the image, sets focus neighbours and adds a click
 * that opens the entry's song list. When it finds none, it builds a MovieSortsItemView, places it
 * in the RelativeLayout container at a computed left margin and wires the same click.
 */
package com.dalmetec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.activity.SongListOfMusciMagazineActivity1;
import com.boosoo.kcktv.R;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.prineVex.model.SpecialItemInfo;

import java.util.ArrayList;

import lptv.view.imageloader.core.ImageLoader;

public class MovieSortsView extends BaseLinearLayout {
	static int mId = R.string.sorts_item_id_1;
	private RelativeLayout mLayoutContainer;
	@Override
	protected void initData(Context context) {
	}
	
	public MovieSortsView(Context context) {
		super(context);
	}
	
	public MovieSortsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MovieSortsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	@Override
	protected void initListener() {
	}

	@Override
	protected void initView(Context context) {
		mLayoutContainer = (RelativeLayout) findViewById(R.id.layout_container);
		// Hides the view carrying the title id in the inflated layout.
		View viewById = findViewById(androidx.media.R.id.title);
		viewById.setVisibility(View.GONE);
	}
	
	public void setData(ArrayList<SpecialItemInfo> dataSource){
		if (dataSource != null && dataSource.size() > 0) {
			int length = dataSource.size();
			for (int i = 0; i < length; i++) {
				final SpecialItemInfo recommendInfo = dataSource.get(i);
				String url = recommendInfo.spreadimg;
				if (url != null) {
					View view = null;
					// Entry 0 maps to the movieview id; any entry i above 0 maps to the id i-1
					// past movieview_first, so entry 2 looks up movieview_first + 1.
					if (i == 0) {
						view = findViewById(R.id.movieview);
					} else {
						view = findViewById(R.id.movieview_first + i-1);
					}
					// When the layout lacks the view, a new item is created and the loop
					// moves on to the next item.
					if (view == null) {
						MovieSortsItemView movieSortsItemView = new MovieSortsItemView(mContext);
						movieSortsItemView.setData(url);
						if (i == 0) {
							mLayoutContainer.addView(movieSortsItemView);
						} else {
							RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
									LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
							// Items are placed side by side by left margin alone: with a margin of
							// 20 px and a padded item width of 300 px, entry 2 starts at (20 +
							// 300) * 2 = 640 px.
							int left = (mContext.getResources().getDimensionPixelSize(R.dimen.moview_leftmargin)+mContext.getResources().getDimensionPixelSize(R.dimen.moviesorts_item_view_w_addpading))*i;
							
			            	layoutParams.setMargins(left, 0, 0, 0);
			            	mLayoutContainer.addView(movieSortsItemView,layoutParams);
						}
						if (i == length - 1) {
							movieSortsItemView.setNextFocusRightId(R.id.btn_more);
						}
						movieSortsItemView.setNextFocusUpId(R.id.adv_layout);
						movieSortsItemView.setNextFocusDownId(R.id.select_song);
						movieSortsItemView.setOnItemClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								SongListOfMusciMagazineActivity1.startMe(mContext, recommendInfo.id);
							}
						});
						// Skips the image loading and focus setup below, which apply only to views
						// found in the layout.
						continue;
					} else {
						view.setVisibility(View.VISIBLE);
					}
					ImageView imageView = (ImageView) view.findViewById(R.id.img);
					ImageLoader.getInstance().displayImage(url, imageView);
					if (i == 0) {
						view.setNextFocusLeftId(R.id.adv_layout);
					}
					// Only the final entry sends right focus to the more button, and only entry 0
					// sends left focus to adv_layout.
					if (i == length - 1) {
						view.setNextFocusRightId(R.id.btn_more);
					}
					view.setNextFocusUpId(R.id.layout_all);
					view.setNextFocusDownId(R.id.select_song);
					view.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(final View v) {
							SongListOfMusciMagazineActivity1.startMe(mContext, recommendInfo.id);
							// Brings the clicked item above overlapping siblings and lays out the
							// container again so the new drawing order shows.
							v.bringToFront();
							mLayoutContainer.requestLayout();
							mLayoutContainer.requestLayout();
							mLayoutContainer.invalidate();
						}
					});
				}
			}
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.moviesorts_view;
	}

}
