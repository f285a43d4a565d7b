/*
 * Holds the views of an item row: a thumbnail, a badge, an avatar in a bezel image view, a
 * container, and title and subtitle texts. It also has one bindable playlist-detail item, which
 * concrete subclasses assign through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.PlaylistDetailViewModel3;
import jp.alvono.recmusic.ui.view.BezelImageView;

public abstract class ArtworkItemBinding extends ViewDataBinding {
	public ArtworkItemBinding(Object bindingComponent, View root, ImageView thumbnail, ImageView badge, BezelImageView avatar, ConstraintLayout container, TextView titleText, TextView subtitleText) {
		super(bindingComponent, root, 1);
		this.thumbnail = thumbnail;
		this.badge = badge;
		this.avatar = avatar;
		this.container = container;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}
	@NonNull
	public final ImageView thumbnail;
	@NonNull
	public final ImageView badge;
	@NonNull
	public final BezelImageView avatar;
	@NonNull
	public final ConstraintLayout container;
	@NonNull
	public final TextView titleText;
	@Bindable public PlaylistDetailViewModel3 item;
	@NonNull
	public final TextView subtitleText;
	/**
	 * This is the one setter that subclasses must implement to assign the bound playlist view
	 * model, and its annotation allows a null argument.
	 */
	public abstract void setViewModel(@Nullable PlaylistDetailViewModel3 son);
}
