package com.solsaria.smileguard.ui.`in`

import android.util.Log

/**
 * Lets an Int be called with a Long. It logs the value, plus an extra line when it equals 10000.
 */
private operator fun Int.invoke(l: Long) {
    Log.i("CheckPrint",l.toString())
    if (l == 10000L) {
        Log.i("CheckPrint10000L","10000L")
    }
}
