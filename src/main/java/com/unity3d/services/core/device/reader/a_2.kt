package com.unity3d.services.core.device.reader

import android.os.VibrationEffect

/** The app's own vibration helper (API 26 and up). */
object a_2 {
    /** The effect that plays the off/on [pattern], in milliseconds, once. */
    @JvmStatic
    fun f(pattern: LongArray): VibrationEffect = VibrationEffect.createWaveform(pattern, -1)
}
