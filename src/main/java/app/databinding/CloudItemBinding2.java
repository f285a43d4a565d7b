/*
 * Binds one cloud music row. It shows the item's artist, title and jacket image, a formatted
 * downloaded file size, and two visibility states driven by the view model's checked flag. Setters
 * and observable changes OR bits into dirtyFlags and request a rebind. executeBindings later
 * snapshots and clears those bits and writes only the views whose bits are set. A click on the
 * root layout goes through clickCallback to onClick, which flips the checked flag and then posts
 * the item to one of two view model events. A click does nothing without a view model, and by then
 * the item must be non-null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.ImageBindings;
import binding.ViewBindings;
import callback.ClickCallback;
import app.event.Event;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.FileInfo;
import jp.alvono.recmusic.model.ItemMusic;
import app.viewmodel2.FileInfoViewModel;

public final class CloudItemBinding2 extends CloudItemBinding implements ClickCallback.ClickHandler {

    /**
     * Maps layout ids of views with no bound value to their binding slots. The guidelines and card
     * land in slots 7 to 9, after slots 0 to 6, which the constructor reads.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_start, 7);
        sViewsWithIds.put(R.id.guideline_end, 8);
        sViewsWithIds.put(R.id.image_card, 9);
    }

    /**
     * Pending work as bits: 1 and 2 are the two registrations of the checked field, 4 is the item,
     * 16 the view model and 32 a full invalidation. The bits are read and cleared under this
     * object's lock.
     */
    public long dirtyFlags;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final ImageView imageArt;

    @Nullable
    public final ClickCallback clickCallback;

    public CloudItemBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Ten slots: indices 0 to 6 are the views read below, and 7 to 9 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private CloudItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[6], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[3]);
        this.dirtyFlags = -1L;
        Guideline guideliness = (Guideline) bindings[8];
        Guideline guidelines = (Guideline) bindings[7];
        CardView cardView = (CardView) bindings[9];
        // Each held view has its tag cleared once it is stored in a field.
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.imageArt = (ImageView) bindings[2];
        this.imageArt.setTag(null);
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        this.thirdTextView.setTag(null);
        setRootTag(root);
        // Source id 1 is passed back to onClick. This is the only callback the row creates, so
        // onClick never inspects the id.
        clickCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        ItemMusic.Cloud cloud = this.cloud;
        FileInfoViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // A null item fails here, before the checked flag is touched.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cloud, "itemMusic");
            ObservableField<Boolean> observableField = viewModel.getChecked();
            Boolean wasChecked = observableField.get();
            // Toggles the flag. A null value stays null instead of becoming true or false, so the
            // check below then routes to the file info event.
            observableField.set(wasChecked != null ? Boolean.valueOf(!wasChecked.booleanValue()) : null);
            // The new value picks the route: a flag that became true posts to itemEvent, and false
            // or null posts to fileInfoEvent. Each post wraps the item in a fresh Event.
            if (kotlin.jvm.internal.Intrinsics.areEqual(viewModel.getChecked().get(), Boolean.TRUE)) {
                viewModel.getItemEvent().setValue(new Event<>(cloud));
            } else {
                viewModel.getFileInfoEvent().setValue(new Event<>(cloud));
            }
        }
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Snapshot and clear under the lock, so changes made during the pass set fresh bits and
        // schedule another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ItemMusic.Cloud cloud = this.cloud;
        FileInfoViewModel viewModel = this.viewModel;
        String title;
        String imageUrl;
        String artistName;
        long downloadedFileSize;
        // Mask 52 is item, view model or full invalidation (4|16|32). Text fields are read only
        // when the item or a full invalidation is pending (36). The file size is read whenever
        // this block runs, because a new view model changes how it is formatted.
        if ((flags & 52) != 0) {
            if ((flags & 36) != 0 && cloud != null) {
                title = cloud.getTitle();
                artistName = cloud.getArtistName();
                imageUrl = cloud.getImageUrl();
            } else {
                title = null;
                artistName = null;
                imageUrl = null;
            }
            if (cloud != null) {
                downloadedFileSize = cloud.getDownloadedFileSize();
            } else {
                downloadedFileSize = 0L;
            }
        } else {
            downloadedFileSize = 0L;
            title = null;
            imageUrl = null;
            artistName = null;
        }
        int containerVisibility;
        int imageVisibility;
        String fileSizeText;
        // Mask 55 covers every input bit. Example: after only setViewModel, flags is 16, so masks
        // 49, 50 and 52 match. Both visibilities and the size text are recomputed, while artist,
        // title and image stay untouched.
        if ((flags & 55) != 0) {
            if ((flags & 49) != 0) {
                ObservableField<Boolean> checked = viewModel != null ? viewModel.getChecked() : null;
                // Observes the checked field under local id 0, so its changes reach onFieldChange
                // and set bit 1.
                updateRegistration(0, checked);
                // A null flag or a missing view model unboxes to false.
                boolean safeUnbox = ViewDataBinding.safeUnbox(checked != null ? checked.get() : null);
                if ((flags & 49) != 0) {
                    flags |= safeUnbox ? 128 : 64;
                }
                // Checked shows the container; unchecked removes it from layout with GONE.
                containerVisibility = safeUnbox ? View.VISIBLE : View.GONE;
            } else {
                containerVisibility = View.VISIBLE;
            }
            if ((flags & 50) != 0) {
                ObservableField<Boolean> checked = viewModel != null ? viewModel.getChecked() : null;
                // The same field is registered again under local id 1, so a change also marks bit
                // 2 and the image visibility is rebuilt separately.
                updateRegistration(1, checked);
                boolean safeUnbox = ViewDataBinding.safeUnbox(checked != null ? checked.get() : null);
                if ((flags & 50) != 0) {
                    flags |= safeUnbox ? 512 : 256;
                }
                // Unlike the container, the image keeps its space when hidden, because it uses
                // INVISIBLE.
                imageVisibility = safeUnbox ? View.VISIBLE : View.INVISIBLE;
            } else {
                imageVisibility = View.VISIBLE;
            }
            if ((flags & 52) != 0 && viewModel != null) {
                // Without a view model the size text is null even when the item has a size. A
                // missing item is formatted as size 0.
                fileSizeText = app.usecase.FileInfoUseCase.Companion.formatFileSize(viewModel.getFileInfoUseCase(), downloadedFileSize);
            } else {
                fileSizeText = null;
            }
        } else {
            imageVisibility = View.VISIBLE;
            containerVisibility = View.VISIBLE;
            fileSizeText = null;
        }
        if ((flags & 50) != 0) {
            this.imageView.setVisibility(imageVisibility);
        }
        // The click is bound only on a full invalidation. The callback reads the current fields
        // when clicked, so later setter calls need no rebind.
        if ((flags & 32) != 0) {
            ViewBindings.setOnClick(this.rootLayout, this.clickCallback);
        }
        if ((flags & 49) != 0) {
            this.containerLayout.setVisibility(containerVisibility);
        }
        // The artist goes to firstTextView and the title to thirdTextView.
        if ((flags & 36) != 0) {
            ImageBindings.setImageUrlJacket(this.imageArt, imageUrl);
            TextViewBindingAdapter.setText(this.firstTextView, artistName);
            TextViewBindingAdapter.setText(this.thirdTextView, title);
        }
        if ((flags & 52) != 0) {
            TextViewBindingAdapter.setText(this.secondTextView, fileSizeText);
        }
    }

    @Override
    public final void setItemMusic(@Nullable ItemMusic.Cloud cloud) {
        // The field is written before the bit is set under the lock, so a pass that sees bit 4
        // also sees the new item.
        this.cloud = cloud;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(@Nullable FileInfoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts as pending, including one set during a pass that is still running.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, because bit 32 alone matches every mask in
            // executeBindings.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other field id reports no change.
        switch (localFieldId) {
            case 0:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 1:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Returns true for ids 33, 13 and 57 and false for any other id. A value of the wrong type
        // fails its cast.
        if (33 == variableId) {
            setItemMusic((ItemMusic.Cloud) value);
        } else if (13 == variableId) {
            // the player variable is accepted but not bound to any view
            FileInfo.Music music = (FileInfo.Music) value;
        } else if (57 != variableId) {
            return false;
        } else {
            setViewModel((FileInfoViewModel) value);
        }
        return true;
    }

    @Nullable
    public FileInfoViewModel getViewModel() {
        return viewModel;
    }
}
