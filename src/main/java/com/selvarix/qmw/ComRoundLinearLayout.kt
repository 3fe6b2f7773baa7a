/*
 * Gives the layout a rounded-rectangle outline built from a fixed dp radius, then turns on
 * clipping to it.
 */
package com.selvarix.qmw

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout

/**
 * A LinearLayout whose content is clipped to rounded corners.
 */
class ComRoundLinearLayout(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        // 12 dp in pixels: at density 3.0 this is 36 px.
        val radius = 12 * resources.displayMetrics.density
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        // Without this the outline only shapes shadows, and the content would not be clipped.
        clipToOutline = true
    }
}
