// Stand-in for AndroidWM's WatermarkImage bean (not served here): the image to stamp and how. Positions
// are fractions (0..1) of the background's width and height from its top-left corner, size is the
// fraction of the background's width the image takes, alpha is 0..255, rotation is in degrees.
package com.watermark.androidwm.bean;

import android.graphics.Bitmap;

public class WatermarkImage {

    private final Bitmap image;
    private int imageAlpha = 50;
    private double positionX;
    private double positionY;
    private double rotation;
    private double size = 0.2;

    public WatermarkImage(Bitmap image) {
        this.image = image;
    }

    public WatermarkImage setImageAlpha(int imageAlpha) {
        this.imageAlpha = imageAlpha;
        return this;
    }

    public WatermarkImage setPositionX(double x) {
        this.positionX = x;
        return this;
    }

    public WatermarkImage setPositionY(double y) {
        this.positionY = y;
        return this;
    }

    public WatermarkImage setRotation(double rotation) {
        this.rotation = rotation;
        return this;
    }

    public WatermarkImage setSize(double size) {
        this.size = size;
        return this;
    }

    public Bitmap getImage() {
        return image;
    }

    public int getImageAlpha() {
        return imageAlpha;
    }

    public double getPositionX() {
        return positionX;
    }

    public double getPositionY() {
        return positionY;
    }

    public double getRotation() {
        return rotation;
    }

    public double getSize() {
        return size;
    }
}
