package compat

import android.view.Window

object WindowSetup {
    /** The API 30 counterpart of SYSTEM_UI_FLAG_LAYOUT_STABLE: the content keeps fitting the system bars. */
    @JvmStatic
    fun configureDecor(window: Window) {
        // This call exists only from API 30, so callers must not reach it on older levels.
        window.setDecorFitsSystemWindows(true)
    }
}
