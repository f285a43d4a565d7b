/*
 * Abstract binding for a lyrics player screen. It holds the close and menu buttons, the title,
 * artist and lyricist texts, and a LyrimoView for the lyrics. It also holds two nested bindings
 * for included player control layouts and a bindable LyricsViewModel set through the abstract
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.zennedor.lyrimokit.LyrimoView;

import app.viewmodel2.LyricsViewModel;

public abstract class LyricsPlayerBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final LyrimoView lyricsView;

  /**
   * Nested binding of an included controls layout, so its views are reached through this object.
   */
  @NonNull
  public final PlayerControlsBinding4 controls;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView artistText;

  @NonNull
  public final TextView lyricistText;

  /**
   * A second included controls binding of a different type, held alongside controls.
   */
  @NonNull
  public final PlayerControlBinding playerControl;

  /**
   * Bindable view model field, named without the m prefix the other bindings use. It starts null.
   */
  @Bindable
  public LyricsViewModel viewModel;

  public LyricsPlayerBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, ImageButton closeButton, ImageButton menuButton,
      LyrimoView lyricsView, PlayerControlsBinding4 controls, TextView titleText, TextView artistText,
      TextView lyricistText, PlayerControlBinding playerControl) {
    // Reserves ten observable local field slots for the subclass's registrations.
    super(_bindingComponent, _root, 10);
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.menuButton = menuButton;
    this.lyricsView = lyricsView;
    this.controls = controls;
    this.titleText = titleText;
    this.artistText = artistText;
    this.lyricistText = lyricistText;
    this.playerControl = playerControl;
  }

  public abstract void setViewModel(@Nullable LyricsViewModel viewModel);
}
