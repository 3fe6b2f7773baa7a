/*
 * newInstance stores the tab index in the fragment's arguments. onViewCreated parses the whole
 * asset into a list of per-tab lists, takes the list at that index and hands it to a
 * RankingBookAdapter. The adapter's click callback opens ComicDetailActivity for the tapped book.
 */
package com.selvarix.qmw.performance

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvarix.qmw.R
import com.selvarix.qmw.homepage.ComicDetailActivity
import com.selvarix.qmw.homepage.bean.BookItemBean

/**
 * One tab's ranked books, from assets/ranking.json (a list of books per tab); a tap opens the
 * book's detail.
 */
class RankingFragment : Fragment(R.layout.fragment_ranking) {
    companion object {
        private const val ARG_TAB = "tab"

        fun newInstance(tab: Int) = RankingFragment().apply {
            arguments = Bundle().apply { putInt(ARG_TAB, tab) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A TypeToken keeps the nested generic type that Gson needs; a plain class literal would
        // lose it to erasure.
        val type = object : TypeToken<List<List<BookItemBean>>>() {}.type
        val tabs: List<List<BookItemBean>> = requireContext().assets.open("ranking.json").reader().use { Gson().fromJson(it, type) }
        view.findViewById<RecyclerView>(R.id.rv_ranking).apply {
            layoutManager = LinearLayoutManager(context)
            // The stored index must lie within the asset's outer list, or this throws.
            adapter = RankingBookAdapter(tabs[requireArguments().getInt(ARG_TAB)]) { book ->
                ComicDetailActivity.start(requireContext(), book)
            }
        }
    }
}
