/*
 * Reacts to a preset-selection event by updating the preset list and applying that preset to the
 * audio equalizer. When the event carries a preset, it first clears the first flag on every preset
 * item in the list adapter and marks this observer's position as selected. Then, if the owner
 * fragment has an Equalizer, it does one of two things. If no band settings are cached under the
 * preset's name, it applies the preset through the owner. Otherwise it stores the name as the
 * current preset and replays each cached band level to both the media session and the on-screen
 * equalizer view. Last, the second fragment's view model records the preset name as its selected
 * key.
 */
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

public final class EqualizerPresetObserver implements Observer<Event<? extends Preset>> {
    /**
     * Used only at the end, for the selected-key update; every other step goes through owner.
     */
    public final EqualizerFragment fragment;
    /**
     * Supplies the view binding, the Equalizer, the view models and applyPreset.
     */
    public final EqualizerFragment owner;
    /**
     * List index of the preset this observer stands for; it becomes the adapter's selection and is
     * passed to applyPreset.
     */
    public final int position;

    /**
     * The constructor takes its arguments in a different order from the fields: the first argument
     * becomes owner and the third becomes fragment.
     */
    public EqualizerPresetObserver(EqualizerFragment equalizerFragment, int position, EqualizerFragment equalizerFragment2) {
        this.owner = equalizerFragment;
        this.position = position;
        this.fragment = equalizerFragment2;
    }

    @Override
    public final void onChanged(Event<? extends Preset> event) {
        Preset preset;
        EqualizerFragment equalizerFragment = this.owner;
        int position = this.position;
        EqualizerFragment equalizerFragment2 = this.fragment;
        Intrinsics.checkNotNullParameter(equalizerFragment, "this$0");
        Intrinsics.checkNotNullParameter(equalizerFragment2, "$fragment");
        // A null event, or an event whose value is null, changes nothing.
        if (event != null && (preset = (Preset) event.getValue()) != null) {
            RecyclerView.Adapter adapter = equalizerFragment.getBinding().bandList.getAdapter();
            // Any adapter that is not an EqualizerPresetAdapter gives null, so the flag reset and
            // the selection below are skipped.
            EqualizerPresetAdapter presetAdapter = adapter instanceof EqualizerPresetAdapter ? (EqualizerPresetAdapter) adapter : null;

            if (presetAdapter != null) {
                // Sets the first flag to false on the view model of every preset item. Items of
                // other ListItem types, and preset items without a view model, are passed over.
                Iterator<ListItem> it = presetAdapter.getContentItems().iterator();

                while(it.hasNext()) {
                    ListItem next = it.next();
                    ListItem.EqualizerPresetItem presetItem = next instanceof ListItem.EqualizerPresetItem ? (ListItem.EqualizerPresetItem) next : null;

                    if (presetItem != null) {
                        PresetViewModel viewModel = presetItem.getViewModel();

                        if (viewModel != null) {
                            viewModel.getFirstFlagData().setValue(Boolean.FALSE);
                        }
                    }
                }
            }

            // Runs even when no Equalizer is available, so the list shows the choice regardless of
            // the audio state.
            if (presetAdapter != null) {
                presetAdapter.setSelectedPreset(position);
            }

            // Without an Equalizer, neither the band changes nor the selected-key update take
            // place.
            Equalizer equalizer = equalizerFragment.getEqualizer();
            if (equalizer != null) {
                EqualizerViewModel viewModel = equalizerFragment.getEqualizerViewModel();

                String name = preset.getName();
                viewModel.getClass();
                Intrinsics.checkNotNullParameter(name, "presetName");

                // Looks up band settings cached under the preset name. A null result means nothing
                // is cached, and the preset is applied from its own definition.
                JSONObject cachedBandSettings = viewModel.getSettingUseCase().getEqualizerPresets().get(name);

                boolean isReset;

                int numberOfBands = equalizer.getNumberOfBands();
                // isReset is true when the preset's count is at least the equalizer's band count.
                // For example, with 5 bands a count of 5 gives true and a count of 4 gives false.
                if (cachedBandSettings == null) {
                    int numberOfPreset = preset.getNumberOfPreset();

                    isReset = false;
                    if (numberOfPreset >= numberOfBands) {
                        isReset = true;
                    }

                    equalizerFragment.applyPreset(equalizer, position, preset, isReset);
                } else {
                    EqualizerViewModel viewModel2 = equalizerFragment.getEqualizerViewModel();
                    String name2 = preset.getName();
                    // A preset with a null name is stored in the repository as an empty string.
                    if (name2 == null) {
                        name2 = "";
                    }
                    SettingsUseCase2 settingsUseCase = viewModel2.getSettingUseCase();
                    settingsUseCase.getClass();
                    settingsUseCase.getRepository().setEqualizerPreset(name2);

                    // Visits band indices 0 through numberOfBands - 1; for example, 5 bands gives
                    // 0, 1, 2, 3, 4. The cached JSON is keyed by the band number as a string, and
                    // any band without a key keeps its current level.
                    Iterator bandIterator = kotlin.ranges.RangesKt.until(0, numberOfBands).iterator();

                    while (bandIterator.hasNext()) {

                        int band = ((IntIterator) bandIterator).nextInt();
                        if (cachedBandSettings.has(String.valueOf(band))) {

                            String cachedLevel;
                            try {
                                cachedLevel = cachedBandSettings.getString(String.valueOf(band));
                            } catch (JSONException e) {
                                // onChanged cannot declare the checked exception, so it is rethrown unchanged
                                throw sneakyThrow(e);
                            }
                            Intrinsics.checkNotNullExpressionValue(cachedLevel, "cachedBandSettings.getString(bands.toString())");
                            // parseInt throws NumberFormatException if the cached string is not an
                            // integer.
                            int level = Integer.parseInt(cachedLevel);

                            // Cached levels are offsets from the lowest band level
                            short[] bandLevelRange = equalizer.getBandLevelRange();
                            // If the range array is null, lowestLevel stays null and checkNotNull
                            // throws.
                            Short lowestLevel = null;
                            if (bandLevelRange != null) {
                                lowestLevel = bandLevelRange[0];
                            }
                            Intrinsics.checkNotNull(lowestLevel);

                            // Worked example: a lowest level of -1500 and a cached offset of 1200
                            // give -300, which is sent to the session.
                            int absoluteLevel = lowestLevel + level;
                            Log.d(EqualizerFragment.Companion.getTAG(), "Cached value => band: " + band + ", level: " + absoluteLevel);

                            MediaSessionConnection connection = equalizerFragment.getPlayerViewModel().getMediaSessionConnection();

                            connection.getClass();
                            Bundle extras = new Bundle();
                            // The band index and the absolute level are narrowed to short for the
                            // extras bundle.
                            extras.putShort("equalizer_band_id", (short) band);
                            extras.putShort("equalizer_band_level", (short) absoluteLevel);
                            connection.sendCommand("equalizer_set_band_level", extras, EqualizerCommand.INSTANCE);

                            // The view receives the raw offset (1200 in the example above), not
                            // the absolute level sent to the session.
                            equalizerFragment.getBinding().equalizerView.setBandLevel(band, level);
                        }
                    }

                }
                // Reached on both the applyPreset path and the cached path, but only when an
                // Equalizer exists.
                equalizerFragment2.getEqualizerViewModel().updateSelectedKey(preset.getName());
            }
        }
    }

    /**
     * Casting to the inferred type parameter lets a checked exception be thrown without a throws
     * clause. The method never returns normally; its RuntimeException return type only lets
     * callers write throw sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
