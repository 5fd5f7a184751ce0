/*
 * Three string constants used as keys for folder name, folder location and public temp entries.
 */
package com.lab.photopicker;

public interface BundleKeys {

    String FOLDER_NAME = "com.tordetia.service.folder_name";

    String FOLDER_LOCATION = "com.tordetia.service.folder_location";

    String PUBLIC_TEMP = "com.tordetia.service.public_temp";

}
