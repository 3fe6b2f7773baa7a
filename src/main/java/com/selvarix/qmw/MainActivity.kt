/*
 * Keeps one fragment per bottom-bar item in one container and switches between them by showing one
 * and hiding the rest.
 */
package com.selvarix.qmw

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.selvarix.qmw.game.GameFragment
import com.selvarix.qmw.mine.MineFragment
import com.selvarix.qmw.performance.ClassFragment

/**
 * Holds the three pages and shows the one chosen in the bottom bar; the others stay hidden with
 * their state.
 */
class MainActivity : AppCompatActivity() {
    /**
     * Looks each page up by its tag first, so fragments the manager restored after recreation are
     * reused rather than built twice.
     */
    private val pages by lazy {
        mapOf(R.id.nav_game to ::GameFragment, R.id.nav_class to ::ClassFragment, R.id.nav_mine to ::MineFragment)
            .mapValues { (id, page) -> supportFragmentManager.findFragmentByTag("$id") ?: page() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            pages.forEach { (id, page) -> transaction.add(R.id.fl_content, page, "$id") }
            // mapOf keeps insertion order, so the first page, GameFragment, is the one left
            // visible.
            pages.values.drop(1).forEach { transaction.hide(it) }
            transaction.commitNow()
        }
        findViewById<BottomNavigationView>(R.id.bottom_nav).setOnItemSelectedListener { item ->
            val transaction = supportFragmentManager.beginTransaction()
            pages.forEach { (id, page) -> if (id == item.itemId) transaction.show(page) else transaction.hide(page) }
            transaction.commit()
            // Returning true marks the tapped item as selected.
            true
        }
    }
}
