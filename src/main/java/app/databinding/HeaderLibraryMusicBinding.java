/*
 * Wraps the library count header's inflated root: bind looks up the count TextView under it by id
 * and keeps both, and getRoot hands that same root back to whoever attaches the header.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import jp.alvono.recmusic.R;

/**
 * The count header above the library's song list (layout header_library_music).
 */
public final class HeaderLibraryMusicBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView textCount;

    private HeaderLibraryMusicBinding(@NonNull View rootView, @NonNull TextView textCount) {
        this.rootView = rootView;
        this.textCount = textCount;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderLibraryMusicBinding bind(@NonNull View rootView) {
        // The given root must contain a view with id text_count, as the header layout does, for
        // textCount to point at a real view.
        return new HeaderLibraryMusicBinding(rootView, rootView.findViewById(R.id.text_count));
    }
}
