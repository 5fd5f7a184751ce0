/*
 * Declares a lookup from a section name to its starting position.
 */
package com.tordetia.business.user;

public interface Indexer {
    public int getStartPositionOfSection(String section);
}
