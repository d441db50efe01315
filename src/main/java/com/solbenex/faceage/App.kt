/*
 * Opens the app's private preferences once per process and hands them, with a single editor, to
 * PreferencesHolder, where the rest of the app reads and writes settings. The companion lists the
 * two permissions a photo needs on the running API level, and hasPermissions is true only when
 * both are granted.
 */
package com.solbenex.faceage

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.ActivityCompat

import storage.PreferencesHolder

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        val preferences = getSharedPreferences("faceage", MODE_PRIVATE)
        PreferencesHolder.getInstance().preferences = preferences
        PreferencesHolder.getInstance().editor = preferences.edit()
    }

    companion object {
        /** What checkPermissionsForCamera asks for on this API level. */
        @JvmStatic
        fun permissions(): Array<String> = arrayOf(
            Manifest.permission.CAMERA,
            when {
                // The levels are checked newest first: API 33 and above get the media-images
                // permission, 29 to 32 the read permission, and anything older the write
                // permission.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Manifest.permission.READ_MEDIA_IMAGES
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> Manifest.permission.READ_EXTERNAL_STORAGE
                else -> Manifest.permission.WRITE_EXTERNAL_STORAGE
            }
        )

        @JvmStatic
        fun hasPermissions(activity: Activity): Boolean = permissions().all {
            ActivityCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }
    }
}
