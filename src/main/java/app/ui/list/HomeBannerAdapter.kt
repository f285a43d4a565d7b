/*
 * Feeds a RecyclerView of banners from the mutable items list and inflates each row with data
 * binding. The shared view model is attached once, when a holder is created. The banner itself is
 * rebound on every bind, so a recycled holder keeps its view model and only swaps its banner.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HomeItemBannerBinding
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.HomeItemBanner
import jp.alvono.recmusic.ui.viewmodel.HomeItemBannerViewModel

class HomeBannerAdapter(val viewModel: HomeItemBannerViewModel)
    : RecyclerView.Adapter<HomeBannerAdapter.BannerViewHolder>(){
    /**
     * Callers replace or change this list themselves, and nothing in this adapter notifies the
     * RecyclerView when they do.
     */
    var items = mutableListOf<HomeItemBanner>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val banner = items[position]
        holder.binding.also {
            it.itemBanner = banner
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(
            DataBindingUtil.inflate<HomeItemBannerBinding>(
                LayoutInflater.from(parent.context), R.layout.item_home_banner,
                parent, false
            ).also { it.viewModel = viewModel }
        )
    }

    class BannerViewHolder(
        val binding: HomeItemBannerBinding
    ): RecyclerView.ViewHolder(binding.root)
}
