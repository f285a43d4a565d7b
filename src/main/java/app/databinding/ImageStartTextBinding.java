/*
 * Binds an ActionViewModel2 to a row whose label shows the model's live action name and whose root
 * layout posts the model's action event when tapped. setTrack and the LiveData callback only set
 * bits in dirtyFlags and request a rebind; executeBindings later takes and clears those bits and
 * updates only the views whose inputs changed. Bit 1 marks a new action-name value, bit 2 a new
 * track and bit 4 a full refresh, so mask 7 covers the label and mask 6 the click listener.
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
import kotlin.Unit;
import app.viewmodel2.ActionViewModel2;
import binding.ViewBindings;
import jp.alvono.recmusic.R;

public final class ImageStartTextBinding extends TrackRowBinding2 {

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Only the start image is looked up by id; it lands at index 2 of the array that
        // mapBindings returns.
        viewIdMap.put(R.id.image_start, 2);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layout;

    @NonNull
    public final android.widget.TextView label;

    public ClickHandler clickHandler;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the
     * full-refresh bit 4.
     */
    public long dirtyFlags = -1;

    public ImageStartTextBinding(@NonNull final View root, @Nullable final DataBindingComponent bindings) {
        super(bindings, root);
        final Object[] views = ViewDataBinding.mapBindings(bindings, root, 3, null, viewIdMap);
        final ImageView imageStart = (ImageView) views[2];

        layout = (ConstraintLayout) views[0];
        // Clears the tag mapBindings used to locate this view; the same is done for label below.
        layout.setTag(null);
        label = (TextView) views[1];
        label.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setTrack(@Nullable final ActionViewModel2 track) {
        this.track = track;

        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a setter that runs during binding
        // schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final ActionViewModel2 track = this.track;

        String caseTrackActionName0 = null;
        if ((dirtyFlags & 7) != 0) {

            final LiveData<String> trackActionName = track != null ? track.getActionNameLive() : null;
            // Registers an observer in slot 0 for the current LiveData, or clears that slot when
            // track is null, so later values arrive through onFieldChange with index 0.
            updateLiveDataRegistration(0, trackActionName);
            if (trackActionName != null) {
                caseTrackActionName0 = trackActionName.getValue();
            }
        }
        ClickHandler clickHandlerSetActionEventTrack = null;
        // A listener is prepared only when a track exists, and the one ClickHandler is reused with
        // its track swapped; with no track, null reaches setOnClick below.
        if ((dirtyFlags & 6) != 0 && track != null) {
            if (clickHandler == null) {
                clickHandler = new ClickHandler();
            }

            clickHandler.track = track;

            clickHandlerSetActionEventTrack = clickHandler;
        }
        if ((dirtyFlags & 6) != 0) {

            ViewBindings.setOnClick(layout, clickHandlerSetActionEventTrack);
        }
        if ((dirtyFlags & 7) != 0) {

            TextViewBindingAdapter.setText(label, caseTrackActionName0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object data) {
        if (57 == variableId) {
            setTrack((ActionViewModel2) data);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(final int index, final Object object, final int fieldId) {
        switch (index) {
            case 0:
                return onChangeTrackActionName((LiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTrackActionName(final LiveData<String> trackActionName, final int fieldId) {
        if (fieldId == 0) {
            // A new action-name value dirties only the label: bit 1 passes mask 7 but fails mask
            // 6, so the click listener is left as it is.
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public static final class ClickHandler implements android.view.View.OnClickListener {
        public ActionViewModel2 track;

        @Override
        public final void onClick(final android.view.View v) {
            ActionViewModel2 track = this.track;
            // Each tap posts a fresh Event wrapping Unit to the model's action event.
            track.getActionEvent().setValue(new Event<>(Unit.INSTANCE));
        }
    }
}
