/*
 * Binds a web page screen made of a WebView, a checkbox, a retry button and an included web error
 * layout. webItem's isFullscreen LiveData shows or hides the checkbox. The checkbox adds or
 * removes the current path in the URL policy's popup-hide paths, and the retry button posts a
 * refresh event. The error view model is handed to the included layout. Setters and the LiveData
 * callback set dirty bits, and executeBindings applies only the parts those bits reach before
 * running the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.event.Event;
import app.usecase.UrlPolicy;
import app.viewmodel2.WebViewerViewModel;
import binding.ViewBindings;
import callback.ChangeListener;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.viewmodel.WebViewErrorViewModel;

public final class WebErrorFragmentBinding extends WebErrorBindingBase implements ChangeListener.BooleanCallback {

    /**
     * Maps web_view to slot 4, so mapBindings stores the WebView there without a binding tag.
     */
    @Nullable
    public static final SparseIntArray includedViewIds;

    /**
     * Five binding slots, with layout_web_error included under the root at slot 3.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Wraps this binding as its callback with source id 1, and is attached to the checkbox when
     * bit 8 is applied.
     */
    @Nullable
    public final ChangeListener toggleListener;
    /**
     * The bits are 1 isFullscreen, 2 errorViewModel, 4 webItem and 8 full invalidation; it starts
     * at -1 until the constructor's invalidateAll sets 8.
     */
    public long dirtyFlags = -1L;
    @Nullable
    public final WebErrorBase errorLayout;
    /**
     * Created lazily in executeBindings and reused, with only its value field updated.
     */
    public RetryClickListener retryListener;

    public WebErrorFragmentBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }

    private WebErrorFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the checkbox, 2 the retry button and 4 the WebView.
        super(bindingComponent, root, (AppCompatCheckBox) bindings[1], (ImageView) bindings[2], (WebView) bindings[4]);
        this.checkBox.setTag(null);
        this.retryButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.errorLayout = (WebErrorBase) bindings[3];
        // Routes the error layout's rebind requests through this binding.
        setContainedBinding(this.errorLayout);
        setRootTag(root);
        this.toggleListener = new ChangeListener(this, 1);
        // Runs last so the listener and the error layout are ready before the first rebind.
        invalidateAll();
    }

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(0, new String[]{"layout_web_error"}, new int[]{3}, new int[]{R.layout.layout_web_error});
        includedViewIds = new SparseIntArray();
        includedViewIds.put(R.id.web_view, 4);
    }

    @NonNull
    private static Object[] mapBindings(DataBindingComponent bindingComponent, @NonNull View root) {
        return mapBindings(bindingComponent, root, 5, includedLayouts, includedViewIds);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and reset under the lock so bits set during this pass are kept for the next.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        WebViewErrorViewModel errorViewModel = this.errorViewModel;
        WebViewerViewModel webItem = this.webItem;
        boolean isFullscreenGetValue = false;
        RetryClickListener webItemRetryListenerAndroidViewViewOnClickListener = null;
        int isFullscreenGetValue1 = View.VISIBLE;
        LiveData<Boolean> isFullscreen = null;
        Boolean isFullscreenGetValue2 = null;

        // 13 is bits 1, 4 and 8, meaning the fullscreen value changed, a new webItem arrived, or a
        // full invalidation happened.
        if ((dirtyFlags & 13) != 0) {
            if (webItem != null) {
                // read webItem.isFullscreen
                isFullscreen = webItem.isFullscreen();
            }
            // Registers the observer as local field 0, matching the case in onFieldChange; a null
            // LiveData removes the registration.
            updateLiveDataRegistration(0, isFullscreen);

            if (isFullscreen != null) {
                // read webItem.isFullscreen.getValue()
                isFullscreenGetValue2 = isFullscreen.getValue();
            }

            // read androidx.databinding.ViewDataBinding.safeUnbox(webItem.isFullscreen.getValue())
            isFullscreenGetValue = ViewDataBinding.safeUnbox(isFullscreenGetValue2);

            if ((dirtyFlags & 13) != 0) {
                if (isFullscreenGetValue) {
                        dirtyFlags |= 32;
                }
                else {
                        dirtyFlags |= 16;
                }
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(webItem.isFullscreen.getValue()) ? View.VISIBLE : View.GONE
            isFullscreenGetValue1 = ((isFullscreenGetValue) ? (View.VISIBLE) : (View.GONE));

            // 12 is bits 4 and 8. A null webItem leaves the local listener null, so the retry
            // button's click handler is cleared.
            if ((dirtyFlags & 12) != 0 && webItem != null) {
                if (retryListener == null) {
                    retryListener = new RetryClickListener();
                }
                // The one listener instance is retargeted to the current webItem.
                retryListener.value = webItem;
                webItemRetryListenerAndroidViewViewOnClickListener = retryListener;
            }
        }
        if ((dirtyFlags & 13) != 0) {
            this.checkBox.setVisibility(isFullscreenGetValue1);
        }
        // Bit 8 comes only from invalidateAll, so the checkbox listener is attached once per
        // invalidation.
        if ((dirtyFlags & 8) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.checkBox, this.toggleListener, null);
        }
        if ((dirtyFlags & 12) != 0) {
            ViewBindings.setOnClick(this.retryButton, webItemRetryListenerAndroidViewViewOnClickListener);
        }
        // 10 is bits 2 and 8, meaning a new error view model or a full invalidation.
        if ((dirtyFlags & 10) != 0) {
            this.errorLayout.setViewModel(errorViewModel);
        }
        // The included layout is executed after its view model is assigned above.
        executeBindingsOn(errorLayout);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 8, and the included layout is invalidated
            // too.
            dirtyFlags = 8;
        }
        errorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending if this binding or the error layout still has work queued.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 59 sets the error view model and id 57 the web item; any other id returns false.
        if (59 == variableId) {
            setWebViewErrorViewModel((WebViewErrorViewModel) variable);
        } else if (57 == variableId) {
            setWebItem((WebViewerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setWebViewErrorViewModel(@Nullable WebViewErrorViewModel ErrorViewModel) {
        this.errorViewModel = ErrorViewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public final void setWebItem(@Nullable WebViewerViewModel WebItem) {
        this.webItem = WebItem;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeWebItemIsFullscreen((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeWebItemIsFullscreen(LiveData<Boolean> WebItemIsFullscreen, int fieldId) {
        // Field id 0 is the whole-value change reported by the LiveData observer, and it maps to
        // bit 1.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included layout gets the same owner so its LiveData is observed too.
        super.setLifecycleOwner(lifecycleOwner);
        errorLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(boolean callbackArg_0) {
        // localize variables for thread safety
        WebViewerViewModel webItem = this.webItem;
        // Reads webItem once, so a setter running during the callback does not swap it midway.
        boolean webItemJavaLangObjectNull = (webItem) != null;
        if (webItemJavaLangObjectNull) {
            // The policy and the path are read at each toggle, not stored when the listener is
            // attached.
            UrlPolicy urlPolicy = webItem.getWebViewUseCase();
            String urlPath = webItem.getPath();
            // Checked adds urlPath to the stored paths whose popup is hidden and unchecked removes
            // it; nothing happens without a webItem.
            if (callbackArg_0) {
                urlPolicy.addWebPopupHidePath(urlPath);
            }
            else {
                urlPolicy.removeWebPopupHidePath(urlPath);
            }
        }
    }

    /**
     * executeBindings assigns value only when webItem is non-null, and a click reads it directly.
     */
    public static final class RetryClickListener implements View.OnClickListener {
        public WebViewerViewModel value;

        @Override
        public final void onClick(View arg0) {
            WebViewerViewModel webItem = this.value;
            // Each click posts a fresh Event, so repeated retries are delivered as separate
            // values.
            webItem.getRefreshEvents().setValue(new Event<>(kotlin.Unit.INSTANCE));
        }
    }
}
