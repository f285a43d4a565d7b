/*
 * Shows equalizer presets as a single content view type, 215, on top of MusicListAdapter, which
 * starts with empty header, content and footer lists. Binding attaches each preset's view model
 * and the supplied lifecycle owner to the row. setSelectedPreset marks the checked preset by
 * writing each preset view model's firstFlagData, instead of rebinding the rows.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.BindingViewHolder as ListItemViewHolder
import app.databinding.PresetItemBinding
import jp.alvono.recmusic.model.ListItem

/**
 * イコライザープリセットリスト用のアダプタ
 *
 * @param lifecycleOwner LifecycleOwnerのインスタンス
 */
class EqualizerPresetAdapter(
    private val lifecycleOwner: LifecycleOwner
) : MusicListAdapter(emptyList(), emptyList(), emptyList()) {

    override fun getItemViewType(position: Int): Int {
        if (!isContentPosition(position)) {
            return super.getItemViewType(position)
        }
        val item = contentItems[toContentPosition(position)]
        return if (item is ListItem.EqualizerPresetItem) {
            215
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: ListItemViewHolder, position: Int) {
        if (!isContentPosition(position)) {
            super.onBindViewHolder(holder, position)
            return
        }
        val item = contentItems[toContentPosition(position)]
        if (item is ListItem.EqualizerPresetItem) {
            val binding = holder.binding as PresetItemBinding
            // The tag holds the adapter position, not the content index, so code that reads it
            // must allow for any header rows in front of the content.
            binding.icon.tag = position
            binding.setViewModel(item.viewModel)
            binding.lifecycleOwner = lifecycleOwner
            (holder.binding as PresetItemBinding).setLifecycleOwner(lifecycleOwner)
        } else {
            // Any content row that is not a preset is rejected with an exception, while header and
            // footer positions are passed to the base class above.
            throw IllegalArgumentException("Unknown item $item")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ListItemViewHolder(
            inflater.inflate(getLayoutResource(viewType), parent, false)
        )
        return binding
    }

    /**
     * 選択されたプリセットのみをチェック状態にする
     *
     * @param position 選択されたプリセットのアイテムポジション
     */
    fun setSelectedPreset(position: Int) {
        // index is a content index, so callers must pass a content position. For example, position
        // 2 sets true only on contentItems[2] and false on every other preset, and items that are
        // not presets are skipped.
        for ((index, item) in contentItems.withIndex()) {
            val item = item as? ListItem.EqualizerPresetItem ?: continue
            item.viewModel?.firstFlagData?.value = (index == position)
        }
    }
}
