/** Small working replacement for PictureSelector 2.x (com.luck.picture): one picked image, copied to a local file, and its compressed JPEG (null when compress was off). */
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;
    private final String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
