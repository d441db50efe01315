package support

import android.app.Activity
import android.view.MenuItem
import android.widget.PopupMenu

/** Hands the settings popup's items to the activity, the way its options menu is handled. */
class SettingsMenuListener(private val activity: Activity) : PopupMenu.OnMenuItemClickListener {
    /**
     * Returns the activity's answer, which is true when the item was handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean = activity.onOptionsItemSelected(item)
}
