package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.ui.viewmodel.WebViewErrorViewModel;

/**
 * Declares the abstract binding for a web error view: a retry button and one bindable view model
 * that subclasses set through setViewModel and that getViewModel returns, null until set.
 */
public abstract class WebErrorBase extends ViewDataBinding
{
    @Bindable
    public WebViewErrorViewModel mViewModel;
    @NonNull
    public final Button retryButton;
    
    public WebErrorBase(final Object o, final View view, final Button retryButton) {
        // One local observable slot is reserved for the subclass.
        super(o, view, 1);
        this.retryButton = retryButton;
    }
    
    public abstract void setViewModel(@Nullable final WebViewErrorViewModel p0);

    @Nullable
    public WebViewErrorViewModel getViewModel() {
        return mViewModel;
    }
}
