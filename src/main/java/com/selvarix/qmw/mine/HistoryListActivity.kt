/*
 * Lists the browsing history stored as a Gson JSON array under "history_list" in the
 * "reading_history" preferences, newest first, with an empty-state text when there is nothing to
 * show. initView wires the adapter to one shared list and loads it, and onResume reloads, so every
 * return to the screen re-reads storage. A row click opens that book's detail page. The adapter's
 * delete callback rewrites the stored JSON without the matching record and then reloads. Every
 * load path ends in updateEmptyState, which shows either the list or the empty text.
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
import com.selvarix.qmw.databinding.ActivityHistoryListBinding
import com.selvarix.qmw.homepage.ComicDetailActivity
import com.selvarix.qmw.homepage.bean.BookItemBean
import com.selvarix.qmw.performance.ReadingHistoryItem

/**
 * 最近瀏覽歷史列表頁面
 *
 * 用於展示日期時間軸格式的最近瀏覽
 */
class HistoryListActivity : EngineToolbarActivity<ActivityHistoryListBinding>(R.layout.activity_history_list) {
    
    /**
     * Assigned in initView; loadHistoryData uses it, so loading must not run before that
     * assignment.
     */
    private lateinit var adapter: HistoryTimelineAdapter
    /**
     * The same instance is handed to the adapter and is cleared and refilled in place on every
     * load.
     */
    private val historyList = ArrayList<ReadingHistoryItem>()

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, HistoryListActivity::class.java))
        }
    }

    override fun initView() {
        // 設置狀態欄顏色和深色模式
        statusBarColor(ContextCompat.getColor(this, android.R.color.transparent))
        darkMode(true)
        title = "最近浏览"
        adapter = HistoryTimelineAdapter(historyList, { historyItem ->
            // 點擊書籍進入詳情頁面
            val bookBean = BookItemBean(
                historyItem.bookId,
                historyItem.bookName,
                historyItem.bookName,
                "",
                historyItem.coverUrl
            )
            // The detail page gets a BookItemBean built only from the record's id, name (passed in
            // two positions) and cover, with an empty string in the fourth position.
            ComicDetailActivity.start(this, bookBean)
        }) { historyItem ->
            // 刪除歷史記錄
            deleteHistoryItem(historyItem)
        }
        
        // 设置适配器
        binding.rvHistoryList.layoutManager = LinearLayoutManager(this)
        binding.rvHistoryList.adapter = adapter
        // 加載歷史數據

        loadHistoryData()
    }

    override fun initData() {}

    /**
     * 加載歷史數據
     */
    private fun loadHistoryData() {
        try {
            val sharedPreferences = getSharedPreferences("reading_history", MODE_PRIVATE)
            val json = sharedPreferences.getString("history_list", null)
            
            if (json != null) {
                val gson = Gson()
                val type = object : TypeToken<List<ReadingHistoryItem>>() {}.type
                val list = gson.fromJson<List<ReadingHistoryItem>>(json, type)
                
                // Clearing first stops repeated loads, one per onResume, from appending
                // duplicates; the descending sort turns stored times 300, 100, 200 into 300, 200,
                // 100.
                historyList.clear()
                // 按時間倒序排列
                historyList.addAll(list.sortedByDescending { it.lastReadTime })
                adapter.updateData(historyList)
            } else {
                // No stored key means no history yet, and the screen shows the empty state.
                historyList.clear()
                adapter.updateData(historyList)
            }
            
            // 更新空數據狀態
            updateEmptyState()
        } catch (e: Exception) {
            // Any read or parse failure is printed to the log and leaves the screen in the empty
            // state.
            e.printStackTrace()
            historyList.clear()
            adapter.updateData(historyList)
            updateEmptyState()
        }
    }
    
    /**
     * 更新空數據狀態顯示
     */
    private fun updateEmptyState() {
        val isEmpty = historyList.isEmpty()
        binding.rvHistoryList.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding.tvHistoryEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    /**
     * 刪除歷史記錄
     */
    private fun deleteHistoryItem(historyItem: ReadingHistoryItem) {
        try {
            val sharedPreferences = getSharedPreferences("reading_history", MODE_PRIVATE)
            val json = sharedPreferences.getString("history_list", null)
            
            // Without stored JSON there is nothing to delete, and the screen is left as it is.
            if (json != null) {
                val gson = Gson()
                val type = object : TypeToken<List<ReadingHistoryItem>>() {}.type
                val list = gson.fromJson<List<ReadingHistoryItem>>(json, type).toMutableList()
                
                // 移除匹配的歷史記錄
                list.removeAll { it.bookId == historyItem.bookId && it.lastReadTime == historyItem.lastReadTime }
                
                // A record is removed only when both bookId and lastReadTime match, so other
                // visits to the same book stay; every entry equal on both fields is removed.
                val newJson = gson.toJson(list)
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the reload just below already reads the new list.
                sharedPreferences.edit().putString("history_list", newJson).apply()
                
                // 重新加載數據
                loadHistoryData()

            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reading on each resume makes the list match storage whenever the screen comes back to
        // the front.
        loadHistoryData()
    }
}
