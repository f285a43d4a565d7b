/*
 * Holds three text views and two bindable inputs, a count and a sort-order header model, with one
 * observable slot reserved. Both setters are abstract, and no getters are declared.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class StatusTextBinding extends androidx.databinding.ViewDataBinding {

    public StatusTextBinding(Object _bindingComponent, View _root,
                             android.widget.TextView textOne, android.widget.TextView textTwo, android.widget.TextView textThree) {
        super(_bindingComponent, _root, 1);
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
    }

    public abstract void setCount(@Nullable java.lang.Integer count);

    /**
     * Boxed, so null means no count has been stored, which is distinct from 0.
     */
    @Bindable public java.lang.Integer count;
    public abstract void setItem(@Nullable app.viewmodel2.HeaderSortOrderViewModel item);

    /**
     * Callers read this public field directly, since there is no getter.
     */
    @Bindable public app.viewmodel2.HeaderSortOrderViewModel item;
    @NonNull
    public final android.widget.TextView textOne;

    @NonNull
    public final android.widget.TextView textTwo;

    @NonNull
    public final android.widget.TextView textThree;
}
