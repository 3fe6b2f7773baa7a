/*
 * Sets up a tabbed page where a ViewPager2 and a TabLayout stay in sync, and gives every tab a
 * custom view with an icon and a title that changes look with selection. initView builds the
 * adapter and hands it to the pager. It then links pager and tabs through TabLayoutMediator and
 * replaces each tab's default view. Titles and icons both come from the adapter by position. The
 * same applyTabStyle routine sets the first tab's look at creation and every later look from the
 * selection listener.
 */
package com.selvarix.qmw.performance

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.selvarix.qmw.R
import com.selvarix.qmw.base.EngineFragment
import com.selvarix.qmw.databinding.FragmentClassBinding

/**
 * 使用 TabLayout + ViewPager2 实现 Tab 切换的页面
 */
class ClassFragment : EngineFragment<FragmentClassBinding>(R.layout.fragment_class) {

    private lateinit var tabViewPagerAdapter: TabViewPagerAdapter

    override fun initView() {
        initTabLayoutAndViewPager()
    }

    override fun initData() {
    }

    /**
     * 初始化 TabLayout 和 ViewPager
     */
    private fun initTabLayoutAndViewPager() {
        // The adapter is kept in a field because the mediator's title lambda and setupCustomTabs
        // both query it by position later.
        tabViewPagerAdapter = TabViewPagerAdapter(requireActivity())
        // The pager must have its adapter before the mediator is attached, because
        // TabLayoutMediator.attach reads that adapter to build the tabs and fails without one.
        binding.vpContent.adapter = tabViewPagerAdapter

        // 使用 TabLayoutMediator 连接 TabLayout 和 ViewPager
        TabLayoutMediator(binding.tabLayout, binding.vpContent) { tab, position ->
            tab.text = tabViewPagerAdapter.getTabTitle(position)
        }.attach()

        // 自定义 Tab 布局
        setupCustomTabs()
    }

    /**
     * 设置自定义 Tab 样式
     */
    private fun setupCustomTabs() {
        // Runs only after the mediator is attached, so tabCount equals the adapter's page count
        // and each tab already holds the title the mediator gave it.
        val tabLayout = binding.tabLayout
        val inflater = LayoutInflater.from(requireContext())

        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            tab?.let { tabItem ->
                val title = tabItem.text?.toString() ?: ""
                // Inflated with the TabLayout as parent only to get layout params, and left
                // unattached because the tab adopts it through customView.
                val customView = inflater.inflate(R.layout.view_tab_text, tabLayout, false)
                val tvTabText = customView.findViewById<TextView>(R.id.tvTabText)
                val ivTabIcon = customView.findViewById<ImageView>(R.id.ivTabIcon)
                val llLayout = customView.findViewById<LinearLayout>(R.id.ll_layout)
                // The title is copied from the text the mediator set, or is empty if the tab has
                // none.
                tvTabText.text = title

                // 设置图标
                ivTabIcon.setImageResource(tabViewPagerAdapter.getTabIcon(i))

                // 默认选中第一个
                applyTabStyle(tvTabText, ivTabIcon, llLayout, i == 0)
                // Setting customView replaces the tab's default text and icon; the listener below
                // finds the three child views inside this view by id.
                tabItem.customView = customView
            }
        }

        // The listener is added after the loop has already styled tab 0 as selected, so the
        // initial look comes from the loop rather than from a callback.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Styling is skipped when the custom view is not a LinearLayout or lacks any of
                // the three children; onTabUnselected follows the same rule.
                val customView = tab.customView as? LinearLayout
                val tvTabText = customView?.findViewById<TextView>(R.id.tvTabText)
                val ivTabIcon = customView?.findViewById<ImageView>(R.id.ivTabIcon)
                val llLayout = customView?.findViewById<LinearLayout>(R.id.ll_layout)
                if (tvTabText != null && ivTabIcon != null && llLayout != null) {
                    applyTabStyle(tvTabText, ivTabIcon, llLayout, selected = true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customView = tab.customView as? LinearLayout
                val tvTabText = customView?.findViewById<TextView>(R.id.tvTabText)
                val ivTabIcon = customView?.findViewById<ImageView>(R.id.ivTabIcon)
                val llLayout = customView?.findViewById<LinearLayout>(R.id.ll_layout)
                if (tvTabText != null && ivTabIcon != null && llLayout != null) {
                    applyTabStyle(tvTabText, ivTabIcon, llLayout, selected = false)
                }
            }

            // Reselecting the current tab leaves its look unchanged.
            override fun onTabReselected(tab: TabLayout.Tab) { }
        })
    }

    /**
     * 应用 Tab 样式（选中/未选中）
     */
    private fun applyTabStyle(textView: TextView, iconView: ImageView, layout: LinearLayout, selected: Boolean) {
        // Selected tabs get bold text, one highlight color for both text and icon, and the
        // bg_tab_rmal background. Unselected tabs get normal weight, black, and bg_tab_normal.
        // SRC_IN keeps the icon's shape but paints its pixels in the tint color.
        if (selected) {
            textView.setTypeface(null, Typeface.BOLD)
            textView.setTextColor(Color.parseColor("#60A5FA"))
            iconView.colorFilter = PorterDuffColorFilter(Color.parseColor("#60A5FA"), PorterDuff.Mode.SRC_IN)
            layout.setBackgroundResource(R.drawable.bg_tab_rmal)
        } else {
            textView.setTypeface(null, Typeface.NORMAL)
            textView.setTextColor(Color.BLACK)
            iconView.colorFilter = PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
            layout.setBackgroundResource(R.drawable.bg_tab_normal)
        }
    }
}
