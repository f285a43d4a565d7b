/*
 * Declares an abstract binding base that holds a bindable footer-close view model and leaves the
 * setter to concrete subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.ui.viewmodel.FooterCloseViewModel;

public abstract class FooterCloseBinding2 extends ViewDataBinding {
    @Bindable
    public FooterCloseViewModel mViewModel;

    /**
     * Passes zero as the count of observable local fields, so this base tracks no observables of
     * its own.
     */
    public FooterCloseBinding2(final Object o, final View view) {
        super(o, view, 0);
    }

    public abstract void setViewModel(@Nullable final FooterCloseViewModel p0);
}
