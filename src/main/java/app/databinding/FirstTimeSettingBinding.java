/*
 * Declares the abstract binding for the first-time settings screen. It holds four radio groups and
 * the start button layout, plus one bindable view model that a subclass stores through setVm and
 * that getVm reads back, null until set.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.ui.viewmodel.FirstTimeSettingViewModel;

public abstract class FirstTimeSettingBinding extends ViewDataBinding
{
    public static final int NO_ID = 0;
    @Bindable
    public FirstTimeSettingViewModel mVm;
    @NonNull
    public final RadioGroup wifiOnlyGroup;
    @NonNull
    public final RadioGroup musicDataGroup;
    @NonNull
    public final RadioGroup videoDataGroup;
    @NonNull
    public final RadioGroup autoCacheGroup;
    @NonNull
    public final ConstraintLayout startButtonLayout;
    
    public FirstTimeSettingBinding(final Object o, final View view, final ConstraintLayout root, final RadioGroup wifiOnlyGroup, final RadioGroup musicDataGroup, final RadioGroup videoDataGroup, final RadioGroup autoCacheGroup) {
        // Four local observable slots are reserved for the subclass to track change sources.
        super(o, view, 4);
        // The parameter named root is the one kept as startButtonLayout.
        this.startButtonLayout = root;
        this.musicDataGroup = musicDataGroup;
        this.videoDataGroup = videoDataGroup;
        this.autoCacheGroup = autoCacheGroup;
        this.wifiOnlyGroup = wifiOnlyGroup;
    }
    
    public abstract void setVm(@Nullable final FirstTimeSettingViewModel p0);

    @Nullable
    public FirstTimeSettingViewModel getVm() {
        return mVm;
    }
}
