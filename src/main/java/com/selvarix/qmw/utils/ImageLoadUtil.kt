package com.selvarix.qmw.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.selvarix.qmw.R

object ImageLoadUtil {
    /**
     * Loads [url] into [imageView], showing the app icon while it loads and when it fails.
     */
    fun showImgWithDefault(imageView: ImageView, url: String) {
        Glide.with(imageView).load(url).placeholder(R.mipmap.ic_app).error(R.mipmap.ic_app).into(imageView)
    }
}
