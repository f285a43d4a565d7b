/*
 * Abstract binding for a Space and a label TextView, with two bindable padding integers,
 * startPadding and endPadding.
 */
package app.databinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SpacePaddingBinding extends ViewDataBinding {
    @NonNull
    public final Space space;
    @NonNull
    public final TextView label;
    @Bindable
    public Integer startPadding;
    @Bindable
    public Integer endPadding;

    public SpacePaddingBinding(Object bindingComponent, View root, Space space, TextView label) {
        // No observable local-field slots are reserved.
        super(bindingComponent, root, 0);
        this.space = space;
        this.label = label;
    }

    /**
     * The parameter names tie setCount to startPadding and setNumber to endPadding; only
     * startPadding has a getter, getCount.
     */
    public abstract void setCount(@Nullable Integer startPadding);
    public abstract void setNumber(@Nullable Integer endPadding);

    @Nullable
    public Integer getCount() {
        return startPadding;
    }
}
