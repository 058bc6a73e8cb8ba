package lptv.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prineVex.model.SingerTypeInfo;
import com.prineVex.view.SingerSortItemView1;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import lptv.bean.SearchSingerContentBean;
import lptv.bean.SingerAreaBean;

/**
 * The singer category tiles of the search screen (SingerSortItemView1: picture and name).
 * <p/>
 * A category's code is its place in the server list, the codes SINGERS filters on (the list
 * starts with all singers, "0", as SingerSortView's). Clicking a tile posts SearchSingerContentBean with no letters and that code,
 * and the singer fragment lists the singers of the category.
 */
public class SingerListItemAdapter1 extends RecyclerView.Adapter<SingerListItemAdapter1.ViewHolder> {
    private final Activity mActivity;
    private final List<SingerAreaBean> mAreas;

    public SingerListItemAdapter1(Activity activity, List<SingerAreaBean> areas) {
        this.mActivity = activity;
        this.mAreas = areas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(new SingerSortItemView1(mActivity));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SingerAreaBean area = mAreas.get(position);
        SingerTypeInfo info = new SingerTypeInfo();
        info.name = area.getSingetypename();
        // An empty address would make the picture loader throw; null just shows no picture.
        info.img = TextUtils.isEmpty(area.getSingtypeimgurl()) ? null : area.getSingtypeimgurl();
        info.type = position;
        holder.areaView.setData(info);
        final String category = String.valueOf(position);
        holder.areaView.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new SearchSingerContentBean("", category));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAreas == null ? 0 : mAreas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final SingerSortItemView1 areaView;

        public ViewHolder(SingerSortItemView1 areaView) {
            super(areaView);
            this.areaView = areaView;
        }
    }
}
