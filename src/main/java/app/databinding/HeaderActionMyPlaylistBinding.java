/*
 * Binds a clickable header row to an ActionViewModel2. The row's label follows a LiveData<String>
 * from the model, and taps push an event into the model. setViewModel stores the model, sets a
 * dirty bit and schedules a rebind. executeBindings re-reads the label LiveData, re-registers its
 * observer and attaches one cached click listener to the root. LiveData emissions come in through
 * onFieldChange, which marks only the label dirty; bits are 0x1 label changed, 0x2 model set and
 * 0x4 full invalidate, all under the binding's monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.event.Event;
import app.viewmodel2.ActionViewModel2;
import binding.ViewBindings;
import jp.alvono.recmusic.R;

public final class HeaderActionMyPlaylistBinding extends SingleModelBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // image_start is mapped by id to slot 2. Slots 0 and 1 are the root and the label, and no
        // layouts are included.
        sViewsWithIds.put(R.id.image_start, 2);
    }
    /**
     * Created on the first bind with a non-null model and reused after that. Later binds only swap
     * its value.
     */
    public ClickListenerImpl mModelOnClickListener;
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final TextView mboundView1;

    public HeaderActionMyPlaylistBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private HeaderActionMyPlaylistBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ImageView imageStart = (ImageView) bindings[2];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 means a full invalidate. When the constructor calls this, it replaces the
            // all-ones initial value.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the label LiveData that executeBindings registers.
        switch (localFieldId) {
            case 0 :
                return onChangeItemActionNameLive((LiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemActionNameLive(LiveData<String> ItemActionNameLive, int fieldId) {
        // A LiveData change arrives with fieldId 0 and sets 0x1, so the next pass redoes only the
        // label.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 57 carries the ActionViewModel2, and any other id returns false.
        if (57 == variableId) {
            setViewModel((ActionViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ActionViewModel2 model) {
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding about property 57 before scheduling the rebind.
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<String> itemActionNameLive = null;
        String itemActionNameLiveGetValue = null;
        ClickListenerImpl itemActionCommendInvokeItemActionCommendAndroidViewViewOnClick = null;
        ActionViewModel2 item = mModel;

        // 0x7 means anything changed. For example, a new label value leaves 0x1: the LiveData is
        // read again and the text is set, but 0x1 & 0x6 is zero, so the listener and the click
        // binding stay as they are.
        if ((dirtyFlags & 0x7L) != 0) {
                // The listener is refreshed only when the model was set or everything is invalid,
                // and only for a non-null model.
                if ((dirtyFlags & 0x6L) != 0 && item != null) {
                    // one cached listener forwards clicks to the model
                    itemActionCommendInvokeItemActionCommendAndroidViewViewOnClick = mModelOnClickListener;
                    if (itemActionCommendInvokeItemActionCommendAndroidViewViewOnClick == null) {
                        itemActionCommendInvokeItemActionCommendAndroidViewViewOnClick = new ClickListenerImpl();
                        mModelOnClickListener = itemActionCommendInvokeItemActionCommendAndroidViewViewOnClick;
                    }
                    itemActionCommendInvokeItemActionCommendAndroidViewViewOnClick.value = item;
                }
                if (item != null) {
                    // read Model.actionNameLive
                    itemActionNameLive = item.getActionNameLive();
                }
                // Moves the observer to the current LiveData. With a null model this is null, so
                // the old observation ends and the label is set to null.
                updateLiveDataRegistration(0, itemActionNameLive);

                if (itemActionNameLive != null) {
                    // read Model.actionNameLive.getValue()
                    itemActionNameLiveGetValue = itemActionNameLive.getValue();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null model the listener stays null, and null is what setOnClick receives.
            ViewBindings.setOnClick(this.mboundView0, itemActionCommendInvokeItemActionCommendAndroidViewViewOnClick);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on any change, so a label update on its own still reaches the TextView.
            TextViewBindingAdapter.setText(this.mboundView1, itemActionNameLiveGetValue);
        }
    }
    // Listener Stub Implementations
    public static final class ClickListenerImpl implements View.OnClickListener {
        public ActionViewModel2 value;

        @Override
        public void onClick(View arg0) {
            // Reads the model stored at the last bind, so a tap after a model swap goes to the new
            // model.
            ActionViewModel2 value = this.value;
            // Each click wraps kotlin.Unit.INSTANCE in a new Event, so repeated taps are distinct values even
            // with the same payload.
            value.getActionEvent().setValue(new Event<>(kotlin.Unit.INSTANCE));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
