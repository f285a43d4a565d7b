/*
 * Binds an album header to a view model's offline album detail: the model's LiveData supplies the
 * jacket image URL, title and artist name, and a reused click handler on the subtitle posts an
 * event back into the same model. setViewModel, invalidateAll and updates from the observed
 * LiveData each set a bit in dirtyFlags. executeBindings takes and clears those bits under the
 * lock and rebinds only what they cover. The LiveData is registered as local field 0, so its
 * updates come back through onFieldChange.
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

import binding.ImageBindings;
import binding.ViewBindings;
import kotlin.Unit;
import app.event.Event;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.AlbumDetail;
import jp.alvono.recmusic.model.ItemAlbum;
import app.viewmodel2.AlbumDetailViewModel3;

/**
 * Shows the jacket image, album title and artist name from the model's offlineDetail LiveData, and
 * turns taps on the subtitle into event2 (the artist tap).
 */
public final class AppbarHeaderOfflineAlbumDetailBinding extends ItemHeaderBinding {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Created on first need and reused on later binds; only its viewModel reference is replaced.
     */
    public ClickHandler clickHandler;
    /**
     * Bit 1 means the offline detail LiveData changed, bit 2 a new view model and bit 4 a full
     * invalidate; starting at -1 sets every bit, so nothing is skipped before the first bind.
     */
    public long dirtyFlags = -1L;

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isChange;
        // Only variable id 57 is handled; any other id returns false, so the caller knows this
        // binding did not take it.
        if (57 == variableId) {
            setViewModel((AlbumDetailViewModel3) variable);
            isChange = true;
        } else {
            isChange = false;
        }
        return isChange;
    }

    @Override
    public final void setViewModel(@Nullable AlbumDetailViewModel3 viewModel) {
        this.headerModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing in one synchronized block keeps a change flagged during binding
            // set for the next pass instead of losing it.
            this.dirtyFlags = 0;
        }
        AlbumDetailViewModel3 headerModel = this.headerModel;
        long headerFlags = dirtyFlags & ((long) 7);
        String imageUrl = null;
        ClickHandler clickHandler = null;
        String albumTitle;
        String artistName;
        if (headerFlags != 0) {
            LiveData<AlbumDetail.Offline> offlineDetail = headerModel != null ? headerModel.getOfflineDetail() : null;
            // Observes the current model's LiveData as local field 0, replacing any earlier
            // registration.
            updateLiveDataRegistration(0, offlineDetail);
            AlbumDetail.Offline album = offlineDetail != null ? offlineDetail.getValue() : null;
            ItemAlbum itemAlbum = album != null ? album.getItemAlbum() : null;
            if (itemAlbum != null) {
                imageUrl = itemAlbum.getImageUrl();
                albumTitle = itemAlbum.getAlbumTitle();
                artistName = itemAlbum.getArtistName();
            } else {
                artistName = null;
                imageUrl = null;
                albumTitle = null;
            }
            // A LiveData-only change skips the listener, because the listener depends only on the
            // model: flags 1 gives 1 & 6 = 0, while a new model gives 2 & 6 = 2.
            if ((dirtyFlags & ((long) 6)) != 0 && headerModel != null) {
                clickHandler = this.clickHandler;
                if (clickHandler == null) {
                    clickHandler = new ClickHandler();
                    this.clickHandler = clickHandler;
                }
                clickHandler.viewModel = headerModel;
            }
        } else {
            clickHandler = null;
            artistName = null;
            albumTitle = null;
        }
        if (headerFlags != 0) {
            ImageBindings.setImageUrlJacket(this.thumbnail, imageUrl);
            TextViewBindingAdapter.setText(this.titleText, albumTitle);
            TextViewBindingAdapter.setText(this.subtitleText, artistName);
        }
        if ((dirtyFlags & ((long) 6)) != 0) {
            // When the model is null, clickHandler is still null here, and null is what is passed
            // to setOnClick.
            ViewBindings.setOnClick(this.subtitleText, clickHandler);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, but bit 4 alone passes both the 7 and 6 masks, so the
            // next pass rebinds everything.
            this.dirtyFlags = (long) 4;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHeaderModelOfflineDetail((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeHeaderModelOfflineDetail(LiveData<AlbumDetail.Offline> headerModelOfflineDetail, int fieldId) {
        // Only field id 0, the LiveData's own value change, marks the texts dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public AppbarHeaderOfflineAlbumDetailBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings fills five slots: 0 is the root layout, 1 to 3 are the image, title and
        // subtitle passed to the superclass, and 4 is the sales-date view found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    // The views are looked up once and handed over here.
    private AppbarHeaderOfflineAlbumDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        TextView textSalesDate = (TextView) bindings[4];
        this.thumbnail.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        super.setRootTag(root);
        // Schedules the first full bind once every view is assigned.
        invalidateAll();
    }

    static {
        viewIdMap.put(R.id.text_sales_date, 4);
    }

    public static final class ClickHandler implements View.OnClickListener {
        public AlbumDetailViewModel3 viewModel;

        @Override
        public final void onClick(View v) {
            // The model is read at click time; the handler is attached only after its viewModel
            // has been set to a non-null model.
            AlbumDetailViewModel3 viewModel = this.viewModel;
            viewModel.getEvent2().setValue(new Event<>(Unit.INSTANCE));
        }
    }

    @Nullable
    public AlbumDetailViewModel3 getViewModel() {
        return headerModel;
    }
}
