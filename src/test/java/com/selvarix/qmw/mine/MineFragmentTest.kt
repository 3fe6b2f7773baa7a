/*
 * Seeds JSON lists in SharedPreferences, opens MainActivity on the Mine tab and checks what
 * MineFragment shows. The tests cover a capped history list, every favorite, empty texts for
 * missing or broken data, progress from the chapter cache, links to other screens and the feed ad
 * container.
 */
package com.selvarix.qmw.mine

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.selvarix.qmw.MainActivity
import com.selvarix.qmw.R
import com.selvarix.qmw.ad.AdUtil
import com.selvarix.qmw.databinding.FragmentMineBinding
import com.selvarix.qmw.homepage.ComicDetailActivity
import com.selvarix.qmw.homepage.bean.BookItemBean
import com.selvarix.qmw.performance.ReadingHistoryItem
import com.selvarix.qmw.splash.SerialConfig
import com.selvarix.qmw.splash.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity

    /**
     * commit writes synchronously, so the data is in place before openMine builds the activity
     * that reads it.
     */
    private fun store(name: String, key: String, value: String) =
        app.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).commit()

    /**
     * Entry N has id N, name 书N and a time of N seconds, so later entries are newer.
     */
    private fun history(count: Int) = Gson().toJson((1..count).map { ReadingHistoryItem("$it", "书$it", "", 1000L * it) })

    private fun openMine(): FragmentMineBinding {
        // Builds a new activity on each call, so the fragment reads whatever was stored just
        // before.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.nav_mine
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().binding
    }

    /**
     * Only holders the RecyclerView has laid out exist, so this fails on rows beyond the screen.
     */
    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @After
    fun noAds() {
        SerialConfig.adFlag = 0
    }

    @Test
    fun showsTheFirstTenHistoryEntriesAndEveryFavorite() {
        store("reading_history", "history_list", history(12))
        store("fav_books", "fav_list", Gson().toJson((1..12).map { BookItemBean("$it", "书$it", "", "", "") }))
        val mine = openMine()
        assertEquals(10, mine.rvHistoryList.adapter!!.itemCount)
        // Row 0 is 书1, the first stored entry even though it is the oldest, so the page keeps
        // stored order and cuts it at ten.
        assertEquals("书1", mine.rvHistoryList.row(0).text(R.id.tv_book_title))
        assertEquals(12, mine.rvFavoriteList.adapter!!.itemCount)
        assertEquals(View.GONE, mine.tvHistoryEmpty.visibility)
        assertEquals(View.GONE, mine.tvFavoriteEmpty.visibility)
    }

    @Test
    fun anUnreadableOrMissingListShowsItsEmptyText() {
        // The JSON literal null parses to no list and is treated like an empty one; the favorites
        // key is absent here.
        store("reading_history", "history_list", "null")
        var mine = openMine()
        assertEquals(View.VISIBLE, mine.tvHistoryEmpty.visibility)
        assertEquals(View.GONE, mine.rvHistoryList.visibility)
        assertEquals(View.VISIBLE, mine.tvFavoriteEmpty.visibility)

        // Malformed JSON must not crash the page, and it too ends in the empty text.
        store("fav_books", "fav_list", "{not a list")
        mine = openMine()
        assertEquals(View.VISIBLE, mine.tvFavoriteEmpty.visibility)
        assertEquals(View.GONE, mine.rvFavoriteList.visibility)
    }

    @Test
    fun aFavoriteReadsItsProgressFromTheChapterCache() {
        store("fav_books", "fav_list", Gson().toJson(listOf(BookItemBean("7", "七", "", "", ""), BookItemBean("8", "八", "", "", ""))))
        store("chapter_list_cache", "series_7", """[{"id":"a","number":"1"},{"id":"b","number":"2"},{"id":"c","number":"3"}]""")
        // Chapter id b is number 2 of the three cached for series 7, which gives 已读 2/3话.
        store("reading_progress", "book_7", "b")
        // Book 8 has no chapter cache, and its row reads 未开始 despite this stored progress.
        store("reading_progress", "book_8", "x")
        val rows = openMine().rvFavoriteList
        assertEquals("已读 2/3话", rows.row(0).text(R.id.tv_read_progress))
        assertEquals("未开始", rows.row(1).text(R.id.tv_read_progress))
    }

    @Test
    fun linksAndBooksOpenTheirScreens() {
        store("reading_history", "history_list", history(1))
        val mine = openMine()
        // The shadow records started intents, and each nextStartedActivity call takes one, so
        // every click is checked against its own start.
        val opened = shadowOf(activity)
        for ((link, screen) in listOf(mine.tvViewMore to HistoryListActivity::class.java,
                mine.tvManageCollection to FavoriteListActivity::class.java, mine.rlAbout to AboutUsActivity::class.java,
                mine.rlMessage to ContactActivity::class.java)) {
            link.performClick()
            assertEquals(screen.name, opened.nextStartedActivity.component!!.className)
        }
        mine.rvHistoryList.row(0).performClick()
        val detail = opened.nextStartedActivity
        assertEquals(ComicDetailActivity::class.java.name, detail.component!!.className)
        // The detail receives the whole BookItemBean under the key book.
        assertEquals("书1", (detail.getSerializableExtra("book") as BookItemBean).name)

        for ((link, url) in listOf(mine.rlPrivacy to "https://app.example/legal/privacy.html", mine.rlClean to "https://app.example/legal/user.html")) {
            link.performClick()
            // Building the WebViewActivity from the recorded intent runs its onCreate, which loads
            // the url from the extra.
            val web = Robolectric.buildActivity(WebViewActivity::class.java, opened.nextStartedActivity).setup().get()
            // The WebView is the content view's only child because onCreate passes it to
            // setContentView.
            val webView = web.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
            assertEquals(url, shadowOf(webView).lastLoadedUrl)
        }
    }

    @Test
    fun theFeedAdIsAskedWithItsContainerWhenAdsAreOn() {
        SerialConfig.adFlag = 1
        val mine = openMine()
        // With ads on, opening the page hands its feed container to AdUtil as the latest request.
        assertSame(mine.feedContainer, AdUtil.requests.last())
        // No ad view is added to the container here.
        assertEquals(0, mine.feedContainer.childCount)
    }
}
