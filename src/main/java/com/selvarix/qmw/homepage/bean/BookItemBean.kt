/*
 * One book's display fields as strings, Serializable so an Intent can carry it.
 */
package com.selvarix.qmw.homepage.bean

import java.io.Serializable

data class BookItemBean(
    val id: String,
    val name: String,
    val title: String,
    val viewCount: String,
    val coverUrl: String
) : Serializable
