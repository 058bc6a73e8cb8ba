/*
 * Adapts a song list to a plain list widget, numbering rows from 1 by position and reusing
 * recycled row views through a holder stored as the view's tag. updateData swaps the list
 * reference and asks the widget to redraw, so a caller that changes the list in place still has to
 * call it.
 */
package lptv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.zensaTra.model.SongInfo;

import java.util.List;

/**
 * Read-only song rows ("1. name" and the singer) for a list that only shows a play list, such as
 * the one in the exit dialog. Rows are not focusable.
 */
public class SongItemAdapter1 extends BaseAdapter {
    private List<SongInfo> mList;
    private final Context mContext;

    public SongItemAdapter1(List<SongInfo> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    /**
     * Shows another list (or the same list after it changed).
     */
    public void updateData(List<SongInfo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows no rows, so getItem is not reached with it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public SongInfo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row reports itself disabled, so the list widget neither selects nor clicks any of
        // them.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.song_item_adapter1_item, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.singer = (TextView) convertView.findViewById(R.id.songer_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SongInfo info = getItem(position);
        if (info != null) {
            // Position 0 is drawn as "1. " before the name; a null name or singer is drawn as
            // empty text rather than the word null.
            holder.name.setText((position + 1) + ". " + (info.name == null ? "" : info.name));
            holder.singer.setText(info.singer == null ? "" : info.singer);
        } else {
            // A null entry clears both labels so a recycled view does not keep the previous song.
            holder.name.setText("");
            holder.singer.setText("");
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView name;
        TextView singer;
    }
}
