/*
 * Drives the equalizer screen, which has a band slider view and a preset list, both tied to the
 * player's Equalizer from the activity-scoped player view model. On view creation it reads the
 * band frequencies and level range from that Equalizer. It then builds the preset list with a
 * custom entry first and selects the saved preset. Each stored band level is resent through the
 * media session. Later changes arrive through observer objects bound to the view lifecycle, and
 * applyPreset sends a chosen preset to the media session and records its name.
 */
package app.ui2

import android.media.audiofx.Equalizer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import logging.Logger
import app.observer.DispatchingObserver
import app.observer.ObserverDispatcher2
import app.livedata.observeEvent
import app.viewmodel2.ItemPresetViewModelFactory
import app.viewmodel2.PresetViewModel
import app.viewmodel2.TitleHeaderViewModel
import app.viewmodel2.ToolbarState
import jp.alvono.recmusic.R
import app.databinding.FragmentEqualizerBinding
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.model.Preset
import app.ui.list.EqualizerPresetAdapter
import jp.alvono.recmusic.ui.fragment.AutoClearedValue
import jp.alvono.recmusic.ui.viewmodel.EqualizerViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import org.json.JSONObject
import javax.inject.Inject

/**
 * イコライザ設定画面
 */
class EqualizerFragment : HiltEqualizerFragment() {

    companion object {
        val TAG = EqualizerFragment::class.java.simpleName
    }

    var binding: FragmentEqualizerBinding by AutoClearedValue(this)

    @Inject
    lateinit var toolbarAssistedFactory: TitleHeaderViewModel.TitleHeaderViewModelFactory
    /**
     * Built lazily on first access in onCreateView, when the fragment is attached so getString
     * works; ToolbarState is the factory that passes the title and icons.
     */
    private val toolbarViewModel: TitleHeaderViewModel by viewModels {
        ToolbarState(
            factory = toolbarAssistedFactory,
            title = getString(R.string.setting_equalizer),
            rightIcon = R.drawable.empty_drawable,
            leftIcon = R.drawable.ic_vector_arrow_left
        )
    }

    val equalizerViewModel: EqualizerViewModel by viewModels()

    /**
     * Scoped to the activity, so the Equalizer and media session connection are the player's own,
     * shared across screens.
     */
    val playerViewModel by activityViewModels<MainActivityForPlayerViewModel>()

    /**
     * Set in onViewCreated from the player view model; stays null when the player has no
     * Equalizer, and then no bands or presets are set up.
     */
    var equalizer: Equalizer? = null

    /**
     * Rebuilt in onViewCreated with the custom entry at index 0 followed by the device presets in
     * device order, so index 1 is device preset 0; applyPreset relies on that when resetting.
     */
    val presets: ArrayList<Preset> = arrayListOf()

    @Inject
    lateinit var itemPresetViewModelFactory: PresetViewModel.Factory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate<FragmentEqualizerBinding>(
                inflater,
                R.layout.fragment_equalizer,
                container,
                false
            ).apply {
                // Lets layout expressions observe LiveData from equalizerViewModel and stop when
                // the view is destroyed.
                lifecycleOwner = viewLifecycleOwner
                presetsBar.setViewModel(toolbarViewModel)
                viewModel = equalizerViewModel
            }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        equalizer = playerViewModel.equalizer?.apply {
            val bandNumber = this.numberOfBands

            // Band levels are in millibels; levelMax is the span max − min, e.g. −1500..1500 gives
            // 3000, so sliders run from 0 to the span and stored values are offsets from the
            // minimum. A missing range counts as 0.
            val levelRange = bandLevelRange?.get(0)?.toInt() ?: 0
            val levelMax = levelRange * -1 + (bandLevelRange?.get(1)?.toInt() ?: 0)

            // getCenterFreq returns milliHertz, so dividing by 1000 gives Hz: 60000 becomes 60.
            val bandList = IntRange(0, bandNumber - 1).map {
                this.getCenterFreq(it.toShort())
            }.map {
                it / 1000
            }
            bandList.forEach {
                Logger.d("Center frequency: $it Hz")
            }

            binding.apply {
                equalizerView.setBands(bandList)
                equalizerView.setMax(levelMax)
                equalizerView.bandListener = equalizerViewModel.bandLevelListener
                equalizerView.setupBands()
                this.bandList.apply {
                    val linearLayoutManager = LinearLayoutManager(requireActivity().applicationContext)
                    layoutManager = linearLayoutManager
                    val dividerItemDecoration =
                        DividerItemDecoration(this@EqualizerFragment.context, linearLayoutManager.orientation)
                    // With no context or no drawable, the decoration keeps its default divider.
                    this@EqualizerFragment.context?.apply {
                        getDrawable(R.drawable.divider_bottom_sheet)?.apply {
                            dividerItemDecoration.setDrawable(this)
                        }
                    }
                    addItemDecoration(dividerItemDecoration)
                    isNestedScrollingEnabled = true
                    // The casts after submitItems rely on this adapter type and the
                    // LinearLayoutManager set above.
                    adapter = EqualizerPresetAdapter(this@EqualizerFragment)
                }
            }

            presets.clear()
            // The custom entry gets numberOfPresets + 1, never below the device preset count, so
            // applyPreset treats it as non-device; with 5 device presets it gets 6.
            val customPresetPosition = this.numberOfPresets
            val customPresetName = getString(R.string.setting_equalizer_custom)
            presets.add(
                Preset(
                    (customPresetPosition + 1).toShort(),
                    customPresetName
                )
            )
            // イコライザ設定の読み込み
            val settingPresetName = equalizerViewModel.getSettingsJson().let {
                if (it.isEmpty()) {
                    equalizerViewModel.updateSelectedName(customPresetName)
                    customPresetName
                } else {
                    it
                }
            }

            // With zero device presets this range is empty and only the custom entry remains.
            val presetList = IntRange(0, customPresetPosition - 1).map {
                this.getPresetName(it.toShort())
            }
            presetList.forEachIndexed { index, name ->
                presets.add(Preset(index.toShort(), name))
            }
            // Stays 0, the custom entry, when no name matches; if names repeat, the last match
            // wins.
            var selectedPosition = 0
            val itemList = presets.mapIndexed { index, preset ->
                val isSelected = settingPresetName == preset.name
                if (isSelected) {
                    selectedPosition = index
                }
                // The view model is keyed by preset name in this fragment's store, so one made
                // earlier for that name is returned again and the isEditable and isSelected given
                // here only count on first creation.
                ListItem.EqualizerPresetItem(
                    viewModel =
                    ViewModelProvider(
                        this@EqualizerFragment,
                        ItemPresetViewModelFactory(
                            preset = preset,
                            factory = itemPresetViewModelFactory,
                            isEditable = equalizerViewModel.enabledState.value ?: false,
                            isSelected = isSelected
                        )
                    ).get(preset.name, PresetViewModel::class.java)
                        .apply {
                            // Each item's events go to an observer given its list index, removed
                            // together with the view.
                            eventView.observe(
                                viewLifecycleOwner,
                                EqualizerPresetObserver(this@EqualizerFragment, index, this@EqualizerFragment)
                            )
                        },
                    preset = preset
                    ) as ListItem
            }
            (binding.bandList.adapter as EqualizerPresetAdapter).submitItems(itemList)
            (binding.bandList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(selectedPosition, 0)

            // An empty object stands in when no band levels were saved, so the has() checks below
            // are just false.
            val oldParamsJson = equalizerViewModel.settingUseCase.repository.equalizerSettingsBandLevel
            val oldParams =
                if (oldParamsJson == null) JSONObject() else JSONObject(
                    oldParamsJson
                )
            val presetName = equalizerViewModel.getSettingsJson()

            // Per band, the selected preset's saved JSON wins over the older band-level JSON; a
            // band found in neither keeps its current level.
            val equalizerPresetJson =
                equalizerViewModel.settingUseCase.getEqualizerPresets()[presetName]
            (0 until this.numberOfBands).forEach { bands ->
                val bandSetting =
                    if (equalizerPresetJson != null &&
                        equalizerPresetJson.has("$bands")
                    ) equalizerPresetJson
                    else if (oldParams.has("$bands")) oldParams
                    else return@forEach
                // Stored values are offsets from the minimum: 1200 with minimum −1500 sends −300
                // to the player while the view gets 1200. With no level range the whole apply
                // block ends here, skipping later bands and updateSelectedKey.
                val value: Int = bandSetting.getString(bands.toString()).toInt()
                val level = value + (this.bandLevelRange?.get(0) ?: return@apply)
                // The command's reply is ignored; the view is updated without waiting for it.
                playerViewModel.mediaSessionConnection.sendCommand(
                    "equalizer_set_band_level",
                    Bundle().apply {
                        putShort("equalizer_band_id", bands.toShort())
                        putShort("equalizer_band_level", level.toShort())
                    }
                ) { _, _ ->
                }
                binding.equalizerView.setBandLevel(bands, value)
            }
            equalizerViewModel.updateSelectedKey(presetName)
        }

        // These are registered even when no Equalizer was found, and all end with the view
        // lifecycle.
        equalizerViewModel.apply {
            enabledState.observe(
                viewLifecycleOwner,
                SwitchObserver3(
                    this@EqualizerFragment,
                    5
                )
            )

            presetStateSource.observeEvent(
                viewLifecycleOwner,
                EqualizerPresetDeleteHandler(this, this@EqualizerFragment)
            )

            bandLevelListener.observe(viewLifecycleOwner,
                ObserverDispatcher2(
                    this@EqualizerFragment,
                    5
                )
            )

            equalizerStateSource.observe(viewLifecycleOwner,
                DispatchingObserver(
                    this@EqualizerFragment,
                    6
                )
            )
        }

        toolbarViewModel.leftClickLiveData.observeEvent(
            viewLifecycleOwner,
            PlaylistActionLambda(
                this,
                this
            )
        )

        playerViewModel.isPlayerVisible.observe(viewLifecycleOwner, ChangeObserver(
            this@EqualizerFragment,
            5
        ))
    }

    fun applyPreset(v: Equalizer, adapterPosition: Int, preset: Preset, isReset: Boolean) {
        // Does nothing when this preset is already the saved one, unless isReset forces it again.
        if (equalizerViewModel.getSettingsJson() != preset.name || isReset) {
            // Device presets have numbers below the device count and go straight to the media
            // session; equalizerState is set only when the command replies.
            if (preset.numberOfPreset < v.numberOfPresets) {
                playerViewModel.mediaSessionConnection.sendCommand(
                    "equalizer_use_preset",
                    Bundle().apply {
                        putShort("equalizer_preset_position", preset.numberOfPreset)
                    }
                ) { _,_ ->
                    equalizerViewModel.equalizerState.value = v
                }
            } else {
                // Reset equalizer.
                if (isReset) {
                    // Resetting the custom entry applies presets[1], the first device preset, so
                    // the list needs at least one device preset; the Equalizer is turned on before
                    // it is published.
                    playerViewModel.mediaSessionConnection.sendCommand(
                        "equalizer_use_preset",
                        Bundle().apply {
                            putShort("equalizer_preset_position", presets[1].numberOfPreset)
                        }
                    ) { _, _ ->
                        run {
                            v.enabled = true
                            equalizerViewModel.equalizerState.value = v
                        }
                    }
                }

                // Only the custom entry gets its row marked here; device presets get no selection
                // call from this method.
                binding.bandList.adapter.run {
                    (this as? EqualizerPresetAdapter)?.setSelectedPreset(adapterPosition)
                }
            }
            // The name is saved at once, before any command reply arrives.
            equalizerViewModel.updateSelectedName(preset.name)
        }
    }

}
