/*
 * Holds one difference's coordinates, a mutable found flag and a tolerance.
 */
package com.selvarix.qmw.game

data class DifferencePoint(
    val x: Float,
    val y: Float,
    var found: Boolean = false,
    val tolerance: Float = 0.05f
)
