/*
 * Shows two horizontal book lists, recently read and favorites, each rebuilt from a JSON array
 * kept in its own SharedPreferences file, along with rows that open other screens and an optional
 * feed ad. Each adapter wraps a list owned by the fragment, so the load methods refill that list
 * in place and pass it to the adapter. The loads run once in initView and again on every onResume,
 * so changes made on other screens appear on return. Each load ends by switching between the list
 * and its empty-state text.
 */
package com.selvarix.qmw.mine

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvarix.qmw.R
import com.selvarix.qmw.ad.AdUtil
import com.selvarix.qmw.base.EngineFragment
import com.selvarix.qmw.base.throttleClick
import com.selvarix.qmw.databinding.FragmentMineBinding
import com.selvarix.qmw.homepage.ComicDetailActivity
import com.selvarix.qmw.homepage.bean.BookItemBean
import com.selvarix.qmw.performance.ReadingHistoryItem
import com.selvarix.qmw.splash.SerialConfig
import com.selvarix.qmw.splash.WebViewActivity

class MineFragment : EngineFragment<FragmentMineBinding>(R.layout.fragment_mine) {
    private lateinit var historyAdapter: HistoryBookAdapter
    /**
     * Backing list handed to the adapter at construction; it is cleared and refilled, never
     * reassigned.
     */
    private val historyList = mutableListOf<ReadingHistoryItem>()

    private val favoriteList = mutableListOf<BookItemBean>()
    private lateinit var favoriteAdapter: FavoriteBookAdapter

    /**
     * The lists are set up before the loads so the isInitialized guards pass and the first data
     * reaches the adapters.
     */
    override fun initView() {
        initHistoryList()
        initFavoriteList()
        loadHistoryData()
        loadFavoriteData()


        binding.tvViewMore.throttleClick{
            HistoryListActivity.start(requireContext())
        }

        binding.tvManageCollection.throttleClick {
            FavoriteListActivity.start(requireContext())
        }
        binding.rlAbout.throttleClick {
            AboutUsActivity.start(requireContext())
        }
        binding.rlMessage.throttleClick {
            ContactActivity.start(requireContext())
        }
        binding.rlPrivacy.throttleClick {
            WebViewActivity.start(requireContext(), "https://app.example/legal/privacy.html")
        }

        binding.rlClean.throttleClick {
            WebViewActivity.start(requireContext(), "https://app.example/legal/user.html")
        }

        // The container is emptied before the flag check, so an earlier ad view is removed even
        // when no new ad is requested.
        binding.feedContainer?.removeAllViews()
        if(SerialConfig.adFlag==1){
            AdUtil.requestFeedsAd(requireActivity(),binding.feedContainer)

        }

    }
    private fun initHistoryList() {
        historyAdapter = HistoryBookAdapter(historyList) { historyItem ->
            val bookItem = BookItemBean(historyItem.bookId,historyItem.bookName,historyItem.bookName,"",historyItem.coverUrl)
            ComicDetailActivity.start(requireContext(), bookItem)
        }
        binding.rvHistoryList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = historyAdapter
        }
    }

    private fun initFavoriteList() {
        favoriteAdapter = FavoriteBookAdapter(favoriteList) { book ->
            ComicDetailActivity.start(requireContext(), book)
        }
        binding.rvFavoriteList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = favoriteAdapter
        }
    }

    private fun loadHistoryData() {
        try {
            val historyJson = requireContext()
                .getSharedPreferences("reading_history", Context.MODE_PRIVATE)
                .getString("history_list", null)
            if (historyJson != null) {
                // The TypeToken keeps the generic element type for Gson; malformed JSON throws
                // here and lands in the catch block.
                val historyItems = Gson().fromJson<List<ReadingHistoryItem>>(
                    historyJson,
                    object : TypeToken<List<ReadingHistoryItem>>() {}.type
                )
                historyList.clear()
                // Caps the row at the first 10 stored entries; with 25 saved, entries 0 to 9 are
                // shown.
                historyList.addAll(historyItems.take(10))
                if (::historyAdapter.isInitialized) {
                    historyAdapter.updateData(historyList)
                }
            } else {
                historyList.clear()
                if (::historyAdapter.isInitialized) {
                    historyAdapter.updateData(historyList)
                }
            }
            updateHistoryEmptyState()
        } catch (e: Exception) {
            // Any failure, including a parse error, leaves an empty list and the empty-state text
            // instead of crashing the screen.
            e.printStackTrace()
            historyList.clear()
            if (::historyAdapter.isInitialized) {
                historyAdapter.updateData(historyList)
            }
            updateHistoryEmptyState()
        }
    }

    private fun loadFavoriteData() {
        try {
            val favJson = requireContext()
                .getSharedPreferences("fav_books", Context.MODE_PRIVATE)
                .getString("fav_list", null)
            if (favJson != null) {
                val items = Gson().fromJson<List<BookItemBean>>(
                    favJson,
                    object : TypeToken<List<BookItemBean>>() {}.type
                )
                favoriteList.clear()
                // Unlike history, favorites are not capped and every stored entry is shown.
                favoriteList.addAll(items)
                if (::favoriteAdapter.isInitialized) {
                    favoriteAdapter.updateData(favoriteList)
                }
            } else {
                favoriteList.clear()
                if (::favoriteAdapter.isInitialized) {
                    favoriteAdapter.updateData(favoriteList)
                }
            }
            updateFavoriteEmptyState()
        } catch (e: Exception) {
            e.printStackTrace()
            favoriteList.clear()
            if (::favoriteAdapter.isInitialized) {
                favoriteAdapter.updateData(favoriteList)
            }
            updateFavoriteEmptyState()
        }
    }

    private fun updateHistoryEmptyState() {
        val isEmpty = historyList.isEmpty()
        // The list and the empty text are always set opposite to each other, so exactly one of
        // them is visible.
        binding.rvHistoryList.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding.tvHistoryEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    private fun updateFavoriteEmptyState() {
        val isEmpty = favoriteList.isEmpty()
        binding.rvFavoriteList.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding.tvFavoriteEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        // 页面重新显示时刷新数据
        loadHistoryData()
        loadFavoriteData()
    }

    /**
     * Left empty; data is loaded in initView and onResume instead.
     */
    override fun initData() {
        
    }
}
