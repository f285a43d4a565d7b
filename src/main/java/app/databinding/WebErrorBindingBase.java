package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.WebViewerViewModel;
import jp.alvono.recmusic.ui.viewmodel.WebViewErrorViewModel;

/**
 * Declares the abstract binding for a web viewer that shows an error state. It holds a check box,
 * a retry icon and the WebView, plus two bindable view models, one for the web item and one for
 * the error, which subclasses set through the two abstract setters.
 */
public abstract class WebErrorBindingBase extends ViewDataBinding
{
    public static final int NO_ID = 0;
    @Bindable
    public WebViewerViewModel webItem;
    @Bindable
    public WebViewErrorViewModel errorViewModel;
    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final ImageView retryButton;
    @NonNull
    public final WebView webView;
    
    public WebErrorBindingBase(final Object o, final View view, final AppCompatCheckBox checkBox, final ImageView icon, final WebView webView) {
        // One local observable slot is reserved for the subclass.
        super(o, view, 1);
        this.checkBox = checkBox;
        // The ImageView parameter named icon is kept as retryButton.
        this.retryButton = icon;
        this.webView = webView;
    }
    
    public abstract void setWebItem(@Nullable final WebViewerViewModel p0);
    
    public abstract void setWebViewErrorViewModel(@Nullable final WebViewErrorViewModel p0);
}
