/*
 * Launches the picture selector's camera or gallery from an activity with the given theme and
 * mode. The single and multiple variants all delegate to one camera method and one gallery method.
 */
package com.melneria.agentlibrary.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/** Opens the camera or the album; the pictures come back to the activity under PictureConfig.CHOOSE_REQUEST. */
public class PhotoHelper {

    public void startOpenCamera(Activity activity, int mode, int theme, List<LocalMedia> selected) {
        PictureSelector.create(activity).themeStyle(theme).openCamera(mode).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Same as startOpenCamera; the camera call sets no selection count.
     */
    public void startOpenCameraSingle(Activity activity, int mode, int theme, List<LocalMedia> selected) {
        startOpenCamera(activity, mode, theme, selected);
    }

    public void gotoPhoto(Activity activity, int mode, int theme, List<LocalMedia> selected) {
        // Lets the user pick up to nine pictures.
        gotoNumberPhoto(activity, mode, theme, 9, selected);
    }

    public void gotoPhotoSingle(Activity activity, int mode, int theme, List<LocalMedia> selected) {
        // Caps the selection at one picture.
        gotoNumberPhoto(activity, mode, theme, 1, selected);
    }

    /**
     * max is the most pictures the gallery lets the user select; the picks arrive in the
     * activity's onActivityResult.
     */
    public void gotoNumberPhoto(Activity activity, int mode, int theme, int max, List<LocalMedia> selected) {
        PictureSelector.create(activity).themeStyle(theme).openGallery(mode).maxSelectNum(max).forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
