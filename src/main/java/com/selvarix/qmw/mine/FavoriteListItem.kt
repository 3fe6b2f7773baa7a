package com.selvarix.qmw.mine

import com.selvarix.qmw.homepage.bean.BookItemBean

import java.io.Serializable

/**
 * 收藏列表的每一項
 *
 * @param book       收藏的書籍（沿用 BookItemBean）
 * @param favoriteTime 收藏時間
 * @param lastReadChapter 上次閱讀到第幾話
 * @param lastReadPage    上次閱讀到第幾頁
 */
data class FavoriteListItem(
    val book: BookItemBean,
    val favoriteTime: Long,
    val lastReadChapter: String = "",
    val lastReadPage: Int = 0
): Serializable
