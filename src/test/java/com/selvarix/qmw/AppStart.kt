/*
 * Starts the app's launcher activity through the manifest's launch intent, then lets the main
 * looper finish pending work before reading the window. The custom runner sets the graphics
 * property before Robolectric starts, so on x86 the window can be drawn into a bitmap.
 */
package com.selvarix.qmw

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The start, not a test (surefire's plain run skips this name): `mvn -q test -Dtest=AppStart`
 * starts the manifest's launcher under Robolectric, prints the texts on its screen and, on x86_64
 * where Robolectric has native graphics, saves the screen to target/screen.png.
 */
@RunWith(AppStart.Host::class)
class AppStart {
    /**
     * nativeGraphicsWherePossible runs as the superclass constructor argument, so the property is
     * set before RobolectricTestRunner's own setup runs.
     */
    class Host(type: Class<*>) : RobolectricTestRunner(nativeGraphicsWherePossible(type))

    companion object {
        private val x86 = System.getProperty("os.arch") in setOf("amd64", "x86_64")

        fun nativeGraphicsWherePossible(type: Class<*>): Class<*> {
            if (x86) System.setProperty("robolectric.graphicsMode", "NATIVE")
            return type
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Both !! fail fast if the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        // Runs work posted during setup, such as fragment transactions, so the printed texts match
        // the settled screen.
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.window.decorView
        println("== ${launcher.simpleName} ==")
        printTexts(screen)
        if (x86) {
            val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            screen.draw(Canvas(bitmap))
            val file = File("target/screen.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("saved ${file.absolutePath}")
        }
    }

    private fun printTexts(view: View) {
        // A hidden view prunes its whole subtree, so only what is on screen gets printed.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
