package storage

import android.content.SharedPreferences

/** Holds the app's preferences and their editor; App fills it when the process starts. */
object PreferencesHolder {
    /**
     * Unset until App.onCreate; reading it earlier throws.
     */
    lateinit var preferences: SharedPreferences
    lateinit var editor: SharedPreferences.Editor

    @JvmStatic
    fun getInstance() = this
}
