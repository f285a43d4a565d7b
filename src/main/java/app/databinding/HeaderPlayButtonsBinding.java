/*
 * Holds a list screen's views: a badge binding as the header, a RecyclerView, a SwipeRefreshLayout
 * and a playback-controls binding as the footer, plus a bindable header view model. Subclasses
 * implement setHeaderViewModel and refreshBindings. getHeaderViewModel returns the stored field as
 * it is, which is null until something assigns it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.alvono.recmusic.ui.viewmodel.HeaderPlayButtonViewModel;

public abstract class HeaderPlayButtonsBinding extends ViewDataBinding {
	public HeaderPlayButtonsBinding(Object bindingComponent, View root, BadgeBinding header, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, PlaybackControlsBinding footer) {
		// Passes 2 as the number of local observed fields that ViewDataBinding tracks.
		super(bindingComponent, root, 2);
		this.header = header;
		this.recyclerView = recyclerView;
		this.refreshLayout = refreshLayout;
		this.footer = footer;
	}
	@Bindable public HeaderPlayButtonViewModel mViewModel;
	@NonNull
	public final BadgeBinding header;
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final SwipeRefreshLayout refreshLayout;
	@NonNull
	public final PlaybackControlsBinding footer;
	public abstract void setHeaderViewModel(@Nullable HeaderPlayButtonViewModel vm);
	public abstract void refreshBindings();

    @Nullable
    public HeaderPlayButtonViewModel getHeaderViewModel() {
        return mViewModel;
    }
}
