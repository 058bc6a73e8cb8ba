/*
 * Binds a list of strings to inflated rows, each showing one string, and reports row taps with the
 * row's position to a listener set through setItemClickListener.
 */
package com.pelvivex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.boosoo.kcktv.R;
import com.interfaces.RecyclerViewItemClickListener;

import java.util.ArrayList;

public class HotWordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<String> mDataSource;

    public HotWordAdapter(Context context, ArrayList<String> data) {
        this.mContext = context;
        this.mDataSource = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the parent does not supply layout params for the
        // row's root, so the root's layout attributes are not applied.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.hotword_item_view, null);
        ViewHolderImg holder = new ViewHolderImg(layout);
        return holder;
    }


    /**
     * May stay null, in which case taps are ignored.
     */
    RecyclerViewItemClickListener mItemClickListener;

    public void setItemClickListener(RecyclerViewItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolderImg) {
            final ViewHolderImg viewHolderImg = (ViewHolderImg) holder;
            // For a position outside the list, the holder keeps its previous text and click
            // listener.
            if (mDataSource != null && position < mDataSource.size()) {
                viewHolderImg.mHotWordTx.setText(mDataSource.get(position));
                viewHolderImg.mAllView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mItemClickListener != null) {
                            // Reports the position captured when the row was last bound.
                            mItemClickListener.onItemClick(viewHolderImg.mAllView, position);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list.
        return (mDataSource != null && mDataSource.size() > 0) ? mDataSource.size() : 0;
    }

    public static class ViewHolderImg extends RecyclerView.ViewHolder {
        public View mAllView;
        public TextView mHotWordTx;

        public ViewHolderImg(View view) {
            super(view);
            this.mAllView = view;
            // The text view is looked up once per holder and reused on every bind.
            mHotWordTx = (TextView)view.findViewById(R.id.hot_word_tx);
        }
    }
}
