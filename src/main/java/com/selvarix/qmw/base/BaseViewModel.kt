package com.selvarix.qmw.base

/**
 * The type of the bindings' variable m.
 */
open class BaseViewModel
