package storage

import android.content.SharedPreferences

/** Holds the app's preferences and their editor; App fills it when the process starts. */
object PreferencesHolder {
    var preferences: SharedPreferences? = null
    var editor: SharedPreferences.Editor? = null

    @JvmStatic
    fun getInstance() = this
}
