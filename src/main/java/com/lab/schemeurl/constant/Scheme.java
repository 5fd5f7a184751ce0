/*
 * Lists known URI schemes by their lowercase names. getSchemeByName is an exact, case-sensitive
 * linear match that returns null for null or unknown names, so HTTP in capitals maps to null.
 */
package com.lab.schemeurl.constant;

public enum Scheme {
    TORDETIA("tordetia"),
    HTTP("http"),
    HTTPS("https");
    private String schemeName;

    Scheme(String schemeName) {
        this.schemeName = schemeName;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public static Scheme getSchemeByName(String name) {
        if (name != null) {
            Scheme[] scheme = values();
            for (Scheme scheme1 : scheme) {
                if (scheme1.getSchemeName().equals(name)) {
                    return scheme1;
                }
            }
        }

        return null;
    }
}
