package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.alvono.recmusic.ui.view.CheckableImageView;
import jp.alvono.recmusic.ui.view.MarqueeView;
import jp.alvono.recmusic.ui.viewmodel.PlayerViewModel;

/**
 * Holds the player screen's buttons, artwork, seek bar, marquee and text views, the queue list,
 * three nested bindings, and a bindable player view model.
 */
public abstract class FragmentPlayerBinding extends ViewDataBinding {
    @Bindable
    public PlayerViewModel mViewModel;
    @NonNull
    public final ImageButton prevButton;
    @NonNull
    public final CheckableImageView repeatButton;
    @NonNull
    public final CheckableImageView shuffleButton;
    @NonNull
    public final ImageButton playButton;
    @NonNull
    public final ImageButton nextButton;
    @NonNull
    public final ImageButton stopButton;
    @NonNull
    public final ImageButton favoriteButton;
    @NonNull
    public final ImageButton addToPlaylistButton;
    @NonNull
    public final ImageButton moreButton;
    @NonNull
    public final ImageButton volumeButton;
    @NonNull
    public final ImageButton queueButton;
    @NonNull
    public final ImageButton lyricsButton;
    @NonNull
    public final ImageView albumArtView;
    @NonNull
    public final ConstraintLayout controlsLayout;
    /**
     * A nested binding, not a view. Its own views are reached through it.
     */
    @NonNull
    public final PlayerControlsBinding4 miniPlayerControls;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final PlayingListEditButtonsBinding playerInfo;
    @NonNull
    public final AppCompatImageView ratingView;
    @NonNull
    public final RecyclerView queueList;
    @NonNull
    public final SeekBar progressBar;
    @NonNull
    public final Space spacer;
    @NonNull
    public final MarqueeView titleMarquee;
    @NonNull
    public final MarqueeView artistMarquee;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final MarqueeView albumMarquee;
    @NonNull
    public final TextView elapsedText;
    @NonNull
    public final TextView remainingText;
    /**
     * Also a nested binding, like miniPlayerControls and playerInfo.
     */
    @NonNull
    public final PlayerControlsBinding lyricsPanel;
    @NonNull
    public final ConstraintLayout rootLayout;

    public abstract void setViewModel(@Nullable PlayerViewModel playerViewModel);

    /**
     * Thirty positional arguments in runs of the same type: ImageButtons, MarqueeViews, TextViews
     * and ConstraintLayouts. A reordered caller still compiles but binds the wrong views.
     */
    public FragmentPlayerBinding(Object bindingComponent, View root, ImageButton prevButton, CheckableImageView repeatButton, CheckableImageView shuffleButton, ImageButton playButton, ImageButton nextButton, ImageButton stopButton, ImageButton favoriteButton, ImageButton addToPlaylistButton, ImageButton moreButton, ImageButton volumeButton, ImageButton queueButton, ImageButton lyricsButton, ImageView albumArtView, ConstraintLayout controlsLayout, PlayerControlsBinding4 miniPlayerControls, ConstraintLayout infoLayout, PlayingListEditButtonsBinding playerInfo, AppCompatImageView ratingView, RecyclerView queueList, SeekBar progressBar, Space spacer, MarqueeView titleMarquee, MarqueeView artistMarquee, TextView subtitleText, TextView durationText, MarqueeView albumMarquee, TextView elapsedText, TextView remainingText, PlayerControlsBinding lyricsPanel, ConstraintLayout rootLayout) {
        // Reserves twenty observable field slots.
        super(bindingComponent, root, 20);
        this.prevButton = prevButton;
        this.repeatButton = repeatButton;
        this.shuffleButton = shuffleButton;
        this.playButton = playButton;
        this.nextButton = nextButton;
        this.stopButton = stopButton;
        this.favoriteButton = favoriteButton;
        this.addToPlaylistButton = addToPlaylistButton;
        this.moreButton = moreButton;
        this.volumeButton = volumeButton;
        this.queueButton = queueButton;
        this.lyricsButton = lyricsButton;
        this.albumArtView = albumArtView;
        this.controlsLayout = controlsLayout;
        this.miniPlayerControls = miniPlayerControls;
        this.infoLayout = infoLayout;
        this.playerInfo = playerInfo;
        this.ratingView = ratingView;
        this.queueList = queueList;
        this.progressBar = progressBar;
        this.spacer = spacer;
        this.titleMarquee = titleMarquee;
        this.artistMarquee = artistMarquee;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.albumMarquee = albumMarquee;
        this.elapsedText = elapsedText;
        this.remainingText = remainingText;
        this.lyricsPanel = lyricsPanel;
        this.rootLayout = rootLayout;
    }

    @Nullable
    public PlayerViewModel getViewModel() {
        return mViewModel;
    }
}
