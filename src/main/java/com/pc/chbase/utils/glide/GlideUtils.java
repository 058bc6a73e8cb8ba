/*
 * Wraps a Glide RequestManager bound to an application, activity or fragment. It offers one-call
 * loads into ImageViews with a placeholder, an error image, center crop, or circle or
 * rounded-corner transforms, plus file download. GlideModuleCustom reads its static cache path and
 * size when Glide sets up its disk cache, so they must be set before Glide's first use to take
 * effect.
 */
package com.pc.chbase.utils.glide;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pc.BaseApplication;

import java.io.File;
import java.lang.reflect.Method;

public class GlideUtils {
	/**
	 * Disk cache limit in bytes, used unless setCacheSizeConfig replaces it.
	 */
	private static final int DEFAULT_CACHE_MAX_SIZE = 308224000;
	/**
	 * Computed when the class loads, so BaseApplication's context must already be available by
	 * then.
	 */
	protected static String mGlideCachePath = getGlideCachePath();
	protected static int mGlideCacheMaxSize = DEFAULT_CACHE_MAX_SIZE;

	public static void setCachePathConfig(String glideCachePath) {
		mGlideCachePath = glideCachePath;
	}

	public static void setCacheSizeConfig(int GlideCacheSize) {
		mGlideCacheMaxSize = GlideCacheSize;
	}

	private RequestManager mGlideRequest;

	public GlideUtils(Application application) {
		mGlideRequest = Glide.with(application);
	}

	public GlideUtils(Activity activity) {
		// The HIGH memory category applies to the global Glide instance, so it stays in effect for
		// every later request, not just this activity's.
		Glide.get(activity).setMemoryCategory(MemoryCategory.HIGH);
		mGlideRequest = Glide.with(activity);
	}

	public static void GlideUtilsPauseRequest(Activity activity){
		try {
			// Pauses this activity's requests until they are resumed; errors, such as Glide
			// refusing a destroyed activity, are ignored.
			Glide.with((Context) activity).pauseRequests();
		}catch (Exception e){

		}
	}

	public GlideUtils(Fragment fragment) {
		mGlideRequest = Glide.with(fragment);
	}


	/**
	 * 异步加载img
	 */
	public void loadIntoImageViewAsyn(String url, int imageResId,
			boolean isCenterCrop, ImageView imageView) {
		if (isCenterCrop) {
			// The same resource serves as both the placeholder and the error image.
			mGlideRequest.load(url).centerCrop().placeholder(imageResId).error(imageResId)
					.into(imageView);
		} else {
			mGlideRequest.load(url).placeholder(imageResId).error(imageResId)
					.into(imageView);
		}
	}

	public void setCachePath(String cachePath) {
	}

	/**
	 * 异步加载头像
	 * @param context 上下文对象
	 * @param url 源图片
	 * @param placholderResId  占位图
	 * @param errorResId 错误图
	 * @param isCentrteCrop 居中裁剪
	 * @param imageView 图片展示控件
	 */
	public void loadIntoImageViewAsynCircle(Context context, Object url, int placholderResId, int
			errorResId,
			boolean isCentrteCrop, ImageView imageView) {
		if (isCentrteCrop) {
			mGlideRequest.load(url).centerCrop().transform(new GlideCircleTransform()).placeholder(placholderResId).error(errorResId)
					.into(imageView);
		} else {
			mGlideRequest.load(url).transform(new GlideCircleTransform()).placeholder(placholderResId).error(errorResId)
					.into(imageView);
		}
	}

	/**
	 * 异步加载圆角
	 * @param context 上下文对象
	 * @param url 源图片
	 * @param placholderResId  占位图
	 * @param errorResId 错误图
	 * @param radius 半径
	 * @param isCentrteCrop 是否居中裁剪
	 * @param imageView 图片展示控件
	 */
	public void loadIntoImageViewAsynRound(Context context, Object url, int placholderResId, int
			errorResId, int radius,
			boolean isCentrteCrop, ImageView imageView) {
		if (isCentrteCrop) {
			// CenterCrop runs before RoundedCorners, so corners are cut on the cropped image;
			// radius is in pixels.
			mGlideRequest.load(url).transform(new CenterCrop(), new RoundedCorners(radius)).placeholder(placholderResId).error(errorResId)
					.into(imageView);
		} else {
			mGlideRequest.load(url).transform(new RoundedCorners(radius)).placeholder(placholderResId).error(errorResId)
					.into(imageView);
		}
	}

	/**
	 * imageView加载背景
	 * @param url 图片地址
	 * @param errorResId 加载失败的图片
	 * @param imageView 图片加载到的ImageView
	 */
	public void loadIntoImageViewBg(String url, int errorResId,ImageView imageView) {
		mGlideRequest.load(url).centerCrop().placeholder(errorResId).error(errorResId).into(imageView);

	}

	/**
	 * 异步加载文件
	 * @param url 文件地址
	 * @param simpleTarget 目标
	 */
	public void loadAsFileAsyn(String url, SimpleTarget<File> simpleTarget) {
		// Only downloads into Glide's disk cache and hands the cached File to the target, without
		// decoding an image.
		mGlideRequest.load(url).downloadOnly(simpleTarget);
	}

	/**
	 * 返回GlideRequest
	 */
	public RequestManager getGlideRequestManager() {
		return mGlideRequest;
	}

	/**
	 * 获取缓存路径
	 */
	public static String getGlideCachePath() {
		StringBuilder builder = new StringBuilder();
		try {
			Class clazz = Environment.class;
			// Reflection calls Environment.buildExternalStorageAppDataDirs with the package name
			// and uses the first returned directory plus imgCache/.
			Method method = clazz.getMethod("buildExternalStorageAppDataDirs",
					String.class);
			Object object = method.invoke(Environment.class,
					BaseApplication.getAppContext().getPackageName());
			if (object != null && object instanceof File[]) {
				File[] files = (File[]) object;
				String extraCardPath = files[0].getAbsolutePath();
				// If the result is null, is not a File array, or has an empty path, nothing is
				// appended and the method returns an empty string.
				if (!TextUtils.isEmpty(extraCardPath)) {
					builder.append(extraCardPath).append(File.separator).append("imgCache").append(File.separator);
				}
			}
		} catch (Exception e) {
			// A missing method, a failed call or an empty array lands here and builds external
			// storage/Android/data/package name/imgCache/ instead.
			builder.append(Environment.getExternalStorageDirectory())
					.append(File.separator)
					.append("Android/data").append(File.separator)
					.append(BaseApplication.getAppContext().getPackageName())
					.append(File.separator).append("imgCache")
					.append(File.separator);
		}

		return builder.toString();
	}
}
