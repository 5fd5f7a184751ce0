/*
 * Exposes name, description and background picture strings for service listings.
 */
package com.tordetia.business.tripservice.model;

public interface ServiceListInterface {

    String getName();

    String getServiceDescript();

    String getBackPic();

}
