/*
 * Provides view binding for a page holding an included header and a RecyclerView. inflate builds
 * the layout without attaching it, adds it to the parent only when asked and a parent exists, then
 * passes the root to bind. bind finds both children by id and wraps the header in its own
 * HeaderLibraryMusicBinding; it adds no null check of its own.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import jp.alvono.recmusic.R;

/**
 * The library's songs page: a count header over the song list (layout fragment_library_music_pager).
 */
public final class FragmentLibraryMusicPagerBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final HeaderLibraryMusicBinding header;

    @NonNull
    public final RecyclerView content;

    /**
     * Private: instances come only from bind, which supplies all three references.
     */
    private FragmentLibraryMusicPagerBinding(@NonNull View rootView, @NonNull HeaderLibraryMusicBinding header,
                                             @NonNull RecyclerView content) {
        this.rootView = rootView;
        this.header = header;
        this.content = content;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLibraryMusicPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // Passing parent with attach set to false lets the root take layout params from the
        // parent, while this method decides whether to add it.
        View root = inflater.inflate(R.layout.fragment_library_music_pager, parent, false);
        // When parent is null, nothing is attached, even if attachToParent is true.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLibraryMusicPagerBinding bind(@NonNull View rootView) {
        // The header id resolves to the included layout's root, which
        // HeaderLibraryMusicBinding.bind then wraps; content is the list view.
        return new FragmentLibraryMusicPagerBinding(
                rootView,
                HeaderLibraryMusicBinding.bind(rootView.findViewById(R.id.header)),
                rootView.findViewById(R.id.content));
    }
}
