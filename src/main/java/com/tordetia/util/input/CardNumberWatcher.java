/*
 * Reformats the text as digit groups of four. Every non-digit character, including old spaces, is
 * removed, and a space is inserted before the 5th, 9th and later digits, so 12345678 becomes 1234
 * 5678.
 */
package com.tordetia.util.input;

import android.text.Editable;

public class CardNumberWatcher extends BackspaceAwareWatcher {

    @Override
    public void format(Editable s) {
        int index = -1;

        for (int i=0; i < s.length(); i++) {
            char c = s.charAt(i);
            if(c != ' ' && Character.isDigit(c)){
                index++;
                if(index%4==0 && index!=0) {
                    s.insert(i, " ");
                    i++;
                }
            }else{
                s.delete(i, i + 1);
                i--;
            }
        }

    }
}
