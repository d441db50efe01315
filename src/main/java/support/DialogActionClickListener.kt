package support

import android.content.DialogInterface

/** A dialog button that runs [action]; [code] tells the buttons apart. */
class DialogActionClickListener(private val action: DialogAction, val code: Int) : DialogInterface.OnClickListener {
    /**
     * Runs the action for any button; neither which nor code is read.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        action.run()
    }
}
