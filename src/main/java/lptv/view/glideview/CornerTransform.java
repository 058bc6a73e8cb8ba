/*
 * Rounds the corners of a Glide bitmap. transform paints the whole source through a BitmapShader
 * as a rounded rectangle of radius pixels into a pooled ARGB_8888 bitmap of the source's size. It
 * then paints square patches from the same shader over each corner that setExceptCorner excluded,
 * which gives that corner back its right angle. equals, hashCode and updateDiskCacheKey all read
 * the radius and the four flags, so changing the flags changes which cached results match the
 * transform.
 */
package lptv.view.glideview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide 圆角变换：四个角按 radius（像素）画成圆角，setExceptCorner 指定的角保持直角。
 * <p/>
 * The bitmap is drawn as it comes (centre-crop etc. are separate transformations). For example
 * setExceptCorner(false, true, false, true) rounds only the two left corners.
 */
public class CornerTransform extends BitmapTransformation {
    /**
     * Fed to both hashCode and updateDiskCacheKey, so it has to be unique to this class for its
     * cache entries to stay apart.
     */
    private static final String ID = "lptv.view.glideview.CornerTransform";

    /**
     * In pixels of the output bitmap, which has the source's size.
     */
    private final float radius;
    /**
     * All four flags start false, so a new transform rounds every corner.
     */
    private boolean exceptLeftTop;
    private boolean exceptRightTop;
    private boolean exceptLeftBottom;
    private boolean exceptRightBottom;

    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    /**
     * true 的角不做圆角
     */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.exceptLeftTop = leftTop;
        this.exceptRightTop = rightTop;
        this.exceptLeftBottom = leftBottom;
        this.exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Needed so the areas outside the rounded rectangle stay transparent instead of being
        // drawn opaque.
        result.setHasAlpha(true);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The canvas and the source have the same size, so the shader maps each canvas pixel to
        // the same source pixel, and the corner patches below repaint exactly the original pixels.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);

        // 被排除的角用直角方块盖住圆角
        float r = Math.min(radius, Math.min(width, height) / 2f);
        // The patch side r is the radius capped at half the shorter side, the most a rounded
        // corner can span. For example, a 100x40 bitmap with radius 30 gives r = 20, and the patch
        // for the left-top corner covers 0..20 on both axes.
        if (exceptLeftTop) {
            canvas.drawRect(0, 0, r, r, paint);
        }
        if (exceptRightTop) {
            canvas.drawRect(width - r, 0, width, r, paint);
        }
        if (exceptLeftBottom) {
            canvas.drawRect(0, height - r, r, height, paint);
        }
        if (exceptRightBottom) {
            canvas.drawRect(width - r, height - r, width, height, paint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CornerTransform)) {
            return false;
        }
        CornerTransform other = (CornerTransform) o;
        return radius == other.radius
                && exceptLeftTop == other.exceptLeftTop
                && exceptRightTop == other.exceptRightTop
                && exceptLeftBottom == other.exceptLeftBottom
                && exceptRightBottom == other.exceptRightBottom;
    }

    @Override
    public int hashCode() {
        // Built from the same fields that equals compares, with the flags packed by cornerBits.
        return ID.hashCode() * 31 + Float.floatToIntBits(radius) * 16 + cornerBits();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // 8 bytes hold exactly the 4-byte float radius followed by the 4-byte corner bits.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(radius).putInt(cornerBits()).array());
    }

    /**
     * Left-top is 1, right-top 2, left-bottom 4, right-bottom 8. For example,
     * setExceptCorner(true, false, true, false) gives 1 | 4 = 5.
     */
    private int cornerBits() {
        return (exceptLeftTop ? 1 : 0) | (exceptRightTop ? 2 : 0)
                | (exceptLeftBottom ? 4 : 0) | (exceptRightBottom ? 8 : 0);
    }
}
