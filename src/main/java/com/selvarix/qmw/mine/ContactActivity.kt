/*
 * Shows a static contact screen opened through start. initView only styles the status bar and sets
 * the toolbar title from the mine_message string, and initData is empty.
 */
package com.selvarix.qmw.mine

import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat

import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.selvarix.qmw.R
import com.selvarix.qmw.base.EngineToolbarActivity
import com.selvarix.qmw.databinding.ActivityContactBinding

class ContactActivity : EngineToolbarActivity<ActivityContactBinding>(R.layout.activity_contact) {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ContactActivity::class.java))
        }
    }
    override fun initView() {

        // A transparent colour lets the layout background show behind the status bar.
        statusBarColor(ContextCompat.getColor(this, android.R.color.transparent))
        darkMode(true)
        title=getString(R.string.mine_message)
    }

    override fun initData() {
    }
}
