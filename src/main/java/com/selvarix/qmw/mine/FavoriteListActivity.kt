/*
 * Shows the user's favorited comics, rebuilding the list from SharedPreferences when the view is
 * set up and again on every resume. loadFavoriteData parses the stored favorite books, joins each
 * book with its reading-history entry and its saved chapter and page progress, sorts the rows, and
 * hands the shared favoriteList to the adapter before switching between the list and the empty
 * view. Deleting edits the stored JSON and then reloads, so the stored favorites are what the
 * screen reflects, and favoriteList is only rebuilt from them. The adapter must exist before any
 * load runs.
 */
package com.selvarix.qmw.mine

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvarix.qmw.R
import com.selvarix.qmw.base.EngineToolbarActivity
import com.selvarix.qmw.databinding.ActivityFavoriteListBinding
import com.selvarix.qmw.homepage.ComicDetailActivity
import com.selvarix.qmw.homepage.bean.BookItemBean
import com.selvarix.qmw.performance.ReadingHistoryItem

/**
 * 我的收藏页面
 */
class FavoriteListActivity : EngineToolbarActivity<ActivityFavoriteListBinding>(R.layout.activity_favorite_list) {

    /**
     * Assigned in initView before the first loadFavoriteData, which calls it on every path,
     * including the error path.
     */
    private lateinit var adapter: FavoriteListAdapter
    /**
     * The adapter receives this same instance, and loads clear and refill it in place, so each
     * updateData call passes the list the adapter already holds.
     */
    private val favoriteList = mutableListOf<FavoriteListItem>()

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, FavoriteListActivity::class.java))
        }
    }

    override fun initView() {
        statusBarColor(ContextCompat.getColor(this, android.R.color.transparent))
        darkMode(true)
        setTitle("我的收藏")

        adapter = FavoriteListAdapter(
            favoriteList = favoriteList,
            onItemClickListener = { favoriteItem ->
                // 跳转到漫画详情页
                ComicDetailActivity.start(this, favoriteItem.book)
            },
            onDeleteClickListener = { favoriteItem ->
                // 删除收藏
                deleteFavoriteItem(favoriteItem)
            }
        )

        binding.rvFavoriteList.apply {
            layoutManager = LinearLayoutManager(this@FavoriteListActivity)
            adapter = this@FavoriteListActivity.adapter
        }

        loadFavoriteData()
    }

    override fun initData() {
        // 数据加载在 initView 中完成
    }

    /**
     * 加载收藏数据
     */
    private fun loadFavoriteData() {
        try {
            val sp = getSharedPreferences("fav_books", Context.MODE_PRIVATE)
            val favJson = sp.getString("fav_list", null)
            
            // With no favorites key stored, nothing is parsed; the list is emptied and the empty
            // view is shown.
            if (favJson == null) {
                favoriteList.clear()
                adapter.updateData(favoriteList)
                updateEmptyState()
                return
            }

            val gson = Gson()
            val type = object : TypeToken<List<BookItemBean>>() {}.type
            // Malformed JSON throws here and lands in the outer catch, which shows an empty list.
            val favBooks: List<BookItemBean> = gson.fromJson(favJson, type)

            // 获取阅读历史，用于显示阅读进度
            val historyJson = getSharedPreferences("reading_history", Context.MODE_PRIVATE)
                .getString("history_list", null)
            val historyList: List<ReadingHistoryItem> = if (historyJson != null) {
                val historyType = object : TypeToken<List<ReadingHistoryItem>>() {}.type
                gson.fromJson(historyJson, historyType)
            } else {
                emptyList()
            }

            // 阅读进度存储
            val progressSp = getSharedPreferences("reading_progress", Context.MODE_PRIVATE)

            favoriteList.clear()
            // Each favorite gets its history entry (first match on bookId), its saved chapter ID
            // and page, and a chapter label.
            favBooks.forEach { book ->
                // 从阅读历史中获取阅读进度信息
                val historyItem = historyList.find { it.bookId == book.id }
                
                // 从阅读进度中获取章节 ID 和页码
                val chapterId = progressSp.getString("book_${book.id}", null)
                // A missing page defaults to 0, which the adapter treats as "no page" and shows
                // only the chapter.
                val currentPage = progressSp.getInt("page_${book.id}", 0)
                
                // 获取阅读章节显示
                var lastReadChapter = ""
                
                // 根据章节缓存解析章节序号
                if (chapterId != null) {
                    // Its own try block, so a bad chapter cache drops only this book's label, not
                    // the whole list.
                    try {
                        val chapterSp = getSharedPreferences("chapter_list_cache", Context.MODE_PRIVATE)
                        val chaptersJson = chapterSp.getString("series_${book.id}", null)
                        if (chaptersJson != null) {
                            val chapterList = gson.fromJson<List<ChapterInfo>>(chaptersJson, object : TypeToken<List<ChapterInfo>>() {}.type)
                            val chapter = chapterList.find { it.id == chapterId }
                            if (chapter != null) {
                                // A cached chapter number of "12" becomes the label "第12话".
                                lastReadChapter = "第${chapter.number}话"
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                
                // 如果从章节缓存获取到了章节信息，使用它；否则使用历史记录中的章节信息
                if (lastReadChapter.isEmpty()) {
                    // Fallback when the chapter cache yields nothing: the history's chapter text,
                    // wrapped unless it already contains both 第 and 话; for example, "5" becomes
                    // "第5话", while "第5话" is kept as is.
                    lastReadChapter = historyItem?.lastReadChapter?.let { chapter ->
                        if (chapter.isNotEmpty()) {
                            if (!chapter.contains("第") || !chapter.contains("话")) {
                                "第${chapter}话"
                            } else {
                                chapter
                            }
                        } else {
                            ""
                        }
                    } ?: ""
                }

                // Without a history entry, favoriteTime is the current time, so after the
                // descending sort such books come before any with a recorded read time.
                favoriteList.add(
                    FavoriteListItem(
                        book = book,
                        favoriteTime = historyItem?.lastReadTime ?: System.currentTimeMillis(),
                        lastReadChapter = lastReadChapter,
                        lastReadPage = currentPage
                    )
                )
            }

            // 按收藏时间排序（最新的在前）
            favoriteList.sortByDescending { it.favoriteTime }
            adapter.updateData(favoriteList)
            updateEmptyState()
        } catch (e: Exception) {
            // Any failure while building the list leaves the screen showing the empty state rather
            // than a partial list.
            e.printStackTrace()
            favoriteList.clear()
            adapter.updateData(favoriteList)
            updateEmptyState()
        }
    }

    /**
     * 更新空状态显示
     */
    private fun updateEmptyState() {
        // Exactly one of the list and tvFavoriteEmpty is visible at a time.
        val isEmpty = favoriteList.isEmpty()
        binding.rvFavoriteList.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding.tvFavoriteEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    /**
     * 删除收藏项
     */
    private fun deleteFavoriteItem(item: FavoriteListItem) {
        try {
            val sp = getSharedPreferences("fav_books", Context.MODE_PRIVATE)
            val favJson = sp.getString("fav_list", null)
            
            // With nothing stored there is nothing to remove, and no reload happens.
            if (favJson != null) {
                val gson = Gson()
                val type = object : TypeToken<MutableList<BookItemBean>>() {}.type
                val favBooks: MutableList<BookItemBean> = gson.fromJson(favJson, type)
                
                // 删除指定的书籍
                favBooks.removeAll { it.id == item.book.id }
                
                // 保存更新后的列表
                val newFavJson = gson.toJson(favBooks)
                // apply() updates the in-memory preferences at once, so the loadFavoriteData call
                // right after it already reads the shortened list.
                sp.edit().putString("fav_list", newFavJson).apply()
                
                // 重新加载数据
                loadFavoriteData()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reloads whenever the screen returns, so changes to favorites, history or progress made on
     * other screens show up here.
     */
    override fun onResume() {
        super.onResume()
        // 页面重新显示时刷新数据
        loadFavoriteData()
    }

    /**
     * 章节信息（用于解析缓存）
     */
    private data class ChapterInfo(
        val id: String,
        val number: String
    )
}
