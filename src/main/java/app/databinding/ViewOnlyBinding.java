/*
 * Keeps one content view reference beside the root, with no bindable variables and zero observed
 * fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewOnlyBinding extends ViewDataBinding {
	public ViewOnlyBinding(Object bindingComponent, View root, View contentView) {
		super(bindingComponent, root, 0);
		this.contentView = contentView;
	}
	@NonNull
	public final View contentView;
}
