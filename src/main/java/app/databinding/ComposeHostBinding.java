/*
 * Pairs a ComposeView that hosts Compose content with a nested playback-controls binding used as
 * the bottom bar. It passes 1 to ViewDataBinding as the count of observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeHostBinding extends ViewDataBinding {
	public ComposeHostBinding(Object bindingComponent, View root, ComposeView composeView, PlaybackControlsBinding bottomBar) {
		super(bindingComponent, root, 1);
		this.composeView = composeView;
		this.bottomBar = bottomBar;
	}
	@NonNull
	public final ComposeView composeView;
	@NonNull
	public final PlaybackControlsBinding bottomBar;
	public static final int DEFAULT_VALUE = 0;
}
