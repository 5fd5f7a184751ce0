/*
 * Request codes the picker uses for activity results, consecutive from 7457 to 7460.
 */
package com.lab.photopicker;

public interface EasyImageConfig {
    /**
     * start of request code range
     */
    int REQ_PICK_PICTURE_FROM_DOCUMENTS = 7457;
    int REQ_PICK_PICTURE_FROM_GALLERY = 7458;
    int REQ_TAKE_PICTURE = 7459;
    int REQ_SOURCE_CHOOSER = 7460;
}
