/*
 * Builds a new Drawable through the given constant's own factory; null throws.
 */
package com.tordetia.resource;

import android.graphics.drawable.Drawable;

public class DrawableLoader {

    public static Drawable createDrawable(DrawableClass drawableClass){
         return drawableClass.getDrawableInstance();
    }
}
