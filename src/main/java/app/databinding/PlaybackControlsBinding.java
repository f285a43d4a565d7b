/*
 * Holds a bottom playback bar's views, which are a primary button, a more button and a label. It
 * also has a bindable title header view model that subclasses assign via setViewModel, and
 * getViewModel returns mItem, which is null until it is assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.TitleHeaderViewModel;

public abstract class PlaybackControlsBinding extends ViewDataBinding {
	public PlaybackControlsBinding(Object bindingComponent, View root, ImageButton primaryButton, ImageButton moreButton, TextView label) {
		// Passes 3 as the number of local observed fields that ViewDataBinding tracks.
		super(bindingComponent, root, 3);
		this.primaryButton = primaryButton;
		this.moreButton = moreButton;
		this.label = label;
	}
	@NonNull
	public final ImageButton primaryButton;
	@NonNull
	public final ImageButton moreButton;
	@NonNull
	public final TextView label;
	@Bindable public TitleHeaderViewModel mItem;
	public abstract void setViewModel(@Nullable TitleHeaderViewModel son);

    @Nullable
    public TitleHeaderViewModel getViewModel() {
        return mItem;
    }
}
