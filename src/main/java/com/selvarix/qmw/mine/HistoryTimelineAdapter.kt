/*
 * Turns a list of reading-history records into a flat RecyclerView list where each run of records
 * sharing a relative-day label is preceded by a coloured date header. The list is rebuilt by
 * organizeData from the constructor list at construction and from a time-sorted copy on each
 * updateData call, and every adapter callback indexes into that rebuilt list. Both row kinds
 * inflate the same layout, and each holder shows its own views and hides the other kind's on every
 * bind, because recycled views keep whatever visibility they last had.
 */
package com.selvarix.qmw.mine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.selvarix.qmw.R
import com.selvarix.qmw.performance.ReadingHistoryItem
import com.selvarix.qmw.utils.ImageLoadUtil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 阅读历史时间轴适配器
 */
class HistoryTimelineAdapter(
    private var historyList: List<ReadingHistoryItem>,
    private val onItemClickListener: ((ReadingHistoryItem) -> Unit)? = null,
    private val onDeleteClickListener: ((ReadingHistoryItem) -> Unit)? = null
) : RecyclerView.Adapter<HistoryTimelineAdapter.TimelineViewHolder>() {

    // 内部数据类：用于处理分组展示
    sealed class TimelineItem {
        /**
         * Holds the text and colour resource already chosen by organizeData, so binding does no
         * date work.
         */
        data class DateHeader(val label: String, val colorRes: Int) : TimelineItem()
        data class HistoryItem(val item: ReadingHistoryItem) : TimelineItem()
    }

    /**
     * Flat list of headers and records; adapter positions index straight into it, so it must be
     * rebuilt before any notify call.
     */
    private val groupedItems = mutableListOf<TimelineItem>()

    companion object {
        private const val VIEW_TYPE_DATE_HEADER = 0
        private const val VIEW_TYPE_HISTORY_ITEM = 1
    }

    /**
     * This block must stay below the groupedItems declaration, since it runs in declaration order
     * and organizeData uses that list.
     */
    init {
        organizeData()
    }

    /**
     * 更新数据
     */
    fun updateData(newList: List<ReadingHistoryItem>) {
        // 确保按时间倒序
        this.historyList = newList.sortedByDescending { it.lastReadTime }
        // Sorting first matters because headers are only added when the label changes between
        // neighbours; records with the same label must therefore sit next to each other.
        organizeData()
        // Rebuilding can add or remove headers anywhere, so the whole list is rebound.
        notifyDataSetChanged()
    }

    /**
     * 组装数据：按日期分组
     */
    private fun organizeData() {
        // Cleared first so repeated calls replace the rows rather than append to them.
        groupedItems.clear()
        if (historyList.isEmpty()) return

        // 获取今天的日期（用于计算相对天数）
        val todayCal = Calendar.getInstance()
        val yearForToday = todayCal.get(Calendar.YEAR)
        val monthForToday = todayCal.get(Calendar.MONTH)
        val dayForToday = todayCal.get(Calendar.DAY_OF_MONTH)
        // 归零时间，只比较日期
        todayCal.set(yearForToday, monthForToday, dayForToday, 0, 0, 0)
        todayCal.set(Calendar.MILLISECOND, 0)

        var lastDateLabel: String? = null // 用于去重

        for (item in historyList) {
            val itemCal = Calendar.getInstance()
            itemCal.timeInMillis = item.lastReadTime
            // 只取日期部分用于比较
            val year = itemCal.get(Calendar.YEAR)
            val month = itemCal.get(Calendar.MONTH)
            val day = itemCal.get(Calendar.DAY_OF_MONTH)
            itemCal.set(year, month, day, 0, 0, 0)
            itemCal.set(Calendar.MILLISECOND, 0)

            // 计算相差天数
            val diff = todayCal.timeInMillis - itemCal.timeInMillis
            // Both calendars sit at local midnight, so the Long difference divided by 86,400,000
            // ms gives whole days. For example, a record from yesterday evening gives exactly
            // 86,400,000 and therefore 1. A timestamp later than today gives a negative value and
            // falls to the month-day branch.
            val dayDiff = (diff / (1000 * 60 * 60 * 24)).toInt()

            // 日期标签颜色：今天、昨天单独着色，其余使用默认灰色
            var colorRes = R.color.color_99

            // 生成日期标签
            val dateLabel = when (dayDiff) {
                0 -> {
                    // Only the 0 and 1 branches change the colour; every other label keeps
                    // color_99.
                    colorRes = R.color.color_017bff
                    "今天"
                }
                1 -> {
                    colorRes = R.color.color_18aa79
                    "昨天"
                }
                2 -> "前天"
                in 3..7 -> "${dayDiff}天前"
                else -> {
                    // Older records show a two-digit month and day in the default locale and time
                    // zone.
                    val sdf = SimpleDateFormat("MM-dd", Locale.getDefault())
                    sdf.format(Date(item.lastReadTime))
                }
            }

            // 如果日期变化，添加日期头部
            if (dateLabel != lastDateLabel) {
                // A header is added only when the label differs from the previous record's, so
                // consecutive records with one label share one header.
                groupedItems.add(TimelineItem.DateHeader(dateLabel, colorRes))
                lastDateLabel = dateLabel
            }

            // Every record gets its own row after any header, so the item count equals the record
            // count plus the number of headers.
            groupedItems.add(TimelineItem.HistoryItem(item))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (groupedItems[position]) {
            is TimelineItem.DateHeader -> VIEW_TYPE_DATE_HEADER
            is TimelineItem.HistoryItem -> VIEW_TYPE_HISTORY_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimelineViewHolder {
        // The view type comes from getItemViewType, so any value other than the two constants
        // means the type mapping and this switch disagree.
        return when (viewType) {
            VIEW_TYPE_DATE_HEADER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_history_timeline, parent, false)
                TimelineViewHolder.DateHeaderViewHolder(view)
            }
            VIEW_TYPE_HISTORY_ITEM -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_history_timeline, parent, false)
                TimelineViewHolder.HistoryItemViewHolder(view)
            }
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: TimelineViewHolder, position: Int) {
        val item = groupedItems[position]
        
        when (item) {
            is TimelineItem.DateHeader -> {
                (holder as TimelineViewHolder.DateHeaderViewHolder).bind(item)
            }
            is TimelineItem.HistoryItem -> {
                // True only when the following row is another record. For [header, A, B, header,
                // C], A gets true, while B and C get false because a header or the end follows
                // them.
                val hasNextItem = position < groupedItems.size - 1 &&
                        groupedItems[position + 1] is TimelineItem.HistoryItem
                (holder as TimelineViewHolder.HistoryItemViewHolder).bind(
                    item.item, 
                    hasNextItem, // 只有下一个仍是同一天的记录时才显示竖线
                    onItemClickListener, 
                    onDeleteClickListener
                )
            }
        }
    }

    override fun getItemCount(): Int = groupedItems.size

    abstract class TimelineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        
        // 日期头部 ViewHolder
        class DateHeaderViewHolder(itemView: View) : TimelineViewHolder(itemView) {
            /**
             * Found without a null check, unlike the book views below, so the shared layout must
             * contain this id.
             */
            private val tvDateBadge: TextView = itemView.findViewById(R.id.tv_date_badge)
            private val vTimeline: View = itemView.findViewById(R.id.v_timeline) // 使用竖线作为装饰，贯穿上下
            
            // 隐藏无关的头像和按钮
            private val ivCover: ImageView? = itemView.findViewById(R.id.iv_book_cover)
            private val tvTitle: TextView? = itemView.findViewById(R.id.tv_book_title)
            private val tvTime: TextView? = itemView.findViewById(R.id.tv_view_time)
            private val ivDelete: ImageView? = itemView.findViewById(R.id.iv_delete)

            fun bind(header: TimelineItem.DateHeader) {
                tvDateBadge.text = header.label
                // The colour resource comes from organizeData, so the badge gets blue for today,
                // green for yesterday and grey otherwise.
                tvDateBadge.setBackgroundColor(ContextCompat.getColor(itemView.context, header.colorRes))
                tvDateBadge.visibility = View.VISIBLE
                vTimeline.visibility = View.VISIBLE
                
                // 隐藏书籍相关信息
                ivCover?.visibility = View.GONE
                tvTitle?.visibility = View.GONE
                tvTime?.visibility = View.GONE
                // The safe calls leave the header bindable even if the layout lacks one of these
                // views.
                ivDelete?.visibility = View.GONE
            }
        }
        
        // 历史记录项 ViewHolder
        class HistoryItemViewHolder(itemView: View) : TimelineViewHolder(itemView) {
            private val ivCover: ImageView = itemView.findViewById(R.id.iv_book_cover)
            private val tvTitle: TextView = itemView.findViewById(R.id.tv_book_title)
            private val tvTime: TextView = itemView.findViewById(R.id.tv_view_time)
            private val ivDelete: ImageView = itemView.findViewById(R.id.iv_delete)
            private val vTimeline: View = itemView.findViewById(R.id.v_timeline)
            
            // 隐藏文本标签
            private val tvDateBadge: TextView = itemView.findViewById(R.id.tv_date_badge)

            fun bind(
                item: ReadingHistoryItem,
                hasNextItem: Boolean,
                onItemClickListener: ((ReadingHistoryItem) -> Unit)?,
                onDeleteClickListener: ((ReadingHistoryItem) -> Unit)?
            ) {
                tvTitle.text = item.bookName
                tvTime.text = formatTime(item.lastReadTime)

                // An empty URL never reaches the image loader and shows the app icon instead.
                if (item.coverUrl.isNotEmpty()) {
                    ImageLoadUtil.showImgWithDefault(ivCover, item.coverUrl)
                } else {
                    ivCover.setImageResource(R.mipmap.ic_app)
                }

                // 显示相关信息
                ivCover.visibility = View.VISIBLE
                tvTitle.visibility = View.VISIBLE
                tvTime.visibility = View.VISIBLE
                ivDelete.visibility = View.VISIBLE
                // Reset on each bind because this view may previously have held a header with the
                // badge shown.
                tvDateBadge.visibility = View.GONE

                // 控制时间轴线显示：后面没有同一天的记录时隐藏竖线
                vTimeline.visibility = if (hasNextItem) View.VISIBLE else View.INVISIBLE // 使用INVISIBLE保持占位
                
                // 绑定点击事件到整行
                (ivCover.parent as? View)?.setOnClickListener {
                    // Captures the item passed to this bind; the next bind replaces the listener,
                    // so a recycled row never reports its old record.
                    onItemClickListener?.invoke(item)
                }

                // Null callbacks still install a listener, but the click does nothing.
                ivDelete.setOnClickListener {
                    onDeleteClickListener?.invoke(item)
                }
            }

            private fun formatTime(timestamp: Long): String {
                // A new formatter per call, using the device's default locale and time zone, e.g.
                // "09:05".
                return SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(timestamp))
            }
        }
    }
}
