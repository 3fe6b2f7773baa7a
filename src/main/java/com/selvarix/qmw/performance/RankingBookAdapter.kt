/*
 * Shows a ranked list of books in a RecyclerView, and each row has a rank badge, a title, an
 * episode count, a rating and a cover. The rank is the row position plus one. Both the badge color
 * and the rating are worked out from that rank, not read from the book. updateData swaps the whole
 * list and redraws every row, while addData appends and announces only the new range. A tap on a
 * row passes that row's book to the optional callback.
 */
package com.selvarix.qmw.performance

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvarix.qmw.R
import com.selvarix.qmw.homepage.bean.BookItemBean
import com.selvarix.qmw.utils.ImageLoadUtil

/**
 * 排行榜列表适配器
 */
class RankingBookAdapter(
    private var bookList: List<BookItemBean>,
    private val onItemClickListener: ((BookItemBean) -> Unit)? = null
) : RecyclerView.Adapter<RankingBookAdapter.RankingBookViewHolder>() {
    
    /**
     * 更新数据（刷新）
     */
    fun updateData(newBookList: List<BookItemBean>) {
        // Swapping the reference and calling notifyDataSetChanged redraws every row, because no
        // per-item difference is computed.
        this.bookList = newBookList
        notifyDataSetChanged()
    }
    
    /**
     * 加载更多数据（追加）
     */
    fun addData(newBooks: List<BookItemBean>) {
        val oldSize = bookList.size
        // The plus operator builds a new list, and the inserted range starts at the old size. For
        // example, 20 existing plus 10 new books notifies positions 20 to 29.
        bookList = bookList + newBooks
        notifyItemRangeInserted(oldSize, newBooks.size)
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankingBookViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_ranking, parent, false)
        return RankingBookViewHolder(view)
    }
    
    override fun onBindViewHolder(holder: RankingBookViewHolder, position: Int) {
        val book = bookList[position]
        // Rank is 1-based, so position 0 becomes rank 1. The click listener is reset on every bind
        // so a recycled row reports the book it now shows. A tap does nothing when no callback was
        // given.
        holder.bind(book, position + 1)
        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(book)
        }
    }
    
    override fun getItemCount(): Int = bookList.size
    
    /**
     * 排行榜Item ViewHolder
     */
    class RankingBookViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        
        /**
         * The child views are looked up once per holder and reused on every bind.
         */
        private val tvRankBadge: TextView = itemView.findViewById(R.id.tv_rank_badge)
        private val ivBookCover: ImageView = itemView.findViewById(R.id.iv_book_cover)
        private val tvBookTitle: TextView = itemView.findViewById(R.id.tv_book_title)
        private val tvBookAuthor: TextView = itemView.findViewById(R.id.tv_book_author)
        private val tvRating: TextView = itemView.findViewById(R.id.tv_rating)
        private val ivStar: ImageView = itemView.findViewById(R.id.iv_star)
        
        /**
         * The title uses name and falls back to title only when name is empty; the author line
         * shows viewCount as the episode count.
         */
        fun bind(book: BookItemBean, rank: Int) {
            // 设置排名
            tvRankBadge.text = rank.toString()
            
            // 前3名使用黄色背景，其他使用灰色背景
            if (rank <= 3) {
                tvRankBadge.setBackgroundResource(R.drawable.circle_rank_yellow)
            } else {
                tvRankBadge.setBackgroundResource(R.drawable.circle_rank_gray)
            }
            
            // 设置书籍标题
            tvBookTitle.text = book.name.ifEmpty { book.title }
            
            // 设置作者信息（使用更新集数）
            tvBookAuthor.text = "更新至${book.viewCount}集"
            
            // 设置评分（根据排名生成）
            val rating = generateRating(rank)
            // One decimal place, formatted with the device's default locale.
            tvRating.text = String.format("%.1f", rating)
            
            // 设置封面
            if (book.coverUrl.isNotEmpty()) {
                // A non-empty URL is passed to ImageLoadUtil, and an empty one falls back to the
                // app icon.
                ImageLoadUtil.showImgWithDefault(ivBookCover, book.coverUrl)
            } else {
                ivBookCover.setImageResource(R.mipmap.ic_app)
            }
        }
        
        /**
         * 生成评分（根据排名生成，排名越靠前评分越高）
         */
        private fun generateRating(rank: Int): Float {
            // 1-5名依次为9.8、9.7、9.6、9.5、9.4，其后从8.9起每名降0.1，最低8.0
            return when (rank) {
                1 -> 9.8f
                2 -> 9.7f
                3 -> 9.6f
                4 -> 9.5f
                5 -> 9.4f
                else -> {
                    // Past rank 5 the rating is 9.0 less 0.1 per rank, so rank 6 gives 8.9 and
                    // rank 15 gives 8.0. From rank 16 on the value would fall below 8.0 and is
                    // held at 8.0.
                    val decrement = (rank - 5) * 0.1f
                    (9.0f - decrement).coerceAtLeast(8.0f)
                }
            }
        }
    }
}
