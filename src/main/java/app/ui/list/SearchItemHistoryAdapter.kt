/*
 * Lists search history entries, with one data-bound row for each SearchItemHistory.
 * onCreateViewHolder inflates item_search_history and gives each new binding the shared view model
 * once. onBindViewHolder then only swaps the row's itemHistory, so a recycled row keeps its view
 * model. The row count follows items, and assigning a new list calls no notify method here.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchHistoryItemBinding
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.SearchItemHistory
import jp.alvono.recmusic.ui.viewmodel.SearchItemHistoryViewModel

class SearchItemHistoryAdapter(val viewModel: SearchItemHistoryViewModel) : BaseRecyclerAdapter() {
    var items: List<SearchItemHistory> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        // The cast holds because every holder comes from onCreateViewHolder below.
        val dataBindingViewHolder = holder as SearchItemHistoryViewHolder
        dataBindingViewHolder.binding.itemHistory = item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<SearchHistoryItemBinding>(inflater, R.layout.item_search_history, parent, false)
        binding.setViewModel(viewModel)
        return SearchItemHistoryViewHolder(binding)
    }

    class SearchItemHistoryViewHolder(val binding: SearchHistoryItemBinding) :
            RecyclerView.ViewHolder(binding.root)
}
