/*
 * Checked exception for card-data encryption failures that keeps the underlying cause.
 */
package com.tordetia.business.pay;

public class EncrypterException extends Exception {
    public static final long serialVersionUID = 1L;

    public EncrypterException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
