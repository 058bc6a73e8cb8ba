package lptv.view.imageloader.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载单例：displayImage 把网络图片显示到 ImageView 上，加载、缓存和取消都交给 Glide。
 * <p/>
 * The load is tied to the ImageView, so a newer displayImage on the same view replaces the
 * older one (as list rows need). An empty address only clears the view. A view whose activity is
 * already finishing is left alone, because Glide refuses loads for destroyed activities.
 */
public class ImageLoader {

    private static volatile ImageLoader instance;

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    protected ImageLoader() {
    }

    public void displayImage(String uri, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Activity activity = findActivity(imageView.getContext());
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        if (TextUtils.isEmpty(uri)) {
            Glide.with(imageView).clear(imageView);
            imageView.setImageDrawable(null);
            return;
        }
        Glide.with(imageView).load(uri).into(imageView);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
