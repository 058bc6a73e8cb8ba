package lptv.view.ViewFlowRotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.boosoo.kcktv.R;

import java.util.List;

import lptv.view.imageloader.core.ImageLoader;

/**
 * Picture pages for ViewFlow from plain image addresses (the goods pictures). Page n shows picture
 * n % size, so an endless strip repeats the pictures.
 */
public class ImagePagerAdapter1 extends BaseAdapter {
    private final Context mContext;
    private final List<String> mList;
    private boolean isInfiniteLoop;

    public ImagePagerAdapter1(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * true: an endless strip (Integer.MAX_VALUE pages); false: one page per picture.
     */
    public ImagePagerAdapter1 setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    @Override
    public int getCount() {
        if (mList == null || mList.isEmpty()) {
            return 0;
        }
        return isInfiniteLoop ? Integer.MAX_VALUE : mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position % mList.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.run_store_banner, parent, false);
        }
        imageView = (ImageView) convertView.findViewById(R.id.banner_image);
        ImageLoader.getInstance().displayImage(getItem(position), imageView);
        return convertView;
    }
}
