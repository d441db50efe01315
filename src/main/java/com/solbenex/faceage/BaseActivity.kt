package com.solbenex.faceage

import android.app.ProgressDialog

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import support.DialogAction
import support.DialogActionClickListener

open class BaseActivity : AppCompatActivity() {
    lateinit var progressDialog: ProgressDialog

    /** Shows a dialog titled [message] with [btnName] as its text; its button runs [action]. */
    fun setDisclaimer(message: String, btnName: String, action: DialogAction) {
        AlertDialog.Builder(this)
            .setTitle(message)
            .setMessage(btnName)
            .setPositiveButton(android.R.string.ok, DialogActionClickListener(action, 0))
            .show()
    }
}
