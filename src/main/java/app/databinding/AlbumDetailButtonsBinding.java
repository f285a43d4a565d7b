/*
 * Declares the binding base for a layout with an artwork image, a title text and add, play and
 * shuffle buttons. It also has bindable slots for a view model, a cloud album entry and a title
 * string. This type only keeps the view references that its constructor receives, and subclasses
 * supply the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.model.AlbumDetail;
import jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel;

public abstract class AlbumDetailButtonsBinding extends ViewDataBinding {
	public AlbumDetailButtonsBinding(Object bindingComponent, View root, ImageView artworkImage, LinearLayoutCompat addButton, LinearLayoutCompat playButton, LinearLayoutCompat shuffleButton, TextView titleText) {
		// Passes 3 as the number of local observed fields that ViewDataBinding tracks for this
		// layout.
		super(bindingComponent, root, 3);
		this.artworkImage = artworkImage;
		this.addButton = addButton;
		this.playButton = playButton;
		this.shuffleButton = shuffleButton;
		this.titleText = titleText;
	}
	@NonNull
	public final ImageView artworkImage;
	@NonNull
	public final LinearLayoutCompat addButton;
	@NonNull
	public final TextView titleText;
	@Bindable public DetailButtonsViewModel mViewModel;
	@Bindable public AlbumDetail.Cloud mCloud;
	@Bindable public String mTitle;
	@NonNull
	public final LinearLayoutCompat playButton;
	@NonNull
	public final LinearLayoutCompat shuffleButton;
}
