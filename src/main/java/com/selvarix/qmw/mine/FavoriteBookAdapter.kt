/*
 * Binds a list of BookItemBean to rows showing cover, title and reading progress, and passes row
 * clicks to an optional callback. updateData swaps the whole list and refreshes every row.
 * Progress comes from two SharedPreferences files: reading_progress stores the last read chapter
 * ID per book, and chapter_list_cache stores a JSON chapter list per series. The position of that
 * chapter in the list becomes the read count.
 */
package com.selvarix.qmw.mine

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvarix.qmw.R
import com.selvarix.qmw.homepage.bean.BookItemBean
import com.selvarix.qmw.utils.ImageLoadUtil

class FavoriteBookAdapter(
    private var favoriteList: List<BookItemBean>,
    private val onItemClickListener: ((BookItemBean) -> Unit)? = null
) : RecyclerView.Adapter<FavoriteBookAdapter.FavoriteViewHolder>() {

    /**
     * No diff is computed, so notifyDataSetChanged rebinds every visible row.
     */
    fun updateData(newList: List<BookItemBean>) {
        favoriteList = newList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_favorite_book, parent, false)
        return FavoriteViewHolder(view)
    }

    override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {
        val book = favoriteList[position]
        holder.bind(book)
        // The listener captures the book bound at this position, so a recycled holder reports its
        // new item. With no callback, a click does nothing.
        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(book)
        }
    }

    override fun getItemCount(): Int = favoriteList.size

    class FavoriteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivCover: ImageView = itemView.findViewById(R.id.iv_book_cover)
        private val tvTitle: TextView = itemView.findViewById(R.id.tv_book_title)
        private val tvProgress: TextView = itemView.findViewById(R.id.tv_read_progress)

        /**
         * The title falls back to book.title when name is empty.
         */
        fun bind(book: BookItemBean) {
            // 设置书籍标题
            tvTitle.text = if (book.name.isNotEmpty()) book.name else book.title
            
            // 获取阅读进度
            val progress = getReadProgress(book.id)
            // A zero count covers several cases: no stored chapter, a chapter not found in the
            // cached list, no cache, or a parse failure. All of them show "未开始".
            if (progress.first > 0) {
                // For example, a last read chapter at index 4 in a 20-item list gives "已读 5/20话".
                tvProgress.text = "已读 ${progress.first}/${progress.second}话"
            } else {
                tvProgress.text = "未开始"
            }
            
            // 加载封面图片
            if (book.coverUrl.isNotEmpty()) {
                // An empty URL uses the app icon instead of calling the loader.
                ImageLoadUtil.showImgWithDefault(ivCover, book.coverUrl)
            } else {
                ivCover.setImageResource(R.mipmap.ic_app)
            }
        }

        /**
         * 获取阅读进度
         * @return Pair<已读章节数, 总章节数>
         */
        private fun getReadProgress(seriesId: String): Pair<Int, Int> {
            // This runs on every bind and parses the cached JSON each time. Any exception, such as
            // malformed JSON, yields (0, 0).
            return try {
                val context = itemView.context
                val progressSp = context.getSharedPreferences("reading_progress", Context.MODE_PRIVATE)
                // The key is "book_" plus the ID. A null here means no last chapter is stored for
                // this book.
                val chapterId = progressSp.getString("book_$seriesId", null)
                
                // 从缓存中获取章节列表
                val cacheSp = context.getSharedPreferences("chapter_list_cache", Context.MODE_PRIVATE)
                // The same ID is used under a "series_" key, so both entries must share it for
                // progress to appear.
                val chaptersJson = cacheSp.getString("series_$seriesId", null)
                
                if (chaptersJson != null) {
                    val gson = Gson()
                    val type = object : TypeToken<List<ChapterInfo>>() {}.type
                    val chapters: List<ChapterInfo> = gson.fromJson(chaptersJson, type)
                    
                    val totalChapters = chapters.size
                    
                    // 找到已读的章节索引
                    val readIndex = if (chapterId != null) {
                        // The match is exact on the ID string. It gives -1 when the stored chapter
                        // is absent from the cached list.
                        chapters.indexOfFirst { it.id == chapterId }
                    } else {
                        -1
                    }
                    
                    // 已读章节数 = 最后阅读章节的索引 + 1（如果找到的话）
                    val readChapters = if (readIndex >= 0) readIndex + 1 else 0
                    
                    Pair(readChapters, totalChapters)
                } else {
                    Pair(0, 0)
                }
            } catch (e: Exception) {
                Pair(0, 0)
            }
        }

        /**
         * Gson fills these fields by name from the cached JSON. Only id takes part in matching.
         */
        private data class ChapterInfo(
            val id: String,
            val number: String
        )
    }
}
