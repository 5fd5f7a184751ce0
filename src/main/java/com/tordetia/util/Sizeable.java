/*
 * Implemented by objects that report their own size as a long.
 */
package com.tordetia.util;

public interface Sizeable {
  
    long getObjectSize();
}
