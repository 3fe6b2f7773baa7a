/*
 * Stores the Application object in a static field when the process starts.
 */
package com.selvarix.qmw

import android.app.Application

class App : Application() {
    companion object {
        lateinit var instance: App
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }
}
