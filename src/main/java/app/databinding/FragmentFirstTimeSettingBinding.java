/*
 * Binds the first-time settings screen: four radio groups are two-way bound to four
 * MutableLiveData<Integer> fields of the view model, and a click on the start button layout writes
 * those choices into the app settings. executeBindings reads the view model, registers an observer
 * on each LiveData under local field ids 0–3, and checks the radio button whose id that LiveData
 * holds. When the user changes a group, its InverseBindingListener writes the checked button's id
 * back into the LiveData. LiveData changes arrive in onFieldChange, set one dirty bit each, and
 * schedule a rebind that refreshes only the group tied to that bit. The start click does nothing
 * until setVm has supplied a view model, because onClick returns when mVm is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import binding.ViewBindings;
import callback.ClickCallback;
import app.event.Event;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.viewmodel.FirstTimeSettingViewModel;
import app.repository.AppSettings;
import app.settings.AutoCacheChoice;
import app.usecase.LaunchUseCase;

public final class FragmentFirstTimeSettingBinding extends FirstTimeSettingBinding implements ClickCallback.ClickHandler {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Created in the constructor with source id 1; it routes the root's click to
     * onClick.
     */
    @Nullable
    public final ClickCallback mCallback1;
    /**
     * Runs when the user checks a button in wifiOnlyGroup and stores that button's view id in
     * musicAutoCacheDownload. If the view model or the LiveData is null, the change is dropped.
     */
    public InverseBindingListener videoDataListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.musicAutoCacheDownload
            int callbackArg_0 = wifiOnlyGroup.getCheckedRadioButtonId();
            // localize variables for thread safety
            FirstTimeSettingViewModel vm = mVm;
            MutableLiveData<Integer> vmMusicAutoCacheDownload = null;
            boolean vmJavaLangObjectNull = false;
            boolean vmMusicAutoCacheDownloadJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vmMusicAutoCacheDownload = vm.getMusicAutoCacheDownload();

                vmMusicAutoCacheDownloadJavaLangObjectNull = (vmMusicAutoCacheDownload) != (null);
                if (vmMusicAutoCacheDownloadJavaLangObjectNull) {
                    vmMusicAutoCacheDownload.setValue(((java.lang.Integer) callbackArg_0));
                }
            }
        }
    };
    /**
     * Writes musicDataGroup's checked id into musicDataCommunication, the LiveData that
     * executeBindings reads back into the same group under bit 0.
     */
    public InverseBindingListener musicDataListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.musicDataCommunication
            int callbackArg_0 = musicDataGroup.getCheckedRadioButtonId();
            // localize variables for thread safety
            FirstTimeSettingViewModel vm = mVm;
            MutableLiveData<Integer> vmMusicDataCommunication = null;
            boolean vmJavaLangObjectNull = false;
            boolean vmMusicDataCommunicationJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vmMusicDataCommunication = vm.getMusicDataCommunication();

                vmMusicDataCommunicationJavaLangObjectNull = (vmMusicDataCommunication) != (null);
                if (vmMusicDataCommunicationJavaLangObjectNull) {
                    vmMusicDataCommunication.setValue(((java.lang.Integer) callbackArg_0));
                }
            }
        }
    };
    /**
     * Reads videoDataGroup and writes videoAutoCacheDownload. executeBindings reads that LiveData
     * back into videoDataGroup under bit 3, so the pair forms one round trip.
     */
    public InverseBindingListener musicCacheListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.videoAutoCacheDownload
            int callbackArg_0 = videoDataGroup.getCheckedRadioButtonId();
            // localize variables for thread safety
            boolean vmVideoAutoCacheDownloadJavaLangObjectNull = false;
            FirstTimeSettingViewModel vm = mVm;
            MutableLiveData<Integer> vmVideoAutoCacheDownload = null;
            boolean vmJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vmVideoAutoCacheDownload = vm.getVideoAutoCacheDownload();

                vmVideoAutoCacheDownloadJavaLangObjectNull = (vmVideoAutoCacheDownload) != (null);
                if (vmVideoAutoCacheDownloadJavaLangObjectNull) {
                    vmVideoAutoCacheDownload.setValue(((java.lang.Integer) callbackArg_0));
                }
            }
        }
    };
    /**
     * Reads autoCacheGroup and writes videoDataCommunication; the matching read-back in
     * executeBindings checks autoCacheGroup under bit 2.
     */
    public InverseBindingListener videoCacheListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.videoDataCommunication
            int callbackArg_0 = autoCacheGroup.getCheckedRadioButtonId();
            // localize variables for thread safety
            FirstTimeSettingViewModel vm = mVm;
            boolean vmJavaLangObjectNull = false;
            boolean vmVideoDataCommunicationJavaLangObjectNull = false;
            MutableLiveData<Integer> vmVideoDataCommunication = null;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vmVideoDataCommunication = vm.getVideoDataCommunication();

                vmVideoDataCommunicationJavaLangObjectNull = (vmVideoDataCommunication) != (null);
                if (vmVideoDataCommunicationJavaLangObjectNull) {
                    vmVideoDataCommunication.setValue(((java.lang.Integer) callbackArg_0));
                }
            }
        }
    };

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with bit 5
     * alone.
     */
    public long mDirtyFlags = -1;

    static {
        // Slots 6–30 hold views that have ids but no binding expressions. Slots 0–5 are the root,
        // the four radio groups and the start button layout, whose binding tags the constructor
        // clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_start, 6);
        sViewsWithIds.put(R.id.guideline_end, 7);
        sViewsWithIds.put(R.id.text_title, 8);
        sViewsWithIds.put(R.id.text_section_title_data_communication, 9);
        sViewsWithIds.put(R.id.text_section_message_data_communication, 10);
        sViewsWithIds.put(R.id.text_section_sub_message_data_communication, 11);
        sViewsWithIds.put(R.id.text_sub_section_title_music_data_communication, 12);
        sViewsWithIds.put(R.id.radio_music_data_communication_not_limit, 13);
        sViewsWithIds.put(R.id.radio_music_data_communication_wifi_only, 14);
        sViewsWithIds.put(R.id.text_sub_section_title_video_data_communication, 15);
        sViewsWithIds.put(R.id.radio_video_data_communication_not_limit, 16);
        sViewsWithIds.put(R.id.radio_video_data_communication_wifi_only, 17);
        sViewsWithIds.put(R.id.text_section_title_auto_cache_download, 18);
        sViewsWithIds.put(R.id.text_section_message_auto_cache_download, 19);
        sViewsWithIds.put(R.id.text_section_sub_message_auto_cache_download, 20);
        sViewsWithIds.put(R.id.text_sub_section_title_music_auto_cache_download, 21);
        sViewsWithIds.put(R.id.radio_music_auto_cache_download_not_save, 22);
        sViewsWithIds.put(R.id.radio_music_auto_cache_download_playing_only, 23);
        sViewsWithIds.put(R.id.radio_music_auto_cache_download_until_next_song, 24);
        sViewsWithIds.put(R.id.text_sub_section_title_video_auto_cache_download, 25);
        sViewsWithIds.put(R.id.radio_video_auto_cache_download_not_save, 26);
        sViewsWithIds.put(R.id.radio_video_auto_cache_download_playing_only, 27);
        sViewsWithIds.put(R.id.radio_video_auto_cache_download_until_next_song, 28);
        sViewsWithIds.put(R.id.button_text_start_using, 29);
        sViewsWithIds.put(R.id.button_sub_text_start_using, 30);
    }

    public FragmentFirstTimeSettingBinding(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        // 31 is the total slot count, one past the highest index registered in sViewsWithIds.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 31, null, sViewsWithIds));
    }

    private FragmentFirstTimeSettingBinding(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[5], (RadioGroup) bindings[3], (RadioGroup) bindings[1], (RadioGroup) bindings[4], (RadioGroup) bindings[2]);
        this.startButtonLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.wifiOnlyGroup.setTag(null);
        this.musicDataGroup.setTag(null);
        this.videoDataGroup.setTag(null);
        this.autoCacheGroup.setTag(null);
        // The click callback is created after the views and before invalidateAll, because the
        // first executeBindings attaches it to startButtonLayout under bit 5.
        this.setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        // invalidate after all bindings
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 5 (32) is set, yet every mask in executeBindings includes it. A full
            // invalidation therefore refreshes all four groups and also attaches the listeners,
            // which no other bit does.
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each local field id matches the index passed to updateLiveDataRegistration in
                // executeBindings. Each handler sets that field's bit and returns true so a rebind
                // is scheduled.
                return onChangeVmMusicDataCommunication((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeVmMusicAutoCacheDownload((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeVmVideoDataCommunication((MutableLiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeVmVideoAutoCacheDownload((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmMusicDataCommunication(final MutableLiveData<Integer> VmMusicDataCommunication, final int localFieldId) {
        // Any other field id returns false and schedules no rebind.
        switch (localFieldId) {
            // 0 stands for a change of any property
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmMusicAutoCacheDownload(final MutableLiveData<Integer> VmMusicAutoCacheDownload, final int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmVideoDataCommunication(final MutableLiveData<Integer> VmVideoDataCommunication, final int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmVideoAutoCacheDownload(final MutableLiveData<Integer> VmVideoAutoCacheDownload, final int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FirstTimeSettingViewModel vm = mVm;
        int vmMusicDataCommunicationGetValueUnboxed = 0;
        int vmMusicAutoCacheDownloadGetValueUnboxed = 0;
        int vmVideoDataCommunicationGetValueUnboxed = 0;
        int vmVideoAutoCacheDownloadGetValueUnboxed = 0;

        // 0x3f covers all six bits. Each inner mask is one LiveData bit plus bit 4 (vm) and bit 5
        // (full invalidation). Example: setVm sets 0x10, which matches 0x31, 0x32, 0x34 and 0x38,
        // so all four LiveData are fetched again and re-registered. It does not match 0x20, so the
        // listeners are not set again.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                MutableLiveData<Integer> vmMusicDataCommunication = null;
                if (vm != null) {
                    vmMusicDataCommunication = vm.getMusicDataCommunication();
                }
                // Registering under id 0 replaces the observer on any LiveData from an earlier
                // view model. When vm is null, null is passed and the registration is dropped.
                updateLiveDataRegistration(0, vmMusicDataCommunication);
                // safeUnbox turns a null value, or a missing LiveData, into 0, so the group
                // receives id 0 rather than null.
                vmMusicDataCommunicationGetValueUnboxed = ViewDataBinding.safeUnbox(vmMusicDataCommunication != null ? vmMusicDataCommunication.getValue() : null);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                MutableLiveData<Integer> vmMusicAutoCacheDownload = null;
                if (vm != null) {
                    vmMusicAutoCacheDownload = vm.getMusicAutoCacheDownload();
                }
                updateLiveDataRegistration(1, vmMusicAutoCacheDownload);
                vmMusicAutoCacheDownloadGetValueUnboxed = ViewDataBinding.safeUnbox(vmMusicAutoCacheDownload != null ? vmMusicAutoCacheDownload.getValue() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                MutableLiveData<Integer> vmVideoDataCommunication = null;
                if (vm != null) {
                    vmVideoDataCommunication = vm.getVideoDataCommunication();
                }
                updateLiveDataRegistration(2, vmVideoDataCommunication);
                vmVideoDataCommunicationGetValueUnboxed = ViewDataBinding.safeUnbox(vmVideoDataCommunication != null ? vmVideoDataCommunication.getValue() : null);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                MutableLiveData<Integer> vmVideoAutoCacheDownload = null;
                if (vm != null) {
                    vmVideoAutoCacheDownload = vm.getVideoAutoCacheDownload();
                }
                updateLiveDataRegistration(3, vmVideoAutoCacheDownload);
                vmVideoAutoCacheDownloadGetValueUnboxed = ViewDataBinding.safeUnbox(vmVideoAutoCacheDownload != null ? vmVideoAutoCacheDownload.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Listeners are attached only on a full invalidation. They are the same objects for
            // the life of the binding and read mVm when an event fires, so a new view model needs
            // no re-attachment.
            ViewBindings.setOnClick(this.startButtonLayout, mCallback1);
            RadioGroupBindingAdapter.setListeners(this.wifiOnlyGroup, null, videoDataListener);
            RadioGroupBindingAdapter.setListeners(this.musicDataGroup, null, musicDataListener);
            RadioGroupBindingAdapter.setListeners(this.videoDataGroup, null, musicCacheListener);
            RadioGroupBindingAdapter.setListeners(this.autoCacheGroup, null, videoCacheListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The adapter calls check only when the id differs from the current selection. Writing
            // back the id the user just picked therefore does not loop through the inverse
            // listener again.
            RadioGroupBindingAdapter.setCheckedButton(this.wifiOnlyGroup, vmMusicAutoCacheDownloadGetValueUnboxed);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            RadioGroupBindingAdapter.setCheckedButton(this.musicDataGroup, vmMusicDataCommunicationGetValueUnboxed);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            RadioGroupBindingAdapter.setCheckedButton(this.videoDataGroup, vmVideoAutoCacheDownloadGetValueUnboxed);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            RadioGroupBindingAdapter.setCheckedButton(this.autoCacheGroup, vmVideoDataCommunicationGetValueUnboxed);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(final int sourceId, final View callbackArg_0) {
        // localize variables for thread safety
        FirstTimeSettingViewModel vm = mVm;
        // sourceId is not consulted, since mCallback1 is the only callback this binding creates.
        if (vm != null) {
            LaunchUseCase boundLaunchUseCaseFirstTimeSetting = vm.getLaunchUseCase();
            // The four stored radio ids are converted into settings values by the view model's
            // static helpers before anything is written.
            boolean musicDataWifiOnly = FirstTimeSettingViewModel.isWifiOnlyOption(vm.getMusicDataCommunication().getValue());
            boolean videoDataWifiOnly = FirstTimeSettingViewModel.isWifiOnlyOption(vm.getVideoDataCommunication().getValue());
            AutoCacheChoice musicAutoCacheChoice = FirstTimeSettingViewModel.parseAutoCacheMode(vm.getMusicAutoCacheDownload().getValue());
            AutoCacheChoice videoAutoCacheChoice = FirstTimeSettingViewModel.parseAutoCacheMode(vm.getVideoAutoCacheDownload().getValue());
            // All four settings are written before initializePreferences runs, and the dialog
            // event is posted only after that.
            AppSettings appSettings = boundLaunchUseCaseFirstTimeSetting.getPreferenceStore();
            appSettings.setPlayMusicWifiOnly(musicDataWifiOnly);
            appSettings.setPlayVideoWifiOnly(videoDataWifiOnly);
            appSettings.setCacheSaveDuringPlaybackMusic(musicAutoCacheChoice);
            appSettings.setCacheSaveDuringPlaybackVideo(videoAutoCacheChoice);
            appSettings.initializePreferences();
            vm.getDialogEvent().setValue(new Event<>(kotlin.Unit.INSTANCE));
        }
    }

    // Binding Source Setters
    @Override
    public final void setVm(@Nullable FirstTimeSettingViewModel Vm) {
        // Sets bit 4 only. notifyPropertyChanged(57) tells observers of this binding that variable
        // 57 changed, and requestRebind schedules the pass that re-reads all four LiveData.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Any id other than 57 returns false and leaves mVm unchanged.
        if (57 == variableId) {
            setVm((FirstTimeSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
// flag mapping
//   flag 0 (0x1L): vm.musicDataCommunication
//   flag 1 (0x2L): vm.musicAutoCacheDownload
//   flag 2 (0x4L): vm.videoDataCommunication
//   flag 3 (0x8L): vm.videoAutoCacheDownload
//   flag 4 (0x10L): vm
//   flag 5 (0x20L): null
}
