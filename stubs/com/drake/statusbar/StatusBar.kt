// Stand-in for the status bar helper library that no registry serves: the two Activity
// extensions that the app calls, done with the platform's window API.
package com.drake.statusbar

import android.app.Activity
import android.view.View

/** Sets the status bar's colour. */
fun Activity.statusBarColor(color: Int) {
    window.statusBarColor = color
}

/** With [dark], the status bar draws dark icons for a light background. */
fun Activity.darkMode(dark: Boolean) {
    val decor = window.decorView
    decor.systemUiVisibility = if (dark) {
        decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}
