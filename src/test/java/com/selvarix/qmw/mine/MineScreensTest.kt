/*
 * Tests the standalone history, favorites, about and contact activities against JSON seeded in
 * SharedPreferences. Rows are built by binding every adapter position directly, so the checks see
 * all rows whatever the screen size. Times come from daysAgo, so the day grouping holds whatever
 * the current date.
 */
package com.selvarix.qmw.mine

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.selvarix.qmw.R
import com.selvarix.qmw.homepage.ComicDetailActivity
import com.selvarix.qmw.homepage.bean.BookItemBean
import com.selvarix.qmw.performance.ReadingHistoryItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MineScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun store(name: String, key: String, value: String) =
        app.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).commit()

    private fun stored(name: String, key: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, null)

    /** Each row as the adapter binds it, whether or not it fits on the screen. */
    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.rows() = (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).let { rows ->
        (0 until rows.itemCount).map { i -> rows.createViewHolder(this, rows.getItemViewType(i)).also { rows.bindViewHolder(it, i) }.itemView }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Noon, [days] days before today. */
    private fun daysAgo(days: Int) = Calendar.getInstance().apply {
        set(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH), 12, 0, 0)
        set(Calendar.MILLISECOND, 0)
        // The time is set to noon to keep it away from midnight, and DAY_OF_YEAR arithmetic rolls
        // across month and year ends, so daysAgo(1) is always yesterday at 12:00:00.000.
        add(Calendar.DAY_OF_YEAR, -days)
    }.timeInMillis

    @Test
    fun historyGroupsEntriesByDayNewestFirst() {
        // Index i is both the id and the name. The days are 9, 0, 2, 1, 5, 1, and today's entry
        // takes the current time minus i milliseconds.
        val entries = listOf(9, 0, 2, 1, 5, 1).mapIndexed { i, days ->
            ReadingHistoryItem("$i", "书$i", "", if (days == 0) System.currentTimeMillis() - i else daysAgo(days))
        }
        store("reading_history", "history_list", Gson().toJson(entries))
        val activity = Robolectric.buildActivity(HistoryListActivity::class.java).setup().get()
        assertEquals("最近浏览", activity.title)
        val rows = activity.binding.rvHistoryList.rows()
        // Header rows are told apart by a visible date badge and show as [badge]; book rows show
        // their title.
        val shown = rows.map { if (it.findViewById<View>(R.id.tv_date_badge).visibility == View.VISIBLE) "[${it.text(R.id.tv_date_badge)}]" else it.text(R.id.tv_book_title) }
        val old = SimpleDateFormat("MM-dd", Locale.getDefault()).format(daysAgo(9))
        // Newest first: today 书1, yesterday 书3 and 书5 in stored order since their times are equal,
        // two days 书2, five days 书4, and for nine days an MM-dd date over 书0.
        assertEquals(listOf("[今天]", "书1", "[昨天]", "书3", "书5", "[前天]", "书2", "[5天前]", "书4", "[$old]", "书0"), shown)
        // The badges for today, yesterday and two days ago sit in rows 0, 2 and 5, each with its
        // own color.
        fun badgeColor(row: Int) = (rows[row].findViewById<View>(R.id.tv_date_badge).background as ColorDrawable).color
        assertEquals(ContextCompat.getColor(app, R.color.color_017bff), badgeColor(0))
        assertEquals(ContextCompat.getColor(app, R.color.color_18aa79), badgeColor(2))
        assertEquals(ContextCompat.getColor(app, R.color.color_99), badgeColor(5))
    }

    @Test
    fun historyDeleteRemovesTheEntryAndATapOpensTheDetail() {
        // 乙 at noon today is newer than 甲 one millisecond earlier, so row 1, under the today
        // header, is 乙.
        store("reading_history", "history_list", Gson().toJson(listOf(ReadingHistoryItem("1", "甲", "", daysAgo(0) - 1), ReadingHistoryItem("2", "乙", "", daysAgo(0)))))
        val activity = Robolectric.buildActivity(HistoryListActivity::class.java).setup().get()
        activity.binding.rvHistoryList.rows()[1].findViewById<View>(R.id.iv_delete).performClick()
        assertEquals(listOf("甲"), Gson().fromJson(stored("reading_history", "history_list"), Array<ReadingHistoryItem>::class.java).map { it.bookName })
        // The rows are read again because each rows() call builds new holders from the current
        // data. One header plus 甲 remain, so row 1 is now 甲, and a tap on its cover's parent opens
        // the detail.
        val rows = activity.binding.rvHistoryList.rows()
        assertEquals(2, rows.size)
        (rows[1].findViewById<View>(R.id.iv_book_cover).parent as View).performClick()
        val book = shadowOf(activity).nextStartedActivity.getSerializableExtra("book") as BookItemBean
        assertEquals("甲", book.name)

        activity.binding.rvHistoryList.rows()[1].findViewById<View>(R.id.iv_delete).performClick()
        // Deleting the last entry switches the screen to the empty text.
        assertEquals(View.VISIBLE, activity.binding.tvHistoryEmpty.visibility)
    }

    @Test
    fun favoritesShowTheirProgressAndCanBeDeleted() {
        store("fav_books", "fav_list", Gson().toJson(listOf("1", "2", "3", "4").map { BookItemBean(it, "书$it", "", "", "") }))
        store("chapter_list_cache", "series_1", """[{"id":"a","number":"1"},{"id":"b","number":"2"}]""")
        store("chapter_list_cache", "series_2", """[{"id":"a","number":"1"}]""")
        // Book 1 is on chapter b, number 2, page 5; book 2 is on chapter a, number 1; book 3 has
        // nothing stored.
        app.getSharedPreferences("reading_progress", Context.MODE_PRIVATE).edit()
            .putString("book_1", "b").putInt("page_1", 5).putString("book_2", "a").commit()
        // Book 4 has no progress entry, but its history entry carries 12, which the favorites list
        // shows as 第12话.
        store("reading_history", "history_list", Gson().toJson(listOf(ReadingHistoryItem("4", "书4", "", daysAgo(1), "12"))))
        val activity = Robolectric.buildActivity(FavoriteListActivity::class.java).setup().get()
        assertEquals("我的收藏", activity.title)
        // Keyed by title, so the check does not depend on row order.
        val progress = activity.binding.rvFavoriteList.rows().associate { it.text(R.id.tv_book_title) to it.text(R.id.tv_read_progress) }
        assertEquals(mapOf("书1" to "第2话 第5页", "书2" to "第1话", "书3" to "未开始", "书4" to "第12话"), progress)

        val row = activity.binding.rvFavoriteList.rows().first { it.text(R.id.tv_book_title) == "书2" }
        row.performClick()
        assertEquals(ComicDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        row.findViewById<View>(R.id.iv_delete).performClick()
        // Deleting 书2 keeps the other books in their stored order.
        assertEquals(listOf("1", "3", "4"), Gson().fromJson(stored("fav_books", "fav_list"), Array<BookItemBean>::class.java).map { it.id })
        assertEquals(3, activity.binding.rvFavoriteList.adapter!!.itemCount)
    }

    @Test
    fun aboutShowsTheManifestVersionAndContactSaysHowToGetInTouch() {
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        assertEquals("关于我们", about.title)
        // The version text follows the manifest, so a new versionName needs this string updated.
        assertEquals("版本号：1.0.0", about.binding.versionName.text)
        // The toolbar's up item finishes the About screen.
        shadowOf(about).clickMenuItem(android.R.id.home)
        assertTrue(about.isFinishing)
        val contact = Robolectric.buildActivity(ContactActivity::class.java).setup().get()
        assertEquals("联系我们", contact.title)
        // The contact text is the first child of the binding's root view.
        val text = (contact.binding.root as ViewGroup).getChildAt(0) as TextView
        assertTrue(text.text.contains("support@app.example"))
    }
}
