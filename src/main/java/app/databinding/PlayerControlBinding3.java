package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.MiniPlayerViewModel;
import jp.alvono.recmusic.ui.view.MarqueeView;

/**
 * Declares the abstract binding for a compact player control. It holds previous and next buttons,
 * artwork, the root layout and two marquee views for title and artist, plus one bindable view
 * model that a subclass stores through setCloud and that getCloud returns, null until set.
 */
public abstract class PlayerControlBinding3 extends ViewDataBinding
{
    @Bindable
    public MiniPlayerViewModel mCloud;
    @NonNull
    public final ImageButton previousButton;
    @NonNull
    public final ImageButton nextButton;
    @NonNull
    public final ImageView artwork;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MarqueeView titleMarquee;
    @NonNull
    public final MarqueeView artistMarquee;
    
    public PlayerControlBinding3(final Object o, final View view, final ImageButton previousButton, final ImageButton nextButton, final ImageView artwork, final ConstraintLayout root, final MarqueeView titleMarquee, final MarqueeView artistMarquee) {
        // Five local observable slots are reserved for the subclass to track change sources.
        super(o, view, 5);
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.artwork = artwork;
        // The constructor parameter named root is kept as rootLayout.
        this.rootLayout = root;
        this.titleMarquee = titleMarquee;
        this.artistMarquee = artistMarquee;
    }
    
    public abstract void setCloud(@Nullable final MiniPlayerViewModel p0);

    @Nullable
    public MiniPlayerViewModel getCloud() {
        return mCloud;
    }
}
