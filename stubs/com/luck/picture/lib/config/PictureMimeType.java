/** Small working replacement for PictureSelector 2.x (com.luck.picture): the kinds of media the gallery can pick. */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }
}
