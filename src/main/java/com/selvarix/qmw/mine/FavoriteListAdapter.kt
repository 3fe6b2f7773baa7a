/*
 * Binds FavoriteListItem rows into item_favorite_list views for the favorites RecyclerView. The
 * adapter only keeps a list reference, which updateData swaps out before redrawing every row with
 * notifyDataSetChanged. Row and delete clicks are not handled here; they go to the optional
 * callbacks the owner supplies, which receive the bound item.
 */
package com.selvarix.qmw.mine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvarix.qmw.R
import com.selvarix.qmw.utils.ImageLoadUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 收藏列表适配器
 */
class FavoriteListAdapter(
    private var favoriteList: List<FavoriteListItem>,
    private val onItemClickListener: ((FavoriteListItem) -> Unit)? = null,
    private val onDeleteClickListener: ((FavoriteListItem) -> Unit)? = null
) : RecyclerView.Adapter<FavoriteListAdapter.FavoriteListViewHolder>() {

    /**
     * Looks up its child views once, when the holder is created, and reuses them on every bind.
     */
    class FavoriteListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivCover: ImageView = itemView.findViewById(R.id.iv_book_cover)
        private val tvTitle: TextView = itemView.findViewById(R.id.tv_book_title)
        private val tvFavoriteTime: TextView = itemView.findViewById(R.id.tv_favorite_time)
        private val tvReadProgress: TextView = itemView.findViewById(R.id.tv_read_progress)
        private val ivDelete: ImageView = itemView.findViewById(R.id.iv_delete)

        fun bind(
            item: FavoriteListItem,
            onItemClickListener: ((FavoriteListItem) -> Unit)?,
            onDeleteClickListener: ((FavoriteListItem) -> Unit)?
        ) {
            val book = item.book

            // 设置标题
            tvTitle.text = if (book.name.isNotEmpty()) book.name else book.title

            // 设置收藏时间
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            // favoriteTime is epoch milliseconds, shown in the device's default locale, for
            // example "2024-01-05 09:30".
            tvFavoriteTime.text = dateFormat.format(Date(item.favoriteTime))

            // 设置阅读进度
            if (item.lastReadChapter.isNotEmpty() && item.lastReadPage > 0) {
                // Chapter "第3话" with page 7 shows "第3话 第7页"; with page 0 only "第3话" is shown; with
                // no chapter the text is "未开始" even if a page is stored.
                tvReadProgress.text = "${item.lastReadChapter} 第${item.lastReadPage}页"
            } else if (item.lastReadChapter.isNotEmpty()) {
                tvReadProgress.text = item.lastReadChapter
            } else {
                tvReadProgress.text = "未开始"
            }

            // 加载封面
            if (book.coverUrl.isNotEmpty()) {
                ImageLoadUtil.showImgWithDefault(ivCover, book.coverUrl)
            } else {
                // Books without a cover URL show the app icon instead of loading an image.
                ivCover.setImageResource(R.mipmap.ic_app)
            }

            // 点击条目跳转到详情页
            itemView.setOnClickListener {
                // The listeners are set again on every bind, so a recycled holder reports the item
                // it currently shows rather than an earlier one.
                onItemClickListener?.invoke(item)
            }

            // 点击删除按钮
            ivDelete.setOnClickListener {
                onDeleteClickListener?.invoke(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteListViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_favorite_list, parent, false)
        return FavoriteListViewHolder(view)
    }

    override fun onBindViewHolder(holder: FavoriteListViewHolder, position: Int) {
        val item = favoriteList[position]
        holder.bind(item, onItemClickListener, onDeleteClickListener)
    }

    override fun getItemCount(): Int = favoriteList.size

    /**
     * 更新数据
     */
    fun updateData(newList: List<FavoriteListItem>) {
        // Swaps in the new reference rather than copying it; full notifyDataSetChanged rebinds
        // every visible row.
        this.favoriteList = newList
        notifyDataSetChanged()
    }
}
