/*
 * Maps eight settings ListItem subclasses to view types 201 to 208, each with its own layout, and
 * binds each item's fields onto the matching generated binding class. getItemViewType,
 * getLayoutResource and the when in onBindViewHolder must agree on these codes, because the
 * binding is cast without a check. Header and footer positions, and unlisted content types, go to
 * MusicListAdapter. The two edit-text row types also set up their text fields for multi-line
 * wrapping, a clear-icon text watcher and a touch listener.
 */
package app.ui.list

import app.ui3.ClearIconTextWatcher
import app.ui3.EditTextTouchListener
import app.ui.binding.BindingViewHolder as ListItemViewHolder
import jp.alvono.recmusic.R
import app.databinding.ItemListMenuTitleBinding
import app.databinding.ItemListSettingBinding
import app.databinding.ItemListSettingEditTextBinding
import app.databinding.SettingItemEditTextBinding2
import app.databinding.ItemListSettingInformationBinding
import app.databinding.ItemListSettingMiddleTitleBinding
import app.databinding.SettingItemBinding3
import app.databinding.ItemListSettingSwitchBinding
import jp.alvono.recmusic.model.ListItem
import android.widget.TextView
import java.util.Collections
import java.util.WeakHashMap

/**
 * 設定リスト用のアダプタ
 *
 * @param initialHeader ヘッダーアイテムの初期リスト
 * @param initialItem データセットの初期リスト
 * @param initialFooter フッターアイテムの初期リスト
 */
class SettingsListAdapter(
    initialHeader: List<ListItem> = emptyList(),
    initialItem: List<ListItem> = emptyList(),
    initialFooter: List<ListItem> = emptyList()
) : MusicListAdapter(initialHeader, initialItem, initialFooter) {

    /**
     * Records which text fields already carry a ClearIconTextWatcher, so rebinding a recycled row
     * does not add a second watcher. The set is backed by a WeakHashMap, so its entries do not
     * keep discarded views alive and drop out once a view is collected.
     */
    private val watchedFields: MutableSet<TextView> = Collections.newSetFromMap(WeakHashMap())

    override fun getLayoutResource(viewType: Int): Int {
        return when (viewType) {
            201 -> R.layout.item_list_menu_title
            202 -> R.layout.item_list_setting
            203 -> R.layout.item_list_setting_no_arrow
            204 -> R.layout.item_list_setting_switch
            205 -> R.layout.item_list_setting_information
            206 -> R.layout.item_list_setting_edit_text
            207 -> R.layout.item_list_setting_middle_title
            208 -> R.layout.item_list_setting_edit_text_with_button
            else -> super.getLayoutResource(viewType)
        }
    }

    /**
     * The eight content subclasses map to 201 to 208 in the same order used by getLayoutResource;
     * any other content item gets the base class's type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isContentPosition(position)) {
            val item = contentItems[toContentPosition(position)]
            when (item) {
                is ListItem.MenuTitleItem -> 201
                is ListItem.SettingItem -> 202
                is ListItem.SettingNoArrowItem -> 203
                is ListItem.SettingSwitchItem -> 204
                is ListItem.SettingInformationItem -> 205
                is ListItem.SettingEditTextItem -> 206
                is ListItem.SettingMiddleTitleItem -> 207
                is ListItem.SettingEditTextWithButtonItem -> 208
                else -> super.getItemViewType(position)
            }
        } else {
            return super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: ListItemViewHolder, position: Int) {
        // Header and footer rows are bound entirely by the base class.
        if (!isContentPosition(position)) {
            super.onBindViewHolder(holder, position)
            return
        }
        val item = contentItems[toContentPosition(position)]
        when (item) {
            is ListItem.MenuTitleItem -> {
                val binding = holder.binding as ItemListMenuTitleBinding
                // A menu title row binds only a title resource, with no view model.
                binding.titleRes = item.titleRes
            }
            is ListItem.SettingItem -> {
                val binding = holder.binding as ItemListSettingBinding
                binding.setTitleRes(item.titleRes)
                binding.setViewModel(item.viewModel)
                binding.setSummary(item.currentValue)
                binding.setListener(item.itemType)
            }
            is ListItem.SettingNoArrowItem -> {
                val binding = holder.binding as SettingItemBinding3
                binding.titleRes = item.titleRes
                binding.viewModel = item.viewModel
                binding.itemType = item.itemType
            }
            is ListItem.SettingSwitchItem -> {
                val binding = holder.binding as ItemListSettingSwitchBinding
                binding.setPosition(item.titleRes)
                binding.viewModel = item.viewModel
                binding.setChecked(item.checked)
                binding.setItem(item.itemType)
            }
            is ListItem.SettingInformationItem -> {
                val binding = holder.binding as ItemListSettingInformationBinding
                binding.setCurrentText(item.currentText)
                binding.viewModel = item.viewModel
                binding.itemType = item.itemType
            }
            is ListItem.SettingEditTextItem -> {
                val binding = holder.binding as ItemListSettingEditTextBinding
                binding.setCurrentText(item.currentText)
                binding.setEnabledField(item.enabled)
                binding.setViewModel(item.viewModel)
                binding.itemType = item.itemType
                // These settings run on every bind; a recycled holder already carries its watcher
                // from an earlier bind, so the ClearIconTextWatcher is added only once per field.
                binding.editText.apply {
                    // With horizontal scrolling off and no line limit, long values wrap over
                    // several lines instead of scrolling sideways.
                    setHorizontallyScrolling(false)
                    maxLines = Int.MAX_VALUE
                    if (watchedFields.add(this)) addTextChangedListener(ClearIconTextWatcher(this))
                    // setOnTouchListener replaces any earlier listener, so unlike the text watcher
                    // it can safely be set on every bind without piling up.
                    setOnTouchListener(EditTextTouchListener(this))
                }
            }
            is ListItem.SettingEditTextWithButtonItem -> {
                val binding = holder.binding as SettingItemEditTextBinding2
                binding.setObservableText(item.currentText)
                binding.setViewModel(item.viewModel)
                binding.setSettingItem(item.itemType)
                // This is the same field setup as the plain edit-text row, and it uses the same
                // watchedFields set, so each field view gets at most one watcher.
                binding.inputField.apply {
                    setHorizontallyScrolling(false)
                    maxLines = Int.MAX_VALUE
                    if (watchedFields.add(this)) addTextChangedListener(ClearIconTextWatcher(this))
                    setOnTouchListener(EditTextTouchListener(this))
                }
            }
            is ListItem.SettingMiddleTitleItem -> {
                val binding = holder.binding as ItemListSettingMiddleTitleBinding
                binding.setIntValue(item.titleRes)
            }
            else -> super.onBindViewHolder(holder, position)
        }
    }
}
