/*
 * Converts between a list of paragraph texts and one string with the texts joined by newlines.
 * outputPara joins the list, and getParaList splits the string through getParaArray.
 */
package com.tordetia.component.para.proxy;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 段落列表与换行分隔字符串之间的转换控制器
 */
public class ParaProxy {

    private static ParaProxy sInstance;

    /**
     * Creates the instance on the first call and returns that same one on later calls.
     */
    public static ParaProxy getInstance() {
        if (sInstance == null) {
            sInstance = new ParaProxy();
        }
        return sInstance;
    }

    public String outputPara(List<CharSequence> paraList) {
        // A null or empty list gives an empty string.
        if (paraList == null || paraList.size() == 0) {
            return "";
        }
        // A single element comes back as its own string, with no separator.
        if (paraList.size() == 1) {
            return paraList.get(0).toString();
        }
        return TextUtils.join("\n", paraList);
    }

    public CharSequence[] getParaArray(String paraOutput) {
        // For example, "a\nb" gives the two items "a" and "b"; a string with no newline becomes a
        // one-element array. The input must not be null, because contains is called on it.
        if (paraOutput.contains("\n")) {
            return TextUtils.split(paraOutput, "\n");
        } else {
            return new String[] {paraOutput};
        }
    }

    public ArrayList<CharSequence> getParaList(String paraOutput) {
        ArrayList<CharSequence> strings = new ArrayList<>();
        // Null or empty input leaves the list empty and never reaches getParaArray.
        if (!TextUtils.isEmpty(paraOutput)) {
            CharSequence[] stringArray = getParaArray(paraOutput);
            strings.addAll(Arrays.asList(stringArray));
        }
        return strings;
    }



}
