/*
 * Binds a web screen: a web view inside a swipe-refresh layout, plus an included error layout,
 * toolbar and mini-player padding layout, each held as a child binding. Two variables drive it.
 * webViewModel (bit 0x10) has an observable loading flag that drives the refresh spinner and a
 * reload event that a pull to refresh fires. errorViewModel (bit 0x8) is passed on to the error
 * binding. invalidateAll sets 0x20 and invalidates all three children, and changes from the
 * loading flag, the controls and the player set 0x1, 0x2 and 0x4. executeBindings updates only the
 * parts its masks cover, then runs the children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.event.Event;
import callback.RefreshListener;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.viewmodel.WebViewErrorViewModel;
import jp.alvono.recmusic.ui.viewmodel.WebViewModel;

public final class FragmentWebBinding extends WebViewBinding implements RefreshListener.OnRefreshListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[]{"toolbar_default", "layout_mini_player_padding"}, new int[]{3, 5}, new int[]{R.layout.toolbar_default, R.layout.layout_mini_player_padding});
        sIncludes.setIncludes(1, new String[]{"layout_web_error"}, new int[]{4}, new int[]{R.layout.layout_web_error});
        sViewsWithIds.put(R.id.web_view, 6);
    }

    @Nullable
    public final WebErrorBase errorBinding;

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x20.
     */
    public long dirtyFlags = -1L;

    @Nullable
    public final RefreshListener refreshListener;

    public FragmentWebBinding(
            @NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    // The views are mapped before the base class receives them.
    private FragmentWebBinding(
            @Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] argResults) {
        super(
                bindingComponent,
                root,
                (FrameLayout) argResults[1],
                (PlayerViewModelBinding) argResults[5],
                (SwipeRefreshLayout) argResults[2],
                (PlaybackControlsBinding) argResults[3],
                (WebView) argResults[6]
        );

        container.setTag(null);
        ((ConstraintLayout) argResults[0]).setTag(null);
        errorBinding = (WebErrorBase) argResults[4];
        setContainedBinding(errorBinding);
        setContainedBinding(playerBinding);
        refreshLayout.setTag(null);
        setContainedBinding(controlsBinding);
        setRootTag(root);
        // Created with this binding as its OnRefreshListener; executeBindings attaches it to the
        // refresh layout.
        refreshListener = new RefreshListener(this);
        invalidateAll();
    }

    @Override
    public final void setWebViewModel(@Nullable final WebViewModel webViewModel) {
        this.webViewModel = webViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        // Id 57 is the webViewModel id also checked in setVariable.
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long localDirtyFlags = 0;
        boolean localCompatLoadingVisible = false;
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        final WebViewErrorViewModel localErrorViewModel = errorViewModel;
        final WebViewModel localWebViewModel = webViewModel;

        // Mask 0x31 is the loading flag changing (0x1), a new web model (0x10) or a full
        // invalidate (0x20).
        if ((localDirtyFlags & 0x31L) != 0) {
            ObservableField<Boolean> webViewModelLoadingVisible = null;

            if (localWebViewModel != null) {
                webViewModelLoadingVisible = localWebViewModel.getLoadingVisible();
            }
            // Registers the loading flag as local field 0, replacing any earlier one, so its
            // changes return through onFieldChange case 0 as bit 0x1.
            updateRegistration(0, webViewModelLoadingVisible);

            // No model or a null value unboxes to false, which stops the spinner.
            localCompatLoadingVisible = ViewDataBinding.safeUnbox(
                    webViewModelLoadingVisible != null ? webViewModelLoadingVisible.get() : null);
        }
        // Mask 0x28 is a new error model (0x8) or a full invalidate (0x20).
        if ((localDirtyFlags & 0x28L) != 0) {
            errorBinding.setViewModel(localErrorViewModel);
        }
        // The listener is set only on a full invalidate, since the same object is used for the
        // binding's whole life.
        if ((localDirtyFlags & 0x20L) != 0) {
            refreshLayout.setOnRefreshListener(refreshListener);
        }

        // For example, flags of 0x1 after the loading flag turns true call setRefreshing(true),
        // while flags of 0x2 from the toolbar skip this block.
        if ((localDirtyFlags & 0x31L) != 0) {
            refreshLayout.setRefreshing(localCompatLoadingVisible);
        }
        // The children run on every pass, after this binding's own views.
        ViewDataBinding.executeBindingsOn(controlsBinding);
        ViewDataBinding.executeBindingsOn(errorBinding);
        ViewDataBinding.executeBindingsOn(playerBinding);
    }

    @Override
    public final void setErrorViewModel(@Nullable final WebViewErrorViewModel errorViewModel) {
        this.errorViewModel = errorViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        // Id 59 matches the error model in setVariable.
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Any child with pending work keeps the screen pending.
        if ((controlsBinding).hasPendingBindings()) {
            return true;
        }
        if ((errorBinding).hasPendingBindings()) {
            return true;
        }
        if ((playerBinding).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        (controlsBinding).invalidateAll();
        (errorBinding).invalidateAll();
        (playerBinding).invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId,
                                       Object object,
                                       int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 is the loading flag registered in executeBindings; ids 1 and 2 are
                // handled as the toolbar and player bindings.
                return onChangeWebViewModelLoadingVisible((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onChangeStateView((PlaybackControlsBinding) object, fieldId);
            case 2:
                return onChangeProgressView((PlayerViewModelBinding) object, fieldId);
        }
        return false;

    }

    private boolean onChangeWebViewModelLoadingVisible(final ObservableField<Boolean> webViewModelLoadingVisible, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;

    }

    private boolean onChangeStateView(final PlaybackControlsBinding controlsBinding, final int fieldId) {
        // Sets bit 0x2, which no mask in executeBindings tests, so it only marks the screen
        // pending.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }

        return false;

    }

    private boolean onChangeProgressView(final PlayerViewModelBinding playerBinding, final int fieldId) {
        // Bit 0x4 likewise only marks the screen pending.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }

        return false;

    }

    @Override
    public final void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        // The same owner goes to all three children.
        super.setLifecycleOwner(lifecycleOwner);
        (controlsBinding).setLifecycleOwner(lifecycleOwner);
        (errorBinding).setLifecycleOwner(lifecycleOwner);
        (playerBinding).setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId,
                                     @Nullable Object variable) {
        boolean variableSet = true;
        if (59 == variableId) {
            setErrorViewModel((WebViewErrorViewModel) variable);
        } else if (57 == variableId) {
            setWebViewModel((WebViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void _internalCallbackOnRefresh() {
        // Reads the current model, so with none set a pull to refresh posts nothing; otherwise
        // each pull sets a new Event wrapping Unit on reloadEvents.
        final WebViewModel value = webViewModel;
        final boolean viewNotNull = (value) != null;
        if (viewNotNull) {
            value.getReloadEvents().setValue(new Event<>(kotlin.Unit.INSTANCE));
        }
    }

}
