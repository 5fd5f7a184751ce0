/* Stand-in for Rong IM's PublicServiceProfile: a public service account's name. */
package io.rong.imlib.model;

public class PublicServiceProfile {
    private final String name;

    public PublicServiceProfile(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
