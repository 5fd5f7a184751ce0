/*
 * Plain key/value pair for one selectable menu entry.
 */
package com.tordetia.business.tripservice.model;

public class SelectMenu {

    public String key;
    public String value;

}
