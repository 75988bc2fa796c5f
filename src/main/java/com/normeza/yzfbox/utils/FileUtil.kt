package com.normeza.yzfbox.utils

import android.content.Context
import java.io.File

object FileUtil {
    /** A new file for the camera to write, in the folder the caisheng file provider shares. */
    fun getSaveFile2(context: Context): File = File(context.externalCacheDir, "${System.currentTimeMillis()}.jpg")
}
