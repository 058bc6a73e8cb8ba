/*
 * Supplies a list widget with one text row per string, reusing recycled row views so each row's
 * layout is inflated only once and later rows only swap their text. The holder is stored as the
 * row view's tag, so getView finds the label again without another view lookup.
 */
package lptv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.boosoo.kcktv.R;

import java.util.List;

/**
 * Tab names of the played / sung / favourite screen, one text row each. Row N stands for the
 * fragment N that the activity shows when the row is selected.
 */
public class ClickedBroadcastCollectListAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> mList;

    public ClickedBroadcastCollectListAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget asks for no rows and getItem, which expects a
        // non-null list, is not reached.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.clicked_broadcast_collect_list_item, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_tab_name);
            // Without this tag a recycled view would reach the else branch with a null holder and
            // fail on setText.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(getItem(position));
        return convertView;
    }

    private static class ViewHolder {
        TextView name;
    }
}
