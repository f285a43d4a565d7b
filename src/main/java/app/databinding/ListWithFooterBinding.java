/*
 * Holds a RecyclerView and a nested button-bar binding as the footer, and leaves refresh for
 * concrete subclasses to define. The 1 passed upward is ViewDataBinding's count of observed
 * fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListWithFooterBinding extends ViewDataBinding {
	public ListWithFooterBinding(Object bindingComponent, View root, RecyclerView recyclerView, ButtonBarBinding footer) {
		super(bindingComponent, root, 1);
		this.recyclerView = recyclerView;
		this.footer = footer;
	}
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final ButtonBarBinding footer;
	public abstract void refresh();
}
