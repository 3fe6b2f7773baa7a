/*
 * Reads the app's own package info, giving an empty string when no version name is set.
 */
package com.selvarix.qmw.utils

import com.selvarix.qmw.App

object StringUtils {
    /**
     * The versionName of the manifest.
     */
    fun getAppVersionName(): String {
        val app = App.instance
        return app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
    }
}
