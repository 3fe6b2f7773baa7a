/*
 * Tests the find-the-differences game in the GameFragment that MainActivity hosts, clicking its
 * binding's views directly. Each test gets a fresh activity because JUnit builds a new test
 * instance per method. The ad switch lives in a shared object, so it is reset after each test.
 */
package com.selvarix.qmw.game

import android.view.View
import com.selvarix.qmw.MainActivity
import com.selvarix.qmw.ad.AdUtil
import com.selvarix.qmw.databinding.FragmentGameBinding
import com.selvarix.qmw.splash.SerialConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameFragmentTest {
    private val game: FragmentGameBinding = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .supportFragmentManager.fragments.filterIsInstance<GameFragment>().single().binding

    /**
     * Reads as found/total, for example 2/4 after two finds on level one.
     */
    private fun progress() = "${game.tvProgresstwo.text}/${game.tvProgressone.text}"

    @After
    fun noAds() {
        SerialConfig.adFlag = 0
    }

    @Test
    fun levelOnePlayedThrough() {
        val areas = listOf(game.clickArea1, game.clickArea2, game.clickArea3, game.clickArea4)
        val markers = listOf(game.ivTop1, game.ivTop2, game.ivTop3, game.ivTop4)
        assertEquals("0/4", progress())
        assertTrue(markers.all { it.visibility == View.INVISIBLE })
        areas.forEachIndexed { i, area ->
            area.performClick()
            assertEquals(View.VISIBLE, markers[i].visibility)
            assertEquals("${i + 1}/4", progress())
            // Level one has four areas, so each find adds 25 to the bar: 25, 50, 75, 100.
            assertEquals((i + 1) * 25, game.progressBar.progress)
        }
        assertEquals("恭喜获得\"火眼金睛\"成就！", game.tvAchievement.text)
    }

    @Test
    fun aSecondTapOnTheSameAreaCountsOnce() {
        game.clickArea2.performClick()
        // The repeat tap must not count, leaving 1/4 and a hint of three still to find.
        game.clickArea2.performClick()
        assertEquals("1/4", progress())
        assertEquals("再找出3处差异可获得\"火眼金睛\"成就", game.tvAchievement.text)
    }

    @Test
    fun nextLevelStopsAtLevelThreeAndAsksForAnAdWhenAdsAreOn() {
        SerialConfig.adFlag = 1
        // The count is taken before clicking, so only this test's requests are compared, whatever
        // earlier tests added.
        val asked = AdUtil.requests.size
        game.btnNextLevel.performClick()
        assertEquals("第2关", game.tvLevel.text)
        assertEquals("0/3", progress())
        assertEquals(View.VISIBLE, game.llTop2.visibility)
        assertEquals(View.GONE, game.llTop1.visibility)
        // This click moves to level three, where the find gives 1/3. The third click then leaves
        // both the level and that progress unchanged.
        game.btnNextLevel.performClick()
        game.clickArea31.performClick()
        game.btnNextLevel.performClick()
        assertEquals("第3关", game.tvLevel.text)
        assertEquals("1/3", progress())
        assertEquals(View.VISIBLE, game.ivImageBottom3.visibility)
        // Every next-level click asks for one ad, including the one that did not change the level.
        assertEquals(asked + 3, AdUtil.requests.size)
    }

    @Test
    fun replayAfterProgressOnTwoLevelsStartsOver() {
        game.clickArea1.performClick()
        game.clickArea2.performClick()
        game.btnNextLevel.performClick()
        game.clickArea21.performClick()
        // Replay must reset every level's finds, markers and enabled areas, not just those of the
        // current level.
        game.btnReplay.performClick()

        assertEquals("第1关", game.tvLevel.text)
        assertEquals("0/4", progress())
        assertEquals(0, game.progressBar.progress)
        assertEquals(View.VISIBLE, game.llTop1.visibility)
        assertEquals(View.GONE, game.llTop2.visibility)
        assertTrue(listOf(game.ivTop1, game.ivTop2, game.ivTop21).all { it.visibility == View.INVISIBLE })
        assertTrue(listOf(game.clickArea1, game.clickArea2, game.clickArea21).all { it.isEnabled })
        game.clickArea1.performClick()
        assertEquals("1/4", progress())
        // Level two reads 0/3 again, so its earlier find was cleared too.
        game.btnNextLevel.performClick()
        assertEquals("0/3", progress())
    }
}
