/*
 * Enumerates the icons that can be built, each constant overriding getDrawableInstance to
 * construct a new Drawable on every call. The verified icon chooses its class from the current
 * locale each time it is built.
 */
package com.tordetia.resource;

import android.graphics.drawable.Drawable;

import com.tordetia.resource.icon.CardIconDrawable;
import com.tordetia.resource.icon.LogoDrawable;
import com.tordetia.resource.icon.VectorLogoDrawable;
import com.tordetia.resource.icon.VeritifiedIconDrawable;
import com.tordetia.util.CtLocale;
import com.tordetia.util.LocaleUtil;

public enum  DrawableClass {

    VeritifiedDrawable() {
        @Override
        public Drawable getDrawableInstance() {
            CtLocale ctLocale = LocaleUtil.getCtLocale();
            // Switching on a null CtLocale throws NullPointerException; every locale other than
            // the two Chinese ones falls to the vector logo.
            switch (ctLocale){
                case TRADITIONAL_CHINESE:
                    return new CardIconDrawable();
                case SIMPLIFIED_CHINESE:
                    return new LogoDrawable();
                default:
                return new VectorLogoDrawable();
            }
        }
    },
    VeritifiedSmallDrawable() {
        @Override
        public Drawable getDrawableInstance() {
            return new VeritifiedIconDrawable();
        }
    };

    public abstract Drawable getDrawableInstance();
}
