/*
 * Binds one genre card in search. An image request with a no-image placeholder goes into
 * artworkView, the genre's theme name fills nameView, and a tap on the card posts the Genre,
 * wrapped in an Event, to the view model's genre results. Setters set bits in mDirtyFlags (1
 * genre, 2 viewModel, 4 full invalidate) and request a rebind. executeBindings consumes those bits
 * and updates only the matching views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bumptech.glide.RequestBuilder;

import binding.ViewBindings;
import callback.ClickCallback;
import app.event.Event;
import com.bumptech.glide.Glide;
import image.ImageKey;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.Genre;
import jp.alvono.recmusic.ui.viewmodel.SearchItemGenreViewModel;

public final class SearchItemGenreBindingImpl extends SearchItemGenreBinding
        implements ClickCallback.ClickHandler {

    @Nullable
    public final ClickCallback mCallback1;

    public long mDirtyFlags = -1L;

    public SearchItemGenreBindingImpl(
            @NonNull
            final View root,
            @Nullable
            final DataBindingComponent bindingComponent
    ) {
        // Three slots are used, with no include layouts and no id-only views: slot 0 is the card,
        // 1 the artwork and 2 the name.
        this(
                bindingComponent, root, mapBindings(
                        bindingComponent,
                        root,
                        3,
                        null,
                        null
                )

        );
    }

    private SearchItemGenreBindingImpl(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings
    ) {
        super(
                bindingComponent, root, (ImageView) bindings[1],
                (CardView) bindings[0], (TextView) bindings[2]
        );

        this.artworkView.setTag(null);
        this.cardView.setTag(null);
        this.nameView.setTag(null);

        this.setRootTag(root);
        // Id 1 is the only callback; executeBindings attaches it to the card.
        this.mCallback1 = new ClickCallback(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onClick(final int _internal_callbackId, final View v) {
        // The fields are read at tap time. Without a view model the tap does nothing, and a null
        // genre is still posted.
        final Genre _localGenre = this.genre;
        final SearchItemGenreViewModel _localViewModel = this.viewModel;
        final boolean _localHasViewModelNull = _localViewModel != null;

        if (_localHasViewModelNull) {
            _localViewModel.getGenreResults().setValue(new Event<>(_localGenre));
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone triggers a full pass, because the genre mask 5 includes it.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;

        // Ids 15 and 57 go to the two setters; unknown ids return false without changing anything.
        switch (variableId) {
            case 15: {
                this.setGenre((Genre) variable);

                break;
            }

            case 57: {
                this.setViewModel((SearchItemGenreViewModel) variable);

                break;
            }

            default: {
                variableSet = false;

                break;
            }
        }
        return variableSet;
    }

    @Override
    public final void setGenre(@Nullable final Genre genre) {
        this.genre = genre;

        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 1L;
        }
        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(@Nullable final SearchItemGenreViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            // No branch reads bit 2, so a new view model changes no view and affects only later
            // taps.
            this.mDirtyFlags = this.mDirtyFlags | 2L;
        }
        this.notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(
            final int localFieldId, final Object object, final int fieldId
    ) {
        // Nothing observable is registered, so field changes never mark bits.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            // The bits are snapshotted and cleared under the lock, so a setter running mid-pass is
            // picked up by the next pass.
            dirtyFlags = this.mDirtyFlags;

            this.mDirtyFlags = 0;
        }

        Genre genre = this.genre;
        String genreImageUrl = null;
        String genreThemeName = null;

        // Mask 5 is genre (1) or full invalidate (4). Example: setGenre alone gives 1, so 1 & 5 =
        // 1 refreshes the image and name, and 1 & 4 = 0 skips the click step.
        final long savedDirtyFlags0 = dirtyFlags & 5;
        final boolean savedHasPendingDirtyFlags0 = savedDirtyFlags0 != 0;

        if (savedHasPendingDirtyFlags0) {
            // A null genre leaves both values null, which clears the name text.
            if (genre != null) {
                // read genre.getImageUrl()
                genreImageUrl = genre.getImageUrl();
                // read genre.getThemeName()
                genreThemeName = genre.getThemeName();
            }
        }

        final long savedDirtyFlags0Group2 = dirtyFlags & 5;
        final boolean savedHasPendingDirtyFlags0Group2 = savedDirtyFlags0Group2 != 0;

        if (savedHasPendingDirtyFlags0Group2) {
            // Loads the genre banner, falling back to the no-image drawable
            final RequestBuilder<android.graphics.drawable.Drawable> genreRequest = Glide.with(this.artworkView.getContext()).asDrawable();
            genreRequest.load(genreImageUrl);
            // One drawable serves as both placeholder and error image. The ImageKey signature
            // becomes part of Glide's cache key for this request, and centerCrop fills the view.
            genreRequest
                    .placeholder(R.drawable.ic_search_banner_noimage_vector)
                    .error(R.drawable.ic_search_banner_noimage_vector)
                    .signature(new ImageKey("GENRE"))
                    .centerCrop()
                    .into(this.artworkView);
            TextViewBindingAdapter.setText(this.nameView, genreThemeName);
        }

        final long savedDirtyFlags2 = dirtyFlags & 4;
        final boolean savedHasPendingDirtyFlags2 = savedDirtyFlags2 != 0;

        // Only a full invalidate reattaches the click listener.
        if (savedHasPendingDirtyFlags2) {
            ViewBindings.setOnClick(cardView, mCallback1);
        }

    }

    @Nullable
    public Genre getGenre() {
        return genre;
    }
}
