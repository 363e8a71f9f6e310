// Stand-in for AndroidWM's WatermarkText bean (not served here): a text watermark's settings. The app
// builds one but never loads it into a WatermarkBuilder, so only the setters it chains are here.
package com.watermark.androidwm.bean;

public class WatermarkText {

    private final String text;
    private double positionX;
    private double positionY;
    private int textColor;
    private int textAlpha = 50;
    private double rotation;
    private double textSize = 20;

    public WatermarkText(String text) {
        this.text = text;
    }

    public WatermarkText setPositionX(double x) {
        this.positionX = x;
        return this;
    }

    public WatermarkText setPositionY(double y) {
        this.positionY = y;
        return this;
    }

    public WatermarkText setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    public WatermarkText setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
        return this;
    }

    public WatermarkText setRotation(double rotation) {
        this.rotation = rotation;
        return this;
    }

    public WatermarkText setTextSize(double textSize) {
        this.textSize = textSize;
        return this;
    }
}
