/*
 * Holds a three-value bundle type enum and a checked exception carrying a message.
 */
package com.lab.jumper;

public class BundleWrapper {
    public enum BundleType {
        ORIGIN,
        CLONE,
        DEFAULT
    }

    public class BundleException extends Exception {
        public BundleException(String detailMessage) {
            super(detailMessage);
        }
    }
}
