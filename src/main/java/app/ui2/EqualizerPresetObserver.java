package app.ui2;

import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

import app.event.Event;
import app.media2.EqualizerCommand;
import app.media2.MediaSessionConnection;
import app.ui.list.EqualizerPresetAdapter;
import app.usecase.SettingsUseCase2;
import app.viewmodel2.PresetViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.IntIterator;
import jp.alvono.recmusic.model.ListItem;
import jp.alvono.recmusic.model.Preset;
import jp.alvono.recmusic.ui.viewmodel.EqualizerViewModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reacts to a preset being chosen: clears every preset row's first flag, marks the chosen row,
 * then applies the preset either from the cached per-band levels or through applyPreset.
 */
public final class EqualizerPresetObserver implements Observer<Event<? extends Preset>> {
    public final EqualizerFragment fragment;
    public final EqualizerFragment owner;
    public final int position;

    public EqualizerPresetObserver(EqualizerFragment equalizerFragment, int i, EqualizerFragment equalizerFragment2) {
        this.owner = equalizerFragment;
        this.position = i;
        this.fragment = equalizerFragment2;
    }

    @Override
    public final void onChanged(Event<? extends Preset> event) {
        Preset preset;
        EqualizerFragment equalizerFragment = this.owner;
        int i = this.position;
        EqualizerFragment equalizerFragment2 = this.fragment;
        Intrinsics.checkNotNullParameter(equalizerFragment, "this$0");
        Intrinsics.checkNotNullParameter(equalizerFragment2, "$fragment");
        // A null event or an event with null content is ignored, so nothing in the list or the
        // equalizer changes.
        if (event != null && (preset = (Preset) event.getValue()) != null) {
            RecyclerView.Adapter adapter = equalizerFragment.getBinding().bandList.getAdapter();
            EqualizerPresetAdapter presetAdapter = adapter instanceof EqualizerPresetAdapter ? (EqualizerPresetAdapter) adapter : null;

            if (presetAdapter != null) {
                // Every preset row's firstFlagData is reset to false before the new selection is
                // marked, so only the newly chosen row can end up flagged.
                Iterator<ListItem> it = presetAdapter.getContentItems().iterator();

                while(it.hasNext()) {
                    ListItem next = it.next();
                    ListItem.EqualizerPresetItem preset2 = next instanceof ListItem.EqualizerPresetItem ? (ListItem.EqualizerPresetItem) next : null;

                    if (preset2 != null) {
                        PresetViewModel viewModel = preset2.getViewModel();

                        if (viewModel != null) {
                            viewModel.getFirstFlagData().setValue(Boolean.FALSE);
                        }
                    }
                }
            }

            if (presetAdapter != null) {
                presetAdapter.setSelectedPreset(i);
            }

            // Without an equalizer instance only the list selection changes; no levels are sent
            // and the selected key is not updated.
            Equalizer equalizer = equalizerFragment.getEqualizer();
            if (equalizer != null) {
                EqualizerViewModel viewModel = equalizerFragment.getEqualizerViewModel();

                String name = preset.getName();
                viewModel.getClass();
                Intrinsics.checkNotNullParameter(name, "presetName");

                JSONObject jSONObject2 = viewModel.getSettingUseCase().getEqualizerPresets().get(name);

                boolean b;

                int min_ = equalizer.getNumberOfBands();
                // With no cached entry for this preset name, the last argument to applyPreset is
                // true only when the preset's count is at least the band count, e.g. 5 against 5
                // bands gives true, 4 against 5 gives false.
                if (jSONObject2 == null) {
                    int number_of_preset = preset.getNumberOfPreset();

                    b = false;
                    if (number_of_preset >= min_) {
                        b = true;
                    }

                    equalizerFragment.applyPreset(equalizer, i, preset, b);
                } else {
                    EqualizerViewModel viewModel2 = equalizerFragment.getEqualizerViewModel();
                    String name2 = preset.getName();
                    // A null preset name is stored as the current name in its empty form rather
                    // than as null.
                    if (name2 == null) {
                        name2 = "";
                    }
                    SettingsUseCase2 settingsUseCase = viewModel2.getSettingUseCase();
                    settingsUseCase.getClass();
                    settingsUseCase.getRepository().setEqualizerPreset(name2);

                    // Bands run over the range built from 0 and the band count; a band whose index
                    // is missing from the cached JSON keeps its current level.
                    Iterator it2 = kotlin.ranges.RangesKt.until(0, min_).iterator();

                    while (it2.hasNext()) {

                        int band = ((IntIterator) it2).nextInt();
                        if (jSONObject2.has(String.valueOf(band))) {

                            String string;
                            try {
                                string = jSONObject2.getString(String.valueOf(band));
                            } catch (JSONException e) {
                                // onChanged cannot declare the checked exception, so it is rethrown unchanged
                                throw sneakyThrow(e);
                            }
                            Intrinsics.checkNotNullExpressionValue(string, "cachedBandSettings.getString(bands.toString())");
                            // A cached value that is not an integer string throws
                            // NumberFormatException out of onChanged.
                            int level = Integer.parseInt(string);

                            // Cached levels are offsets from the lowest band level
                            short[] bandLevelRange = equalizer.getBandLevelRange();
                            Short short_ = null;
                            if (bandLevelRange != null) {
                                short_ = bandLevelRange[0];
                            }
                            // Fails here when the equalizer returns no level range.
                            Intrinsics.checkNotNull(short_);

                            // Worked example: a lowest band level of -1500 and a cached 900 gives
                            // an absolute level of -600 sent to the player.
                            int level2 = short_ + level;
                            Log.d(EqualizerFragment.Companion.getTAG(), "Cached value => band: " + band + ", level: " + level2);

                            MediaSessionConnection connection = equalizerFragment.getPlayerViewModel().getMediaSessionConnection();

                            connection.getClass();
                            Bundle extras = new Bundle();
                            extras.putShort("equalizer_band_id", (short) band);
                            extras.putShort("equalizer_band_level", (short) level2);
                            // The session gets the absolute level, both values narrowed to short.
                            connection.sendCommand("equalizer_set_band_level", extras, EqualizerCommand.INSTANCE);

                            // The view gets the raw cached offset, not the absolute level sent to
                            // the session.
                            equalizerFragment.getBinding().equalizerView.setBandLevel(band, level);
                        }
                    }

                }
                equalizerFragment2.getEqualizerViewModel().updateSelectedKey(preset.getName());
            }
        }
    }

    /**
     * Throws any Throwable without wrapping it; the return type only lets callers write throw, and
     * it never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
