package com.selvarix.qmw.base

import android.os.SystemClock
import android.view.View

/**
 * Runs [block] on a click, ignoring clicks that come within [interval] ms of the last one taken.
 */
fun View.throttleClick(interval: Long = 500, block: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= interval) {
            last = now
            block(it)
        }
    }
}
