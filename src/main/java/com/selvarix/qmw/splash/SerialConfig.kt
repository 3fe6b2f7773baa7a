package com.selvarix.qmw.splash

/**
 * Settings read at run time. Ads are asked for only when adFlag is 1.
 */
object SerialConfig {
    var adFlag = 0
}
