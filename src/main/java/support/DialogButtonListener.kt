package support

import android.app.Activity
import android.content.DialogInterface

/** A plain dialog button of [activity]: code 0 cancels the dialog. */
class DialogButtonListener(val activity: Activity, private val code: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (code == 0) {
            // Cancel, not dismiss, so the dialog's cancel listener also runs.
            dialog.cancel()
        }
    }
}
