/*
 * Opens ComicDetailActivity through its start helper from a plain host activity. It then reads the
 * JSON the activity saved in SharedPreferences to check favorites and reading history.
 */
package com.selvarix.qmw.homepage

import android.app.Activity
import android.content.Context
import android.view.View
import com.google.gson.Gson
import com.selvarix.qmw.homepage.bean.BookItemBean
import com.selvarix.qmw.performance.ReadingHistoryItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ComicDetailActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun open(book: BookItemBean): ComicDetailActivity {
        ComicDetailActivity.start(host, book)
        // nextStartedActivity takes the intent that start fired from the host, so each open builds
        // a new detail from the real start Intent.
        return Robolectric.buildActivity(ComicDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    private fun <T> stored(name: String, key: String, type: Class<Array<T>>) =
        Gson().fromJson(app.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, null), type).toList()

    @Test
    fun theFavoriteButtonAddsAndRemovesTheBook() {
        val detail = open(BookItemBean("5", "五", "伍", "12", ""))
        // The title comes from name when name is set, and viewCount feeds the 更新至 line.
        assertEquals("五", detail.title)
        assertEquals("更新至12集", detail.binding.tvUpdate.text)
        assertEquals("收藏", detail.binding.btnFavorite.text)
        detail.binding.btnFavorite.performClick()
        assertEquals("已收藏", detail.binding.btnFavorite.text)
        assertEquals(listOf("5"), stored("fav_books", "fav_list", Array<BookItemBean>::class.java).map { it.id })
        // A second detail for the same id reads the stored list and starts out as 已收藏.
        assertEquals("已收藏", open(BookItemBean("5", "五", "伍", "12", "")).binding.btnFavorite.text)
        detail.binding.btnFavorite.performClick()
        assertEquals("收藏", detail.binding.btnFavorite.text)
        // Removing the last favorite stores an empty array rather than dropping the key.
        assertEquals(emptyList<BookItemBean>(), stored("fav_books", "fav_list", Array<BookItemBean>::class.java))
    }

    @Test
    fun openingABookPutsItOnTopOfTheHistoryOnce() {
        // With an empty name the title falls back to title, and an empty viewCount hides the
        // update line.
        val untitled = open(BookItemBean("1", "", "标题", "", ""))
        assertEquals("标题", untitled.title)
        assertEquals(View.GONE, untitled.binding.tvUpdate.visibility)
        open(BookItemBean("2", "二", "", "", ""))
        // Reopening book 1 moves it to the front instead of adding a second entry, giving 1 then
        // 2.
        open(BookItemBean("1", "", "标题", "", ""))
        val history = stored("reading_history", "history_list", Array<ReadingHistoryItem>::class.java)
        assertEquals(listOf("1" to "标题", "2" to "二"), history.map { it.bookId to it.bookName })
    }
}
