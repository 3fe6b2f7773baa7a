package com.selvarix.qmw.performance

import java.io.Serializable

/**
 * 阅读历史项数据模型
 */
data class ReadingHistoryItem(
    val bookId: String,
    val bookName: String,
    val coverUrl: String,
    val lastReadTime: Long,  // 最后阅读时间（时间戳）
    val lastReadChapter: String = ""  // 最后阅读章节名称（可选）
) : Serializable
