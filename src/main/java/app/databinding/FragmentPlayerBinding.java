/*
 * Abstract binding for the player screen. It holds the playback, favorite, repeat, share, lyrics
 * and playlist buttons, the artwork, the seek bar, the marquee title texts, the time labels and
 * the playing-queue list. Three members are nested bindings rather than views:
 * bottomPlayerControl, playingListButtons and toolbar. A subclass supplies setViewModel for the
 * bindable PlayerViewModel, and the constructor stores each argument in its field.
 */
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

public abstract class FragmentPlayerBinding extends ViewDataBinding {
    @Bindable
    public PlayerViewModel mViewModel;
    @NonNull
    public final ImageButton lyricsButton;
    @NonNull
    public final CheckableImageView favoriteOnButton;
    @NonNull
    public final CheckableImageView favoriteOffButton;
    @NonNull
    public final ImageButton showFalseButton;
    @NonNull
    public final ImageButton noOpButton;
    @NonNull
    public final ImageButton playlistPlayButton;
    @NonNull
    public final ImageButton shareButton;
    @NonNull
    public final ImageButton repeatButton;
    @NonNull
    public final ImageButton showTrueButton;
    @NonNull
    public final ImageButton prevButton;
    @NonNull
    public final ImageButton addToPlaylistButton;
    @NonNull
    public final ImageButton nextButton;
    /**
     * musicImage is a plain ImageView, while playListImage is an AppCompatImageView.
     */
    @NonNull
    public final ImageView musicImage;
    @NonNull
    public final ConstraintLayout bottomSheetLayout;
    /**
     * Nested binding of type PlayerControlsBinding4, a different type from the toolbar's
     * PlayerControlsBinding.
     */
    @NonNull
    public final PlayerControlsBinding4 bottomPlayerControl;
    @NonNull
    public final ConstraintLayout gestureLayout;
    /**
     * Nested binding for the playing-list edit buttons.
     */
    @NonNull
    public final PlayingListEditButtonsBinding playingListButtons;
    @NonNull
    public final AppCompatImageView playListImage;
    @NonNull
    public final RecyclerView playingList;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final Space spaceNegative;
    /**
     * artistNameText, titleText and tieupText are MarqueeViews, while stopText, playlistPlayText
     * and the two time labels are plain TextViews.
     */
    @NonNull
    public final MarqueeView artistNameText;
    @NonNull
    public final MarqueeView titleText;
    @NonNull
    public final TextView stopText;
    @NonNull
    public final TextView playlistPlayText;
    @NonNull
    public final MarqueeView tieupText;
    @NonNull
    public final TextView currentTimeText;
    @NonNull
    public final TextView totalTimeText;
    /**
     * Also a nested binding, like bottomPlayerControl and playingListButtons.
     */
    @NonNull
    public final PlayerControlsBinding toolbar;
    @NonNull
    public final ConstraintLayout touchOverlay;

    public abstract void setViewModel(@Nullable PlayerViewModel playerViewModel);

    /**
     * Takes thirty views and nested bindings after bindingComponent and root; ten of them are
     * ImageButtons, so swapping two of those arguments still compiles but stores each button in
     * the other's field.
     */
    public FragmentPlayerBinding(Object bindingComponent, View root, ImageButton lyricsButton, CheckableImageView favoriteOnButton, CheckableImageView favoriteOffButton, ImageButton showFalseButton, ImageButton noOpButton, ImageButton playlistPlayButton, ImageButton shareButton, ImageButton repeatButton, ImageButton showTrueButton, ImageButton prevButton, ImageButton addToPlaylistButton, ImageButton nextButton, ImageView musicImage, ConstraintLayout bottomSheetLayout, PlayerControlsBinding4 bottomPlayerControl, ConstraintLayout gestureLayout, PlayingListEditButtonsBinding playingListButtons, AppCompatImageView playListImage, RecyclerView playingList, SeekBar seekBar, Space spaceNegative, MarqueeView artistNameText, MarqueeView titleText, TextView stopText, TextView playlistPlayText, MarqueeView tieupText, TextView currentTimeText, TextView totalTimeText, PlayerControlsBinding toolbar, ConstraintLayout touchOverlay) {
        // Twenty local fields are reserved for observables that a subclass tracks.
        super(bindingComponent, root, 20);
        this.lyricsButton = lyricsButton;
        this.favoriteOnButton = favoriteOnButton;
        this.favoriteOffButton = favoriteOffButton;
        this.showFalseButton = showFalseButton;
        this.noOpButton = noOpButton;
        this.playlistPlayButton = playlistPlayButton;
        this.shareButton = shareButton;
        this.repeatButton = repeatButton;
        this.showTrueButton = showTrueButton;
        this.prevButton = prevButton;
        this.addToPlaylistButton = addToPlaylistButton;
        this.nextButton = nextButton;
        this.musicImage = musicImage;
        this.bottomSheetLayout = bottomSheetLayout;
        this.bottomPlayerControl = bottomPlayerControl;
        this.gestureLayout = gestureLayout;
        this.playingListButtons = playingListButtons;
        this.playListImage = playListImage;
        this.playingList = playingList;
        this.seekBar = seekBar;
        this.spaceNegative = spaceNegative;
        this.artistNameText = artistNameText;
        this.titleText = titleText;
        this.stopText = stopText;
        this.playlistPlayText = playlistPlayText;
        this.tieupText = tieupText;
        this.currentTimeText = currentTimeText;
        this.totalTimeText = totalTimeText;
        this.toolbar = toolbar;
        this.touchOverlay = touchOverlay;
    }

    @Nullable
    public PlayerViewModel getViewModel() {
        return mViewModel;
    }
}
