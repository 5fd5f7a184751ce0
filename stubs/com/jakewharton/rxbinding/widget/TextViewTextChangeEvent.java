/* Stand-in for rxbinding's TextViewTextChangeEvent (its .aar can't go on this build's classpath): called members only. */
package com.jakewharton.rxbinding.widget;

public final class TextViewTextChangeEvent {
    private final CharSequence text;

    TextViewTextChangeEvent(CharSequence text) {
        this.text = text;
    }

    public CharSequence text() {
        return text;
    }
}
