// Stand-in for AndroidWM's WatermarkBuilder (not served here): collects the background bitmap, the
// watermark images and the tile mode; getWatermark() draws them.
package com.watermark.androidwm;

import android.content.Context;
import android.graphics.Bitmap;

import com.watermark.androidwm.bean.WatermarkImage;

import java.util.ArrayList;
import java.util.List;

public class WatermarkBuilder {

    private final Bitmap background;
    private final List<WatermarkImage> images = new ArrayList<>();
    private boolean tileMode;

    private WatermarkBuilder(Bitmap background) {
        this.background = background;
    }

    public static WatermarkBuilder create(Context context, Bitmap background) {
        return new WatermarkBuilder(background);
    }

    public WatermarkBuilder loadWatermarkImage(WatermarkImage watermarkImage) {
        images.add(watermarkImage);
        return this;
    }

    public WatermarkBuilder setTileMode(boolean tileMode) {
        this.tileMode = tileMode;
        return this;
    }

    public Watermark getWatermark() {
        return new Watermark(background, images, tileMode);
    }
}
