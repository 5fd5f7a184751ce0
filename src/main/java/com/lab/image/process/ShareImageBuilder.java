/*
 * Image helpers for sharing: a blurred background drawn from a view or the whole window, drawing a
 * laid-out view into a bitmap, and saving a bitmap as a JPEG file. Blurring draws the view full
 * size, shrinks it, then runs a horizontal and a vertical box blur over the pixel array in place.
 */
package com.lab.image.process;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lab.logtrack.LogTrack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 生成分享与弹层用的图片: 页面截图的模糊背景, 以及把视图绘制成图片文件
 */
public class ShareImageBuilder {

    /**
     * Shrink factor applied to each side before blurring.
     */
    private static final int BLUR_SCALE = 8;
    /**
     * Each pixel averages up to 2 * 4 + 1 = 9 neighbours along one axis.
     */
    private static final int BLUR_RADIUS = 4;

    /**
     * 当前页面的模糊截图, 页面尚未布局时返回null
     */
    public static Bitmap build(Activity activity) {
        return createBlurBitmap(activity.getWindow().getDecorView());
    }

    /**
     * 视图的缩小并模糊后的图片, 视图尚未布局时返回null
     */
    public static Bitmap createBlurBitmap(View view) {
        // A zero size would make createBitmap throw, so unlaid-out views return null.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        // At least one pixel per side: 1080x1920 shrinks to 135x240, and a 5-pixel width still
        // gives 1.
        Bitmap small = Bitmap.createScaledBitmap(viewToBitmap(view),
                Math.max(1, view.getWidth() / BLUR_SCALE), Math.max(1, view.getHeight() / BLUR_SCALE), true);
        int width = small.getWidth();
        int height = small.getHeight();
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        // Horizontal pass: each row has width pixels one apart, and rows start width apart.
        boxBlur(pixels, width, height, 1, width);
        // Vertical pass: each column has height pixels width apart, and columns start one apart.
        boxBlur(pixels, height, width, width, 1);
        small.setPixels(pixels, 0, width, 0, 0, width, height);
        return small;
    }

    /**
     * 沿一个方向做均值模糊: 每条线有count个像素, 线内相邻像素间隔step, 相邻两条线的起点间隔lineStep
     */
    private static void boxBlur(int[] pixels, int count, int lines, int step, int lineStep) {
        // The line is copied first so each average uses original values, not ones already blurred
        // in this pass.
        int[] line = new int[count];
        for (int l = 0; l < lines; l++) {
            int start = l * lineStep;
            for (int i = 0; i < count; i++) {
                line[i] = pixels[start + i * step];
            }
            for (int i = 0; i < count; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the ends: at i = 0 only pixels 0 to 4 count, so n = 5
                // rather than 9.
                for (int k = Math.max(0, i - BLUR_RADIUS); k <= Math.min(count - 1, i + BLUR_RADIUS); k++) {
                    int c = line[k];
                    // Unsigned shift keeps alpha in 0 to 255 even when the top bit is set.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                // Each channel is an integer mean, so fractions are dropped.
                pixels[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    /**
     * 以给定尺寸测量并布局未显示的视图
     */
    public static void layoutView(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // Required before viewToBitmap or createBlurBitmap for views never attached, whose size is
        // otherwise zero.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public static Bitmap viewToBitmap(View view) {
        // Uses the current laid-out size, which must be non-zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 以JPEG保存到目录下, 失败时返回null
     */
    public static File saveBitmap(String dir, Bitmap bitmap, String fileName) {
        File file = new File(dir, fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG drops alpha, and quality 90 trades size for detail.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return file;
        } catch (IOException e) {
            LogTrack.logErrorWithThrowable("saveBitmap " + file, e);
            return null;
        }
    }
}
