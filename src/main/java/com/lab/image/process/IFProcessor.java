/*
 * Declares one operation that takes a bitmap and returns a processed bitmap.
 */
package com.lab.image.process;

import android.graphics.Bitmap;

/**
 * image process
 */
public interface IFProcessor {
    Bitmap process(Bitmap bitmap);
}
