/*
 * Holds a RecyclerView, a SwipeRefreshLayout and a nested playback-controls binding as the footer,
 * and leaves refresh abstract for subclasses. The constructor only stores the references it
 * receives and passes 1 as ViewDataBinding's count of observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SwipeListBinding2 extends ViewDataBinding {
	public SwipeListBinding2(Object bindingComponent, View root, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, PlaybackControlsBinding footer) {
		super(bindingComponent, root, 1);
		this.recyclerView = recyclerView;
		this.refreshLayout = refreshLayout;
		this.footer = footer;
	}
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final SwipeRefreshLayout refreshLayout;
	@NonNull
	public final PlaybackControlsBinding footer;
	public abstract void refresh();
}
