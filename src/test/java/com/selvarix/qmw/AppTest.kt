/*
 * Drives MainActivity's bottom bar and checks that exactly one page fragment is visible after each
 * switch. It then recreates the activity and checks that the selected page and all three pages
 * survive.
 */
package com.selvarix.qmw

import android.os.Looper
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.selvarix.qmw.game.GameFragment
import com.selvarix.qmw.mine.MineFragment
import com.selvarix.qmw.performance.ClassFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun startsOnTheGameAndSwitchesPagesThroughTheBottomBar() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val fragments = activity.supportFragmentManager.fragments
        // single throws unless exactly one fragment is visible, so this also catches two pages
        // shown at once.
        fun visible() = fragments.single { it.isVisible }
        assertTrue(visible() is GameFragment)
        assertEquals("第1关", visible().requireView().findViewById<TextView>(R.id.tvLevel).text)

        val bar = activity.findViewById<BottomNavigationView>(R.id.bottom_nav)
        // The loop ends back on the game page, which the next assertion relies on.
        for ((item, page) in listOf(R.id.nav_class to ClassFragment::class.java, R.id.nav_mine to MineFragment::class.java,
                R.id.nav_game to GameFragment::class.java)) {
            bar.selectedItemId = item
            // The looper is idled so that work posted by the selection runs before the check.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(page.isInstance(visible()))
        }
        assertFalse(fragments.any { it is MineFragment && it.isVisible })

        bar.selectedItemId = R.id.nav_class
        shadowOf(Looper.getMainLooper()).idle()
        // recreate tears the activity down and rebuilds it with saved state, as on rotation. pages
        // is read from the new manager, so a count of exactly three means no page was added twice.
        val turned = controller.recreate().get()
        val pages = turned.supportFragmentManager.fragments.filter { it.id == R.id.fl_content }
        val turnedBar = turned.findViewById<BottomNavigationView>(R.id.bottom_nav)
        assertEquals(3, pages.size)
        assertEquals(R.id.nav_class, turnedBar.selectedItemId)
        assertTrue(pages.single { it.isVisible } is ClassFragment)
        turnedBar.selectedItemId = R.id.nav_mine
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(pages.single { it.isVisible } is MineFragment)
    }
}
