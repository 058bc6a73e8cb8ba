/*
 * Holds an image string, a video string and an int type, all set through one constructor.
 */
package com.model.entity;

public class CommonVideoData {

    public String images;
    public String video;
    public int type;

    /**
     * Declaring this constructor removes the implicit no-argument one, so every new call must pass
     * all three values.
     */
    public CommonVideoData(String images, String video, int type) {
        this.images = images;
        this.video = video;
        this.type = type;
    }
}
