/*
 * Applies typefaces to views. A singleton created by init holds a default typeface and a
 * name-to-typeface map, and static methods walk view trees to set the font of text views. A view
 * tag of the form "font:name" picks a named font; otherwise the default is used. Every public
 * styling method does nothing unless the static enabled flag is set, and init resets that flag to
 * false. getInstance throws until init has run.
 */
package com.tordetia.app.font;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.tordetia.business.tripservice.ui.IconTextView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ViewStyler {
    /**
     * Named fonts, looked up by the part of a view tag after "font:".
     */
    private Map<String, Typeface> fontMap;
    private Typeface defaultTypeface;

    /**
     * Held weakly so the singleton does not keep a context alive; getContext returns null once the
     * context is collected.
     */
    private WeakReference<Context> contextRef;

    private static ViewStyler instance = null;
    /**
     * Gate checked at the top of every public styling call.
     */
    private static boolean enabled = false;

    private Context getContext() {
        return contextRef == null ? null : contextRef.get();
    }

    private ViewStyler(Context context) {
        contextRef = new WeakReference<Context>(context);
        fontMap = new HashMap<String, Typeface>();
    }

    /**
     * Only the first call creates the instance and clears enabled; later calls return that
     * instance unchanged and ignore their context.
     */
    public static ViewStyler init(Context context) {
        if (instance == null) {
            synchronized (ViewStyler.class) {
                instance = new ViewStyler(context);
                enabled = false;
            }
        }

        return instance;
    }

    public static ViewStyler getInstance() {
        if (instance == null) {
            throw new IllegalStateException("instance is null");
        }
        return instance;
    }

    public ViewStyler addFont(String fontName, String fontPath) {
        Context context = getContext();
        return this;
    }

    public static void applyToActivity(final Activity activity) {
        if (!enabled) {
            return;
        }

        // Styles the whole content tree now, then again after every global layout, so views added
        // or laid out later also get the font.
        final ViewGroup viewGroup = (ViewGroup) (activity.findViewById(android.R.id.content));
        applyToViewGroup(viewGroup);
        ViewTreeObserver vto = viewGroup.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                applyToViewGroup(viewGroup);
            }
        });
    }

    public static View applyFont(View view) {
        if (!enabled) {
            return view;
        }

        try {
            // A group is first styled child by child, and the group itself then goes through the
            // same typeface step.
            if (view instanceof ViewGroup) {
                applyToViewGroup(((ViewGroup) view));
            }

            Typeface typeface = resolveTypeface(view);

            // When no typeface resolves, the view keeps its current font; IconTextView is always
            // skipped, so its own font is left as it is.
            if (typeface == null || view instanceof IconTextView)
                return view;


            if (view instanceof TextView) {
                ((TextView) view).setTypeface(typeface);
            } else if (view instanceof Button) {
                ((Button) view).setTypeface(typeface);
            } else if (view instanceof Switch) {
                ((Switch) view).setTypeface(typeface);
            } else if (view instanceof EditText) {
                ((EditText) view).setTypeface(typeface);
            }
        } catch (Exception e) {
            Log.e("FontManager", e.toString());
            e.printStackTrace();
        }

        return view;
    }

    public void setDefaultFont(String fontPath) {
        if (!enabled) {
            return;
        }

        // Loads the font file from the asset manager of the stored context.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), fontPath);
        setDefaultTypeface(typeface);
    }

    public Typeface getDefaultTypeface() {
        return defaultTypeface;
    }

    private static void applyToViewGroup(ViewGroup root) {
        if (!enabled) {
            return;
        }

        try {
            // Nested groups recurse here directly, so only leaf views reach applyFont and
            // intermediate groups never pass through resolveTypeface.
            for (int i = 0; i < root.getChildCount(); i++) {
                View v = root.getChildAt(i);

                if (v instanceof ViewGroup) {
                    applyToViewGroup(((ViewGroup) v));
                } else if (v instanceof View) {
                    applyFont(v);
                }
            }
        } catch (Exception e) {
            Log.e("FontManager", e.toString());
            e.printStackTrace();
        }
    }

    public static void applyFontWithListener(final View view, boolean copyOnGlobalListener) {
        if (!enabled) {
            return;
        }

        applyFont(view);
        // When this flag is true, the view is styled again on every later global layout of its
        // tree.
        if (copyOnGlobalListener) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    applyFont(view);
                }
            });
        }
    }

    public static void setTextViewTypeface(TextView view, Typeface typeface) {
        if (!enabled) {
            return;
        }

        view.setTypeface(typeface);
    }

    /**
     * Reads the static instance, so init must have run first. Example: tag "font:bold" looks up
     * "bold" in fontMap and gives null if it is absent; a null tag or a tag like "header" gives
     * the default typeface.
     */
    private static Typeface resolveTypeface(View view) {
        Object tag = view.getTag();
        if (tag == null) { //no tag
            return instance.getDefaultTypeface();
        }

        String tagString = tag.toString();

        if (!tagString.startsWith("font:")) {
            return instance.getDefaultTypeface();
        }

        String fontName = tagString.substring("font:".length());
        return instance.getFont(fontName);
    }

    private Typeface getFont(String fontName) {
        return fontMap.get(fontName);
    }

    private void setDefaultTypeface(Typeface defaultTypeface) {
        this.defaultTypeface = defaultTypeface;
    }

}
