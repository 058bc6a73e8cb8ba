/*
 * Turns text into barcode bitmaps with ZXing. createCode and createCode22 encode either a QR code
 * or a CODE_128 barcode, copy the BitMatrix into an ARGB pixel array, then rescale it through
 * zoomImage to the requested size. createQRImage sizes a square QR code from the display width,
 * and Create2DCode sizes one from a view. createCode22 shares the static pixels, width and height
 * fields between calls, while updateBit rebuilds a matrix around the code's bounding box with a
 * chosen margin.
 */
package com.galtevik;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public final class EncodingHandler {
	private static final int BLACK = 0xff000000;
	private static final int WHITE = 0xffffffff;

	/**
	 * isQuanZi 0 selects QR_CODE and any other value selects CODE_128; the code uses the highest
	 * error correction level and a one-module margin.
	 */
	public static Bitmap createCode(final String content, final int QR_WIDTH, final int QR_HEIGHT, final int isQuanZi) throws WriterException {
		Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
		hints.put(EncodeHintType.MARGIN, 1);
		// 图像数据转换，使用了矩阵转换
		BitMatrix bitMatrix = new MultiFormatWriter().encode(content , isQuanZi == 0 ? BarcodeFormat.QR_CODE : BarcodeFormat.CODE_128, QR_WIDTH, QR_HEIGHT, hints);
		int width = bitMatrix.getWidth(); // 宽度
		int height = bitMatrix.getHeight(); // 高度

		int[] pixels = new int[width * height]; // 数组长度即矩阵高度乘以矩阵宽度 通过像素数组生成bitmap
		for (int i = 0; i < height; i++) { // 循环高度
			for (int j = 0; j < width; j++) { // 循环宽度
				// Only dark modules are written; the rest stay 0, which is a fully transparent
				// pixel rather than white.
				if (bitMatrix.get(j, i)) { // 如果有黑块点，记录信息，这里获取的是像素数组
					pixels[i * width + j] = BLACK; // 记录黑块信息
				}
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		// ZXing may return a matrix of a different size than requested, so the bitmap is scaled
		// back to QR_WIDTH by QR_HEIGHT.
		return zoomImage(bitmap, QR_WIDTH, QR_HEIGHT);
	}
	
	
	/**
	 * ImageView放大、缩小图片
	 * @param bgimage
	 * @param newWidth
	 * @param newHeight
	 * @return
	 */
	public static Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {
		float width = bgimage.getWidth();
		float height = bgimage.getHeight();
		Matrix matrix = new Matrix();
		// Example: a 100 by 100 bitmap with newWidth 200 and newHeight 0 gives scales of 2.0 and
		// 0, and the zero height scale then falls back to 2.0.
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		if (scaleHeight == 0) {
			scaleHeight = scaleWidth;
		}
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height, matrix, true);
		return bitmap;

	}
	
	/**
	 * Pixel buffer and its dimensions kept across createCode22 calls; the buffer is reallocated
	 * only when the matrix size differs from the previous call.
	 */
	static int[] pixels;
	static int width = 0;
	static int height = 0;
	
	public static Bitmap createCode22(final String content, final int QR_WIDTH, final int QR_HEIGHT, final int isQuanZi) throws WriterException {
		// Null or empty content returns null without encoding.
		if (content == null || content.isEmpty()) {
			return null;
		}
		Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
		hints.put(EncodeHintType.MARGIN, 0); 
		// 图像数据转换，使用了矩阵转换
		BitMatrix bitMatrix = new MultiFormatWriter().encode(content , isQuanZi == 0 ? BarcodeFormat.QR_CODE : BarcodeFormat.CODE_128, QR_WIDTH, QR_HEIGHT, hints);
		// 尺寸变化时才重新分配像素数组
		if (width != bitMatrix.getWidth() ||  height != bitMatrix.getHeight()) {
			 width = bitMatrix.getWidth(); // 宽度
			 height = bitMatrix.getHeight(); // 高度
			 pixels = new int[width * height]; // 数组长度即矩阵高度乘以矩阵宽度 通过像素数组生成bitmap
		}
		
		for (int i = 0; i < height; i++) { // 循环高度
			for (int j = 0; j < width; j++) { // 循环宽度
				// Every pixel is reset to white first, because the reused buffer still holds the
				// previous code.
				pixels[i * width + j] = WHITE;
				if (bitMatrix.get(j, i)) { // 如果有黑块点，记录信息，这里获取的是像素数组
					pixels[i * width + j] = BLACK; // 记录黑块信息
				}
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return zoomImage(bitmap, QR_WIDTH, QR_HEIGHT);
	}
	
	@SuppressWarnings({"rawtypes", "unchecked"})
	public static Bitmap createQRImage(Context mContext, String content,Bitmap logoBm) {
		try {
			if (content != null && !"".equals(content)) {
				// 二维码图片的大小
				int size = ((Activity)mContext).getWindowManager().getDefaultDisplay().getWidth();
				// Integer division comes first: a width of 1921 gives 1921 / 5 = 384, times 3 =
				// 1152 pixels per side.
				int QRImageWH = size / 5 * 3;

				Map hints = new HashMap();
				hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
				hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
				hints.put(EncodeHintType.MARGIN, 1);

				BitMatrix bitMatrix = new QRCodeWriter().encode(content,BarcodeFormat.QR_CODE, QRImageWH, QRImageWH, hints);

				int[] pixels = new int[QRImageWH * QRImageWH];

				for (int y = 0; y < QRImageWH; y++) {
					for (int x = 0; x < QRImageWH; x++) {
						if (bitMatrix.get(x, y)) {
							pixels[y * QRImageWH + x] = 0xff000000;
						} else {
							pixels[y * QRImageWH + x] = 0xffffffff;
						}
					}
				}
				Bitmap bitmap = Bitmap.createBitmap(QRImageWH, QRImageWH,Bitmap.Config.ARGB_8888);
				bitmap.setPixels(pixels, 0, QRImageWH, 0, 0, QRImageWH,
						QRImageWH);

				return bitmap;
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public static Bitmap Create2DCode(String str, View mv) throws WriterException {
		//生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
		int QR_WIDTH   = mv.getWidth();
		int QR_HEIGHT  = mv.getHeight();
		Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
		hints.put(EncodeHintType.MARGIN, 0); //设置二维码边的空度，非负数
		BitMatrix matrix = new MultiFormatWriter().encode(str,
				BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		//二维矩阵转为一维像素数组,也就是一直横着排了
		int[] pixels = new int[width * height]; 
		
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				
				if(matrix.get(j, i)){
					 pixels[i * width + j] = BLACK;
				 }else{
					 pixels[i * width + j] = WHITE;
				 }
				
			}
		}
		
		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
	
	
    private BitMatrix updateBit(BitMatrix matrix, int margin){
		int tempM = margin*2;
    	// getEnclosingRectangle returns the left, top, width and height of the set modules.
    	int[] rec = matrix.getEnclosingRectangle();   //获取二维码图案的属性
    	
    	// With margin 2 and a 21-module-wide pattern, the new matrix is 21 + 4 = 25 wide, and
    	// source column rec[0] lands at column 2.
    	int   resWidth  = rec[2] + tempM;
    	int   resHeight = rec[3] + tempM;

    	BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);  // 按照自定义边框生成新的BitMatrix
    	resMatrix.clear();
  	    for(int i= margin; i < resWidth- margin; i++){   //循环，将二维码图案绘制到新的bitMatrix中
  	      for(int j=margin; j < resHeight-margin; j++){
  	        if(matrix.get(i-margin + rec[0], j-margin + rec[1])){
  	        	resMatrix.set(i,j);
  	        }
  	      }
  	    }
        return resMatrix;
    } 
}
