/*
 * When the user deletes a single space, this watcher also deletes the character next to it, then
 * lets the subclass reformat the text. beforeTextChanged records the deletion, and
 * afterTextChanged applies the extra delete and calls format. The updating flag makes both
 * callbacks ignore the edits the watcher makes itself.
 */
package com.tordetia.util.input;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

/**
 * 需要处理删空格时删除前一位的Editor Watcher基类
 */
public abstract class  BackspaceAwareWatcher implements TextWatcher {

    /**
     * True while afterTextChanged edits the text, so the callbacks fired by those edits neither
     * overwrite the recorded deletion nor reenter formatting.
     */
    protected boolean updating;
    protected boolean spaceDeleted;
    protected int deletePosition;
    protected boolean cursorAfterSpace;

    @Override
    public void afterTextChanged(Editable s) {
        if(!updating) {
            updating = true;
            if (spaceDeleted && deletePosition > 0) {
                // After a backspace, the character before the removed space now sits at
                // deletePosition - 1 and is deleted. Example: backspace after the space in "1234
                // 5" leaves "12345" and then "1235". Otherwise it was a forward delete, and the
                // character that slid into deletePosition is deleted.
                if (cursorAfterSpace) {
                    if (deletePosition - 1 < s.length()) {
                        deleteRange(s, deletePosition - 1, deletePosition);
                    }
                } else {
                    if (deletePosition < s.length()) {
                        deleteRange(s, deletePosition, deletePosition + 1);
                    }
                }
            }
            format(s);
            updating = false;
        }
    }

    protected  void deleteRange(Editable s,int start,int end){
        s.delete(start, end);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if(!updating) {
            int loc1 = Selection.getSelectionStart(s);
            int loc2 = Selection.getSelectionEnd(s);
            // turn off for multi-character removal
            if (s.length() > 1 && count == 1 && after == 0 && s.charAt(start) == ' ' && loc1 == loc2) {
                spaceDeleted = true;
                deletePosition = start;
                // determine if the cursor is after the space or before
                if (loc1 == start + 1) {
                    cursorAfterSpace = true;
                } else {
                    cursorAfterSpace = false;
                }
            } else {
                spaceDeleted = false;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public abstract void format(Editable s);
}
