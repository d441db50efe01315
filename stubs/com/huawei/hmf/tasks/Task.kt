// Stand-in for Huawei's task type: it hands its result to a listener on the main thread's next turn.
package com.huawei.hmf.tasks

import android.os.Handler
import android.os.Looper

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

/**
 * This stub never fails.
 */
class Task<T>(private val result: T) {
    fun addOnSuccessListener(listener: OnSuccessListener<T>): Task<T> {
        Handler(Looper.getMainLooper()).post { listener.onSuccess(result) }
        return this
    }
}
