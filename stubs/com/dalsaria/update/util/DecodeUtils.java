// Stand-in for the decoder of the TV market's update SDK (its response encoding is not available
// here). It hands the response text on unchanged, so UpdateInfoParser reads a plain JSON body.
package com.dalsaria.update.util;

public class DecodeUtils {

    public static String decode(String text) {
        return text;
    }
}
