// Stand-in for the ad service, which is not rebuilt: it has no ad to give. A screen ad reports
// onFailure() and a feed ad leaves its container empty.
package com.selvarix.qmw.ad

import android.app.Activity
import android.view.ViewGroup

object AdUtil {
    interface AdListener {
        fun onSuccess()
        fun onFailure()
    }

    /** What each request was given (the listener or the container), oldest first. */
    val requests = mutableListOf<Any?>()

    fun requestScreenAd(activity: Activity, listener: AdListener) {
        requests.add(listener)
        listener.onFailure()
    }

    fun requestFeedsAd(activity: Activity, container: ViewGroup?) {
        requests.add(container)
    }
}
