/*
 * Loads an audio file's bytes as the single recording and returns them unchanged; subBytes copies
 * count bytes starting at begin into a new array.
 */
package com.garlelin.Recording;

import java.io.File;
import java.io.IOException;

public class RecordAverage {

    /**
     * 读取音频文件，返回第一路录音数据
     */

    public static byte[] averageMix(String path) throws IOException {
        byte[][] bMulRoadAudioes = {FiletoByte.getBytesFromFile(new File(path))}; //输出为第一个录音
        byte[] realMixAudio = bMulRoadAudioes[0];

        return realMixAudio;
    }

    public static byte[] subBytes(byte[] bsrc, int begin, int count)
    {
        byte[] bs = new byte[count];

        System.arraycopy(bsrc, begin, bs, 0, count);

        return bs;
    }

}
