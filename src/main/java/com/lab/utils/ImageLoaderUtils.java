/*
 * Supplies Universal Image Loader display options that show one solid colour while loading, when
 * the url is empty and on failure, with memory and disk caching on. The options are built on first
 * request and then reused. displayPlaceholder uses them whenever the caller passes null options.
 */
package com.lab.utils;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 网络图片加载: 加载中、无地址或失败时显示占位色
 */
public class ImageLoaderUtils {

    private static final int PLACEHOLDER_COLOR = 0xFFEEEEEE;

    private static DisplayImageOptions placeholderOptions;

    public static DisplayImageOptions getPlaceholderOptions() {
        if (placeholderOptions == null) {
            ColorDrawable placeholder = new ColorDrawable(PLACEHOLDER_COLOR);
            placeholderOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(placeholder)
                    .showImageForEmptyUri(placeholder)
                    .showImageOnFail(placeholder)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
        }
        return placeholderOptions;
    }

    public static void displayPlaceholder(String url, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(url, imageView, options != null ? options : getPlaceholderOptions());
    }
}
