/*
 * Binds the equalizer screen: an on/off switch, an overlay over the equalizer view, a title text
 * whose click deletes the current preset, and an included toolbar_default bar. The view model's
 * enabled-state and band-level LiveData drive the switch, the overlay and the title visibility.
 * The switch writes back into enabled-state through checkedListener, so the binding runs both
 * ways. LiveData callbacks and setViewModel only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, updates just the views they cover, then
 * rebinds the included bar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import binding.ViewBindings;
import callback.BindingTouchListener;
import app.event.Event;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.view.EqualizerView;
import jp.alvono.recmusic.ui.viewmodel.EqualizerViewModel;

import org.json.JSONObject;

public final class FragmentEqualizerBinding extends EqualizerBinding implements BindingTouchListener.TouchCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;
    /**
     * Created with this binding as its callback and id 1, and attached to the overlay on a full
     * rebind.
     */
    @Nullable
    public final BindingTouchListener touchListener;
    /**
     * Created lazily on the first pass that has a view model, then reused; each pass only swaps
     * its value field.
     */
    public DeletePresetListener deletePresetListener;
    // Writes the switch state back into the view model.
    public InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            boolean checked = FragmentEqualizerBinding.this.toggleSwitch.isChecked();
            EqualizerViewModel viewmodel = FragmentEqualizerBinding.this.viewModel;
            // Reads the view model at toggle time; if it or its LiveData is missing, the switch
            // value is dropped.
            if (viewmodel != null) {
                MutableLiveData<Boolean> enabledState = viewmodel.getEnabledState();
                if (enabledState != null) {
                    enabledState.setValue(checked);
                }
            }
        }
    };
    /**
     * Bit 0x1 is the included bar, 0x2 the band-level LiveData, 0x4 the enabled-state LiveData,
     * 0x8 the view model and 0x10 a full rebind. Most masks in executeBindings pair one source bit
     * with 0x8 and 0x10, so a new view model or a full rebind refreshes everything.
     */
    public long dirtyFlags = -1L;

    static {
        // Eleven slots: root at 0, switch, title text and overlay at 1 to 3, the toolbar include
        // at 4, and id-only views at 5 to 10.
        includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        includedLayouts.setIncludes(0, new String[]{"toolbar_default"}, new int[]{4}, new int[]{R.layout.toolbar_default});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.text_title, 5);
        viewIdMap.put(R.id.text_custom, 6);
        viewIdMap.put(R.id.equalizer_view, 7);
        viewIdMap.put(R.id.text_presets, 8);
        viewIdMap.put(R.id.item_top_line, 9);
        viewIdMap.put(R.id.rv_preset, 10);
    }

    public FragmentEqualizerBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }

    private FragmentEqualizerBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (EqualizerView) bindings[7], (RecyclerView) bindings[10], (SwitchCompat) bindings[1], (TextView) bindings[2], (ToolbarDefaultBinding) bindings[4], (View) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.toggleSwitch.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.setContainedBinding((ViewDataBinding) this.presetsBar);
        this.overlayView.setTag((Object) null);
        this.setRootTag(root);
        // Must be assigned before invalidateAll schedules the first pass, which attaches it to the
        // overlay.
        this.touchListener = new BindingTouchListener((BindingTouchListener.TouchCallback) this, 1);
        this.invalidateAll();
    }

    @Override
    public final boolean _internalCallbackOnTouch() {
        return true;
    }

    @Override
    public final void setViewModel(@Nullable EqualizerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Only the view model bit is set. On the next pass masks 0x18, 0x1A and 0x1C all
            // match, so the delete listener, both LiveData registrations and their views are
            // refreshed, while the switch and overlay listeners, gated on 0x10 alone, stay as they
            // are.
            this.dirtyFlags |= 8L;
        }

        // Notifies observers of this binding that variable id 57, the one setVariable handles, has
        // changed.
        this.notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags = 0L;
        // Bits are copied and cleared under the lock, so a change that arrives while views are
        // updating sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        EqualizerViewModel viewModel = this.viewModel;
        FragmentEqualizerBinding.DeletePresetListener deletepresetlistener = null;
        int overlayVisibility = View.VISIBLE;
        boolean enabled = false;
        int titleVisibility = View.VISIBLE;
        if ((flags & 30L) != 0L) {
            if ((flags & 24L) != 0L) {
                deletepresetlistener = null;
                if (viewModel != null) {
                    deletepresetlistener = this.deletePresetListener;
                    if (deletepresetlistener == null) {
                        deletepresetlistener = new FragmentEqualizerBinding.DeletePresetListener();
                        this.deletePresetListener = deletepresetlistener;
                    }

                    deletepresetlistener.value = viewModel;
                }
            }

            if ((flags & 26L) != 0L) {
                LiveData livedata = null;
                if (viewModel != null) {
                    livedata = viewModel.getBandLevelChangedSource();
                }

                // Registers the current LiveData as local field 1, replacing any earlier one, so
                // its later changes reach onFieldChange as bit 0x2; null unregisters.
                this.updateLiveDataRegistration(1, (LiveData<?>) livedata);
                // safeUnbox turns a missing LiveData or a null value into false, so with no view
                // model the title text is GONE.
                boolean bandLevelChanged = ViewDataBinding.safeUnbox(livedata != null ? (Boolean) livedata.getValue() : null);
                if ((flags & 26L) != 0L) {
                    flags |= bandLevelChanged ? 256L : 128L;
                }

                titleVisibility = bandLevelChanged ? View.VISIBLE : View.GONE;
            }

            if ((flags & 28L) != 0L) {
                LiveData livedata1 = null;
                if (viewModel != null) {
                    livedata1 = viewModel.getEnabledState();
                }

                this.updateLiveDataRegistration(2, (LiveData<?>) livedata1);
                // Example: enabled-state is set to false, so onFieldChange sets 0x4. This pass
                // then matches 0x1C but not 0x18 or 0x1A, so only the switch is unchecked and the
                // overlay shown.
                enabled = ViewDataBinding.safeUnbox(livedata1 != null ? (Boolean) livedata1.getValue() : null);
                if ((flags & 28L) != 0L) {
                    flags |= enabled ? 64L : 32L;
                }

                // The overlay blocks touches on the equalizer while it is disabled.
                overlayVisibility = enabled ? View.GONE : View.VISIBLE;
            }
        }

        if ((flags & 28L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, enabled);
            this.overlayView.setVisibility(overlayVisibility);
        }

        if ((flags & 16L) != 0L) {
            // Attached only on a full rebind, since checkedListener looks up the view model when
            // the switch changes rather than holding it.
            CompoundButtonBindingAdapter.setListeners(this.toggleSwitch, null, this.checkedListener);
            this.overlayView.setOnTouchListener(this.touchListener);
        }

        if ((flags & 24L) != 0L) {
            // With no view model the listener stays null, and null is what the title text
            // receives.
            ViewBindings.setOnClick(this.titleText, deletepresetlistener);
        }

        if ((flags & 26L) != 0L) {
            this.titleText.setVisibility(titleVisibility);
        }

        // The included bar is rebound at the end of every pass, whatever bits were set.
        executeBindingsOn((ViewDataBinding) this.presetsBar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        if (this.presetsBar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets rather than ORs, so pending bits are replaced by 0x10, which every mask in
            // executeBindings contains.
            this.dirtyFlags = 16L;
        }

        this.presetsBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0 to 2 are the toolbar include, the band-level LiveData and the
        // enabled-state LiveData. Each one's value change (field id 0) sets its bit and returns
        // true to schedule a rebind.
        switch (localFieldId) {
            case 0:
                ToolbarDefaultBinding toolbardefaultbinding = (ToolbarDefaultBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }

                    return true;
                }

                return false;
            case 1:
                LiveData liveevent = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                    }

                    return true;
                }

                return false;
            case 2:
                MutableLiveData mutableliveevent = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 4L;
                    }

                    return true;
                }

                return false;
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included bar's LiveData are observed with the same owner.
        this.presetsBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean changedVariable = false;
        if (57 == variableId) {
            this.setViewModel((EqualizerViewModel) variable);
            changedVariable = true;
        }

        return changedVariable;
    }

    /**
     * Holds the view model from the last pass that had one; the click reads it when the click
     * happens.
     */
    public static final class DeletePresetListener implements View.OnClickListener {
        public EqualizerViewModel value;

        @Override
        public final void onClick(View view) {
            EqualizerViewModel value = this.value;
            // The presets are copied into an insertion-ordered map, so the map the use case
            // returned is not changed and the entry order is kept. The entry keyed by the current
            // settings JSON is removed; if no key matches, the same presets are saved unchanged.
            // The result is saved as a read-only Kotlin map, then a new Event is set on the preset
            // state LiveData so its observers are notified.
            Map<String, JSONObject> presets = value.getSettingUseCase().getEqualizerPresets();
            Map remaining = new LinkedHashMap<>();
            remaining.putAll(presets);
            remaining.remove(value.getSettingsJson());
            value.getSettingUseCase().saveEqualizerPresets(kotlin.collections.MapsKt.toMap(remaining));
            value.getPresetStateSource().setValue(new Event<>(kotlin.Unit.INSTANCE));
        }
    }

    @Nullable
    public EqualizerViewModel getViewModel() {
        return viewModel;
    }
}
