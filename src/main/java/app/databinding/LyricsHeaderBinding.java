/*
 * Binds a layout with no named views to a lyrics header view model through a setter that a
 * subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.ui.viewmodel.HeaderLyricsViewModel;

public abstract class LyricsHeaderBinding extends ViewDataBinding  {

    @Bindable
    public HeaderLyricsViewModel viewModel;

    public LyricsHeaderBinding(Object bindingComponent, View root) {
        // One observable field slot is reserved for change tracking.
        super(bindingComponent, root, 1);
    }

    public abstract void setViewModel(@Nullable HeaderLyricsViewModel viewModel);
}
