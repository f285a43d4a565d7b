/*
 * Binds a web error panel to a view model. The view model's observable visibility flag is
 * registered in slot 0 and decides whether the whole root layout is shown. Setting the view model
 * sets bit 0x2, a change to the flag sets 0x1, and invalidateAll sets 0x4. Each pass re-reads the
 * flag and re-registers it, and only the initial pass attaches the retry button's click callback.
 * A tap posts an event through the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import binding.ViewBindings;
import callback.ClickCallback;
import kotlin.Unit;
import app.event.Event;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.viewmodel.WebViewErrorViewModel;

public
final class WebErrorBinding extends WebErrorBase implements ClickCallback.ClickHandler {

    /**
     * Registers the message text by id so mapBindings places it at index 2 of the three-slot
     * array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    public final ClickCallback callback1;
    /**
     * Bits: 0x1 is the visibility change, 0x2 the view model and 0x4 a full rebind.
     */
    public long mDirtyFlags = -1;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.text_error_message, 2);
    }

    public WebErrorBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private WebErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is the retry button and bindings[0] the root layout.
        super(bindingComponent, root
            , (Button) bindings[1]
            );
        this.retryButton.setTag((java.lang.Object)null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((java.lang.Object)null);
        setRootTag(root);
        // listeners
        callback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks, so the next pass re-reads visibility and attaches the
                // listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 57 is handled. Any other id returns false.
        if (57 == variableId) {
            setViewModel((WebViewErrorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable WebViewErrorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the visibility field registered in executeBindings. Returning true schedules a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorVisible((ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelErrorVisible(ObservableField<java.lang.Boolean> ViewModelErrorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WebViewErrorViewModel viewModel = mViewModel;
        int viewModelErrorVisibleViewVISIBLEViewGONE = View.VISIBLE;
        ObservableField<java.lang.Boolean> viewModelErrorVisible = null;
        boolean viewModelErrorVisibleGet = false;

        // Any of the three bits triggers a fresh read. A new view model therefore gets its own
        // field observed in place of the old one.
        if ((dirtyFlags & 0x7L) != 0) {
                    viewModelErrorVisible = viewModel != null ? viewModel.getVisible() : null;
                    // A null view model passes null, which stops observing the previous field.
                    updateRegistration(0, viewModelErrorVisible);
                    // safeUnbox makes a missing field or a null value count as false.
                    viewModelErrorVisibleGet = ViewDataBinding.safeUnbox(viewModelErrorVisible != null ? viewModelErrorVisible.get() : null);

                    if((dirtyFlags & 0x7L) != 0) {
                        if(viewModelErrorVisibleGet) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }
                // true gives VISIBLE and false gives GONE, so a hidden panel takes no layout
                // space.
                viewModelErrorVisibleViewVISIBLEViewGONE = ((viewModelErrorVisibleGet) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindings.setOnClick(this.retryButton, this.callback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The visibility goes on the root layout, so the retry button and the message hide
            // together.
            this.rootLayout.setVisibility(viewModelErrorVisibleViewVISIBLEViewGONE);
        }
    }

    @Override
    public final void onClick(int sourceId , View view) {
        boolean viewModelJavaLangObjectNull = false;
        WebViewErrorViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // The retry tap posts a Unit event through setValue, which runs on the main thread
            // as clicks do.
            viewModel.getErrorEventData().setValue(new Event<>(Unit.INSTANCE));
        }
    }
}
