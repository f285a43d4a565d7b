/*
 * Binding base with no view references of its own and a single bindable nullable Integer, which
 * subclasses set through setIntValue.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class IntValueBinding extends ViewDataBinding {
	public IntValueBinding(Object bindingComponent, View root) {
		super(bindingComponent, root, 0);
	}
	@Bindable public Integer mIntValue;
	public abstract void setIntValue(@Nullable Integer son);
}
