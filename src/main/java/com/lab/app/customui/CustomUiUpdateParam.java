/*
 * Carries a list of top bar updates, where each kind of entry holds one text value.
 */
package com.lab.app.customui;

import java.util.List;

public class CustomUiUpdateParam {

    private List<IUpdateParam> updateParams;

    public static class LeftAreaParam implements IUpdateParam {

        public String text;
    }

    public static class RightAreaParam implements IUpdateParam {

        public String text;
    }

    public static class TitleParam implements IUpdateParam {

        public String text;
    }

    /**
     * Returns the stored list itself rather than a copy, so callers share it.
     */
    public List<IUpdateParam> getUpdateParams() {
        return updateParams;
    }

    /**
     * Has no methods, so entries are told apart only by their concrete class.
     */
    public static interface IUpdateParam {
    }
}
