/*
 * Shows one book received in its intent and keeps two lists in shared preferences as JSON. The
 * recently viewed list is rewritten each time the screen opens; the favorites list labels the
 * button and changes on each tap. Every change reads the whole list, edits it and writes it back.
 */
package com.selvarix.qmw.homepage

import android.content.Context
import android.content.Intent
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvarix.qmw.R
import com.selvarix.qmw.base.EngineToolbarActivity
import com.selvarix.qmw.databinding.ActivityComicDetailBinding
import com.selvarix.qmw.homepage.bean.BookItemBean
import com.selvarix.qmw.performance.ReadingHistoryItem
import com.selvarix.qmw.utils.ImageLoadUtil

/**
 * A book's detail: opening it records the book in recently viewed, and its button adds it to or
 * takes it out of the favorites.
 */
class ComicDetailActivity : EngineToolbarActivity<ActivityComicDetailBinding>(R.layout.activity_comic_detail) {
    private lateinit var book: BookItemBean

    companion object {
        private const val EXTRA_BOOK = "book"

        @JvmStatic
        fun start(context: Context, book: BookItemBean) {
            context.startActivity(Intent(context, ComicDetailActivity::class.java).putExtra(EXTRA_BOOK, book))
        }
    }

    override fun initView() {
        // The base class runs this before initData, so book is set when initData uses it; a
        // missing extra fails the cast and throws.
        book = intent.getSerializableExtra(EXTRA_BOOK) as BookItemBean
        // Falls back to title when name is empty.
        title = book.name.ifEmpty { book.title }
        binding.tvUpdate.text = "更新至${book.viewCount}集"
        // The text is set either way; an empty viewCount only hides the view.
        binding.tvUpdate.visibility = if (book.viewCount.isEmpty()) View.GONE else View.VISIBLE
        if (book.coverUrl.isNotEmpty()) {
            ImageLoadUtil.showImgWithDefault(binding.ivCover, book.coverUrl)
        }
        binding.btnFavorite.setOnClickListener { toggleFavorite() }
        showFavoriteState(readList<BookItemBean>("fav_books", "fav_list").any { it.id == book.id })
    }

    override fun initData() {
        // The newest view goes first, and a book keeps one entry.
        val history = readList<ReadingHistoryItem>("reading_history", "history_list")
        // For example, stored [B, A] becomes [B] when A is opened, then [A, B] after the insert
        // below.
        history.removeAll { it.bookId == book.id }
        history.add(0, ReadingHistoryItem(book.id, title.toString(), book.coverUrl, System.currentTimeMillis()))
        saveList("reading_history", "history_list", history)
    }

    private fun toggleFavorite() {
        val favorites = readList<BookItemBean>("fav_books", "fav_list")
        // removeAll reports whether any copy matched. A match removes every copy; otherwise the
        // book is appended. Either way the label shows the new state.
        val removed = favorites.removeAll { it.id == book.id }
        if (!removed) {
            favorites.add(book)
        }
        saveList("fav_books", "fav_list", favorites)
        showFavoriteState(!removed)
    }

    private fun showFavoriteState(favorite: Boolean) {
        binding.btnFavorite.text = if (favorite) "已收藏" else "收藏"
    }

    /**
     * A missing or unreadable stored list reads as empty.
     */
    private inline fun <reified T> readList(name: String, key: String): MutableList<T> = try {
        val json = getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, null)
        // The reified TypeToken tells Gson the element type. A missing key gives null json, which
        // Gson turns into null and the caller into an empty list.
        Gson().fromJson<List<T>>(json, object : TypeToken<List<T>>() {}.type)?.toMutableList()
    } catch (e: Exception) {
        null
    } ?: mutableListOf()

    private fun saveList(name: String, key: String, list: List<Any>) {
        // apply updates the stored value in memory at once and writes to disk in the background.
        getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, Gson().toJson(list)).apply()
    }
}
