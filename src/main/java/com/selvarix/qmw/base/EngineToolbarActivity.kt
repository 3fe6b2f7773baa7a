package com.selvarix.qmw.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Sets [layoutId] as the content through its binding under an action bar that shows the title and
 * a back arrow, then calls initView and initData.
 */
abstract class EngineToolbarActivity<B : ViewDataBinding>(private val layoutId: Int) : AppCompatActivity() {
    lateinit var binding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutId)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        initView()
        initData()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    abstract fun initView()

    abstract fun initData()
}
