package com.galtevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login and pay QR codes are drawn by EncodingHandler. */
@RunWith(RobolectricTestRunner.class)
public class EncodingHandlerTest {

    @Test
    public void qrCodeIsScaledToTheRequestedSizeWithDarkFinderCorner() throws Exception {
        Bitmap qr = EncodingHandler.createCode("https://home.example/login?token=abc", 300, 300, 0);
        assertEquals(300, qr.getWidth());
        assertEquals(300, qr.getHeight());
        // one-module margin, then the top-left finder pattern is dark
        assertEquals(0xff000000, qr.getPixel(20, 20));
        // light modules stay transparent
        assertEquals(0, qr.getPixel(1, 1));
    }

    @Test
    public void otherModeDrawsABarcodeInsteadOfAQrCode() throws Exception {
        Bitmap bar = EncodingHandler.createCode("123456", 400, 100, 1);
        // CODE_128 bars run the full height: a column is the same at the top and the bottom
        int dark = 0;
        for (int x = 0; x < 400; x++) {
            assertEquals(bar.getPixel(x, 10), bar.getPixel(x, 90));
            if (bar.getPixel(x, 50) != 0) dark++;
        }
        assertNotEquals(0, dark);
    }
}
