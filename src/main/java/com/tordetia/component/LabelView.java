/*
 * Text view that renders a Label model as a styled tag: text, optional text color, dp-based
 * padding, text size, and a rounded background with optional border and fill. setLabel stores the
 * model and immediately reapplies all styling through resetView, and getTag hands the stored model
 * back.
 */
package com.tordetia.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

public class LabelView extends AppCompatTextView {

    private Label label;

    public LabelView(Context context) {
        super(context);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Label getTag() {
        return label;
    }

    public void setLabel(Label label) {
        this.label = label;
        resetView();
    }

    private void resetView() {
        // A null label leaves the view's existing text and styling unchanged.
        if (label != null) {
            this.setText(label.getTextContent());

            // Colors are only applied when they are exactly six characters, since a "#" is
            // prepended before parsing; otherwise the previous color stays.
            if (checkColor(label.getTextColor())) {
                setTextColor(Color.parseColor("#" + label.getTextColor()));
            }

            // Padding uses the float density, so 4 dp at density 2.75 becomes 11 px.
            int paddingH = (int) (label.getHorizontalPadding() * getResources()
                    .getDisplayMetrics().density);
            int paddingV = (int) (label.getVerticalPadding() * getResources()
                    .getDisplayMetrics().density);
            setPadding(paddingH, paddingV, paddingH, paddingV);
            setTextSize(label.getTextSize());

            // Border width and radius use density truncated to an int, so at density 2.75 a 1 dp
            // border becomes 2 px rather than 2.75.
            int density = (int) getResources().getDisplayMetrics().density;
            int borderWidth = (int) (label.getBorderWidth() * density);
            int r = (int) (label.getBorderRadius() * density);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(r);
            if (checkColor(label.getBorderColor()))
                drawable.setStroke(borderWidth, Color.parseColor("#" + label.getBorderColor()));
            if (checkColor(label.getTextBackground()))
                drawable.setColor(Color.parseColor("#" + label.getTextBackground()));
            this.setBackgroundDrawable(drawable);
        }
    }

    private boolean checkColor(String color) {
        return !TextUtils.isEmpty(color)
                && color.length() == 6;
    }
}
