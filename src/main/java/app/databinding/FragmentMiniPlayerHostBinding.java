/*
 * Provides view binding for a host layout whose root is a FrameLayout, with a view that reserves
 * space for the mini player. inflate creates the layout without attaching it, adds it to the
 * parent when asked, and hands the root to bind. bind requires the margin view to exist and the
 * root to be a FrameLayout, and it throws otherwise.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jp.alvono.recmusic.R;

/**
 * View binding of fragment_mini_player_host: the root and the space kept free for the mini
 * player at its bottom.
 */
public final class FragmentMiniPlayerHostBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final View miniPlayerMargin;

    private FragmentMiniPlayerHostBinding(@NonNull FrameLayout rootView, @NonNull View miniPlayerMargin) {
        this.rootView = rootView;
        this.miniPlayerMargin = miniPlayerMargin;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentMiniPlayerHostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the parent's layout params for the root and
        // leaves attaching to the next step.
        View root = inflater.inflate(R.layout.fragment_mini_player_host, parent, false);
        // Only the flag is checked here, so a caller asking to attach must pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMiniPlayerHostBinding bind(@NonNull View rootView) {
        // A layout without mini_player_margin fails at once with a NullPointerException that names
        // the missing resource.
        View miniPlayerMargin = rootView.findViewById(R.id.mini_player_margin);
        if (miniPlayerMargin == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.mini_player_margin));
        }
        // The cast requires the layout's root to be a FrameLayout; any other root type throws
        // ClassCastException.
        return new FragmentMiniPlayerHostBinding((FrameLayout) rootView, miniPlayerMargin);
    }
}
