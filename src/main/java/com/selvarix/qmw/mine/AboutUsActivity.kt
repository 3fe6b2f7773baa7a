/*
 * Shows the About screen, opened through the static start helper. initView makes the status bar
 * transparent in dark mode, fills the version label with the app version name and sets the toolbar
 * title.
 */
package com.selvarix.qmw.mine

import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat

import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.selvarix.qmw.R
import com.selvarix.qmw.base.EngineToolbarActivity
import com.selvarix.qmw.databinding.ActivityAboutUsBinding
import com.selvarix.qmw.utils.StringUtils

class AboutUsActivity : EngineToolbarActivity<ActivityAboutUsBinding>(R.layout.activity_about_us) {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutUsActivity::class.java))
        }
    }

    override fun initView() {
        statusBarColor(ContextCompat.getColor(this, android.R.color.transparent))
        darkMode(true)
        // The version resource is a format pattern with the version name substituted in. For
        // example, a pattern "Version %s" with name 1.2 gives "Version 1.2".
        binding.versionName.text = String.format(getString(R.string.version), StringUtils.getAppVersionName())
        title = getString(R.string.about_version)


    }

    /**
     * Nothing is loaded, so this override stays empty.
     */
    override fun initData() {

    }
}
