/*
 * Wraps one bindable album view model and has no view references. Subclasses implement
 * setViewModel, while getViewModel returns whatever mModel holds at the moment, which is null
 * before any assignment.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.AlbumViewModel;

public abstract class ModelValueBinding extends ViewDataBinding {
	public ModelValueBinding(Object bindingComponent, View root) {
		super(bindingComponent, root, 0);
	}
	@Bindable public AlbumViewModel mModel;
	public abstract void setViewModel(@Nullable AlbumViewModel model);

    @Nullable
    public AlbumViewModel getViewModel() {
        return mModel;
    }
}
