/*
 * Wraps one bindable action view model and has no view references. Subclasses implement
 * setViewModel, and getViewModel returns mModel, which is null until it is assigned. The 1 passed
 * upward is the count of observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.ActionViewModel2;

public abstract class SingleModelBinding extends ViewDataBinding {
	public SingleModelBinding(Object bindingComponent, View root) {
		super(bindingComponent, root, 1);
	}
	@Bindable public ActionViewModel2 mModel;
	public abstract void setViewModel(@Nullable ActionViewModel2 vm);

    @Nullable
    public ActionViewModel2 getViewModel() {
        return mModel;
    }
}
