/*
 * Abstract binding for a web page screen: a frame container, a web view inside a swipe refresh
 * layout, and two included bindings for a player view model and playback controls. It carries a
 * web view model and an error view model. Each is set through an abstract setter and read back
 * unchanged by a getter.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.alvono.recmusic.ui.viewmodel.WebViewErrorViewModel;
import jp.alvono.recmusic.ui.viewmodel.WebViewModel;

public abstract class WebViewBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    /**
     * A nested binding object for an included layout, whose own variables are set on that object
     * rather than here.
     */
    @NonNull
    public final PlayerViewModelBinding playerBinding;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final PlaybackControlsBinding controlsBinding;

    @NonNull
    public final WebView webView;

    @Bindable
    public WebViewErrorViewModel errorViewModel;
    @Bindable
    public WebViewModel webViewModel;
    public static final int FLAGS_NONE;

    static {
        // Assigned once in the static initializer, so the value is fixed at zero for the life of
        // the class.
        FLAGS_NONE = 0x0;
    }

    /**
     * Parameters map to fields in declared order, and both nested bindings must already be built
     * for their included layouts.
     */
    public WebViewBinding(Object _ui, View _root, FrameLayout frameLayout, PlayerViewModelBinding playerViewModelBinding, SwipeRefreshLayout swipeRefreshLayout, PlaybackControlsBinding playbackControlsBinding, WebView webView) {
        // Three observed local field slots are reserved in the base class for a subclass to
        // register.
        super(_ui, _root, 3);

        this.container = frameLayout;


        this.playerBinding = playerViewModelBinding;


        this.refreshLayout = swipeRefreshLayout;


        this.controlsBinding = playbackControlsBinding;


        this.webView = webView;
    }



    public abstract void setWebViewModel(@Nullable WebViewModel viewModel); // setter method
    public abstract void setErrorViewModel(@Nullable WebViewErrorViewModel viewModel); // setter method

    @Nullable
    public WebViewModel getWebViewModel() {
        // Returns the field as stored, which is null until a web view model has been set.
        return webViewModel;
    }

    @Nullable
    public WebViewErrorViewModel getErrorViewModel() {
        // Returns the field as stored, which is null until an error view model has been set.
        return errorViewModel;
    }
}
