package com.solbenex.faceage

import android.app.ProgressDialog

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import support.DialogAction
import support.DialogActionClickListener

open class BaseActivity : AppCompatActivity() {
    lateinit var progressDialog: ProgressDialog

    /** Shows a dialog titled [title] with [message] as its text; its button runs [action]. */
    fun setDisclaimer(title: String, message: String, action: DialogAction) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, DialogActionClickListener(action, 0))
            .show()
    }
}
