/*
 * Shows reading-history records as rows with a title, a relative read time and a cover, and hands
 * a clicked record to an optional callback. The adapter holds one list reference, which updateData
 * replaces as a whole before every row is rebound. Each HistoryViewHolder finds its views once. On
 * bind, it turns the stored millisecond timestamp into a label that runs from minutes ago, through
 * today, yesterday and the day before, to a month-day date.
 */
package com.selvarix.qmw.mine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selvarix.qmw.R
import com.selvarix.qmw.performance.ReadingHistoryItem
import com.selvarix.qmw.utils.ImageLoadUtil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 最近瀏覽書列表 Adapter
 *
 * @param historyList 書列表
 * @param onItemClickListener 點擊一項之後的回調
 */
class HistoryBookAdapter(
    private var historyList: List<ReadingHistoryItem>,
    private val onItemClickListener: ((ReadingHistoryItem) -> Unit)? = null
) : RecyclerView.Adapter<HistoryBookAdapter.HistoryViewHolder>() {

    /**
     * 更新資料
     */
    fun updateData(newList: List<ReadingHistoryItem>) {
        // Keeps the passed list itself, not a copy, so later changes the caller makes to it show
        // up on the next bind.
        historyList = newList
        // No per-item difference is computed, so every row is rebound after any change.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_history_book, parent, false)
        return HistoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val item = historyList[position]
        holder.bind(item)
        // The listener is set again on every bind, so a recycled holder calls back with its
        // current item; with no callback a click does nothing.
        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(item)
        }
    }

    override fun getItemCount(): Int = historyList.size

    class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per holder instead of on every bind.
         */
        private val ivCover: ImageView = itemView.findViewById(R.id.iv_book_cover)
        private val tvTitle: TextView = itemView.findViewById(R.id.tv_book_title)
        private val tvTime: TextView = itemView.findViewById(R.id.tv_view_time)
        fun bind(item: ReadingHistoryItem) {
            tvTitle.text = item.bookName
            tvTime.text = formatTime(item.lastReadTime)
            // 加载书籍封面
            if (item.coverUrl.isNotEmpty()) {
                ImageLoadUtil.showImgWithDefault(ivCover, item.coverUrl)
            } else {
                // 使用默认封面
                ivCover.setImageResource(R.mipmap.ic_app)
            }
        }

        /**
         * Rules are checked top to bottom, so the minute rules win over the day rules: a read 50
         * minutes ago, just after midnight, shows "50分钟前", not yesterday. A future timestamp gives
         * a negative diff and shows "刚刚". Minutes are truncated: a diff of 150000 ms gives 150000
         * / 60000 = 2, shown as "2分钟前".
         */
        private fun formatTime(timestamp: Long): String {
            val now = System.currentTimeMillis()
            val diff = now - timestamp
            val nowCalendar = Calendar.getInstance()
            val timeCalendar = Calendar.getInstance().apply { timeInMillis = timestamp }
            // Only clones are shifted, so nowCalendar keeps today's date for the same-day check.
            val yesterdayCalendar = (nowCalendar.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -1) }
            val dayBeforeCalendar = (nowCalendar.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -2) }
            return when {
                diff < 60 * 1000 -> "刚刚"
                diff < 60 * 60 * 1000 -> "${diff / (60 * 1000)}分钟前"
                // Both day-of-year and year must match, because day-of-year alone repeats every
                // year.
                timeCalendar.get(Calendar.DAY_OF_YEAR) == nowCalendar.get(Calendar.DAY_OF_YEAR) &&
                        timeCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR) -> {
                    // 同一天
                    val format = SimpleDateFormat("今天 HH:mm", Locale.getDefault())
                    format.format(Date(timestamp))
                }
                // Yesterday and the day before are counted back from today, so on 1 January the
                // previous evening still shows as yesterday.
                timeCalendar.get(Calendar.DAY_OF_YEAR) == yesterdayCalendar.get(Calendar.DAY_OF_YEAR) &&
                        timeCalendar.get(Calendar.YEAR) == yesterdayCalendar.get(Calendar.YEAR) -> {
                    // 昨天
                    val format = SimpleDateFormat("昨天 HH:mm", Locale.getDefault())
                    format.format(Date(timestamp))
                }
                timeCalendar.get(Calendar.DAY_OF_YEAR) == dayBeforeCalendar.get(Calendar.DAY_OF_YEAR) &&
                        timeCalendar.get(Calendar.YEAR) == dayBeforeCalendar.get(Calendar.YEAR) -> {
                    // 前天
                    val format = SimpleDateFormat("前天 HH:mm", Locale.getDefault())
                    format.format(Date(timestamp))
                }
                else -> {
                    // 其他日期，显示月日与时间
                    val format = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
                    // Anything older than the day before today, including earlier years, shows
                    // only month, day and time, without the year.
                    format.format(Date(timestamp))
                }
            }
        }
    }
}
