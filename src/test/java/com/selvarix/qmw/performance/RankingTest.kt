/*
 * Tests the ranking pages under MainActivity's Class tab, along with the RankingBookAdapter and
 * ImageLoadUtil they use. One test follows a ranked book from its detail screen into the Mine
 * page's history and favorites. The others check tab styling, rank badges and ratings by position,
 * and cover loading.
 */
package com.selvarix.qmw.performance

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.selvarix.qmw.MainActivity
import com.selvarix.qmw.R
import com.selvarix.qmw.homepage.ComicDetailActivity
import com.selvarix.qmw.homepage.bean.BookItemBean
import com.selvarix.qmw.mine.FavoriteListActivity
import com.selvarix.qmw.mine.MineFragment
import com.selvarix.qmw.utils.ImageLoadUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RankingTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each test instance builds its own started MainActivity, and the controller is kept so the
     * test can pause, stop and resume it.
     */
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = main.get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(page: Int) {
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = page
        idle()
    }

    /**
     * ViewPager2's FragmentStateAdapter tags each page f plus its item id, which by default is the
     * position; each page's root view is the RecyclerView.
     */
    private fun ranking(tab: Int) = activity.supportFragmentManager.findFragmentByTag("f$tab")!!.requireView() as RecyclerView

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The resource id the background drawable was created from, as Robolectric records it.
     */
    private fun View.backgroundRes() = shadowOf(background).createdFromResId

    @Test
    fun aRankedBookOpensItsDetailAndShowsUpOnTheMinePage() {
        open(R.id.nav_class)
        // Tab 0's first book comes from assets/ranking.json, and its name 星海旅人 is asserted below.
        ranking(0).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Stops MainActivity as leaving it for the detail would, so the later restart and resume
        // follow the usual return path.
        main.pause().stop()
        val detail = Robolectric.buildActivity(ComicDetailActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        assertEquals("星海旅人", detail.get().title)
        detail.get().binding.btnFavorite.performClick()
        // Opening the detail already wrote the history entry, and the click added the favorite.
        detail.pause().stop().destroy()
        main.restart().resume()
        open(R.id.nav_mine)

        val mine = activity.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().binding
        for (list in listOf(mine.rvHistoryList, mine.rvFavoriteList)) {
            // Both lists show exactly the one book, reached through the ranking page alone.
            assertEquals(1, list.adapter!!.itemCount)
            assertEquals("星海旅人", list.findViewHolderForAdapterPosition(0)!!.itemView.text(R.id.tv_book_title))
        }
        val favorites = Robolectric.buildActivity(FavoriteListActivity::class.java).setup().get()
        assertEquals(1, favorites.binding.rvFavoriteList.adapter!!.itemCount)

        // A second detail from the same intent starts as 已收藏, so this click removes the favorite.
        Robolectric.buildActivity(ComicDetailActivity::class.java, detail.intent).setup().get().binding.btnFavorite.performClick()
        // Pausing and resuming MainActivity is enough for the Mine page to drop the removed
        // favorite.
        main.pause().resume()
        assertEquals(View.VISIBLE, mine.tvFavoriteEmpty.visibility)
    }

    @Test
    fun choosingATabRestylesBothTabsAndShowsItsList() {
        open(R.id.nav_class)
        val classPage = activity.supportFragmentManager.fragments.filterIsInstance<ClassFragment>().single().binding
        val tabs = (0 until classPage.tabLayout.tabCount).map { classPage.tabLayout.getTabAt(it)!!.customView!! }
        fun style(tab: View) = tab.findViewById<TextView>(R.id.tvTabText).let {
            listOf(it.typeface?.style ?: Typeface.NORMAL, it.currentTextColor, tab.backgroundRes())
        }
        // A selected tab has bold text in #60A5FA on bg_tab_rmal, and the others have plain black
        // text on bg_tab_normal; tab 0 starts selected.
        val selected = listOf(Typeface.BOLD, Color.parseColor("#60A5FA"), R.drawable.bg_tab_rmal)
        val normal = listOf(Typeface.NORMAL, Color.BLACK, R.drawable.bg_tab_normal)
        assertEquals(listOf("人气榜", "新作榜", "完结榜"), tabs.map { it.text(R.id.tvTabText) })
        assertTrue(tabs.all { it.findViewById<ImageView>(R.id.ivTabIcon).drawable != null })
        assertEquals(listOf(selected, normal, normal), tabs.map(::style))

        classPage.tabLayout.getTabAt(1)!!.select()
        idle()
        // Selecting tab 1 restyles the old tab as normal and the new one as selected.
        assertEquals(listOf(normal, selected, normal), tabs.map(::style))
        assertEquals(1, classPage.vpContent.currentItem)
        // 初雪约定 heads tab 1's list in ranking.json.
        assertEquals("初雪约定", ranking(1).findViewHolderForAdapterPosition(0)!!.itemView.text(R.id.tv_book_title))
    }

    @Test
    fun ranksAndRatingsFollowThePositionAcrossUpdates() {
        // Book N has an empty name, title 书N and view count N.
        val books = (1..20).map { BookItemBean("$it", "", "书$it", "$it", "") }
        val adapter = RankingBookAdapter(books.take(12))
        val parent = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app) }
        // Creates a fresh holder on each call and binds it to position i, without any layout.
        fun row(i: Int) = adapter.createViewHolder(parent, 0).also { adapter.bindViewHolder(it, i) }.itemView

        // addData appends the last eight books after the first twelve, giving 20 rows.
        adapter.addData(books.drop(12))
        val rows = (0 until adapter.itemCount).map(::row)
        assertEquals((1..20).map { "$it" }, rows.map { it.text(R.id.tv_rank_badge) })
        // Positions 0 to 2 get the yellow circle and all later ones the gray.
        assertEquals(List(3) { R.drawable.circle_rank_yellow } + List(17) { R.drawable.circle_rank_gray },
            rows.map { it.findViewById<View>(R.id.tv_rank_badge).backgroundRes() })
        // Ratings fall by 0.1 from 9.8 over positions 0 to 4, restart at 8.9 for positions 5 to 13
        // down to 8.1, and stay at 8.0 from position 14 on.
        assertEquals(listOf("9.8", "9.7", "9.6", "9.5", "9.4", "8.9", "8.8", "8.7", "8.6", "8.5", "8.4", "8.3", "8.2", "8.1")
            + List(6) { "8.0" }, rows.map { it.text(R.id.tv_rating) })
        // With an empty name the row shows title, and the author line shows 更新至 plus the view
        // count.
        assertEquals("书13", rows[12].text(R.id.tv_book_title))
        assertEquals("更新至13集", rows[12].text(R.id.tv_book_author))

        // updateData replaces the whole list, so ranks restart at 1 with 书19.
        adapter.updateData(books.drop(18))
        assertEquals(2, adapter.itemCount)
        assertEquals("1", row(0).text(R.id.tv_rank_badge))
        assertEquals("书19", row(0).text(R.id.tv_book_title))
    }

    @Test
    fun aLocalCoverShowsThatImageAndAnEmptyOneTheAppIcon() {
        val file = File(app.cacheDir, "cover.png")
        // A 7 by 5 PNG makes the loaded size easy to tell apart from the app icon.
        file.outputStream().use { Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        fun load(url: String) = ImageView(app).apply {
            layout(0, 0, 7, 5)
            ImageLoadUtil.showImgWithDefault(this, url)
            // Glide loads off the main thread, so this idles the looper and sleeps 10 ms, up to
            // 200 times, while the drawable is a bitmap 48 pixels wide, and stops at once
            // otherwise.
            repeat(200) { if ((drawable as? BitmapDrawable)?.bitmap?.width != 48) return@apply; idle(); Thread.sleep(10) }
        }.drawable as BitmapDrawable
        assertEquals(7 to 5, load(file.absolutePath).bitmap.let { it.width to it.height })
        // An empty url fails to load, so the error drawable, the app icon, is shown.
        assertEquals(R.mipmap.ic_app, shadowOf(load("")).createdFromResId)
    }
}
