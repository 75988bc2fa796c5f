// Stand-in for the PictureSelector library (com.luck.picture.lib): only the members this app calls.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }

    public static int pictureToVideo(String pictureType) {
        if (pictureType == null) return 1;
        return pictureType.startsWith("video") ? 2 : pictureType.startsWith("audio") ? 3 : 1;
    }
}
