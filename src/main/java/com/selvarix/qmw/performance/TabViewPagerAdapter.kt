/*
 * Gives ViewPager2 one RankingFragment per title and exposes each position's title and icon for
 * the tab strip.
 */
package com.selvarix.qmw.performance

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.selvarix.qmw.R

/**
 * One ranking page per tab.
 */
class TabViewPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    private val tabTitles = listOf("人气榜", "新作榜", "完结榜")
    /**
     * Paired by index with tabTitles; only the titles set the count, so the two lists must stay
     * the same length.
     */
    private val tabIcons = listOf(R.drawable.ic_tab_hot, R.drawable.ic_tab_new, R.drawable.ic_tab_end)

    fun getTabTitle(position: Int): String = tabTitles[position]

    fun getTabIcon(position: Int): Int = tabIcons[position]

    override fun getItemCount(): Int = tabTitles.size

    override fun createFragment(position: Int): Fragment = RankingFragment.newInstance(position)
}
