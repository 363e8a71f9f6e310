// Stand-in for AndroidWM's Watermark (not served here): draws each watermark image on a copy of the
// background, scaled to its size (a fraction of the background's width, aspect kept), with its alpha, at
// its position and rotation; in tile mode the image is repeated over the whole picture instead.
package com.watermark.androidwm;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.watermark.androidwm.bean.WatermarkImage;

import java.util.List;

public class Watermark {

    private final Bitmap outputImage;

    Watermark(Bitmap background, List<WatermarkImage> images, boolean tileMode) {
        outputImage = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(outputImage);
        int width = outputImage.getWidth();
        int height = outputImage.getHeight();
        for (WatermarkImage image : images) {
            Bitmap source = image.getImage();
            int w = Math.max(1, (int) (width * image.getSize()));
            int h = Math.max(1, (int) ((long) source.getHeight() * w / source.getWidth()));
            Bitmap scaled = Bitmap.createScaledBitmap(source, w, h, true);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            paint.setAlpha(image.getImageAlpha());
            if (tileMode) {
                BitmapShader shader = new BitmapShader(scaled, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                Matrix matrix = new Matrix();
                matrix.setRotate((float) image.getRotation());
                shader.setLocalMatrix(matrix);
                paint.setShader(shader);
                canvas.drawRect(0, 0, width, height, paint);
            } else {
                float x = (float) (image.getPositionX() * width);
                float y = (float) (image.getPositionY() * height);
                canvas.save();
                canvas.rotate((float) image.getRotation(), x, y);
                canvas.drawBitmap(scaled, x, y, paint);
                canvas.restore();
            }
        }
    }

    public Bitmap getOutputImage() {
        return outputImage;
    }
}
