package lptv.view.ViewFlowRotation;

import android.content.Context;

import com.model.OkhttpInfo.StoreListInfo;
import com.store.StoreAdapter;

import java.util.ArrayList;

/**
 * Store banner pages for ViewFlow: StoreAdapter's pages (picture, click opens the goods), with the
 * looping switched on or off by the caller.
 */
public class ImagePagerAdapter extends StoreAdapter {
    private final ArrayList<StoreListInfo.StroeDataInfo> mList;
    private boolean isInfiniteLoop;

    public ImagePagerAdapter(Context context, ArrayList<StoreListInfo.StroeDataInfo> list) {
        super(list, context);
        this.mList = list;
    }

    /**
     * true: an endless strip (Integer.MAX_VALUE pages); false: one page per entry.
     */
    public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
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
}
