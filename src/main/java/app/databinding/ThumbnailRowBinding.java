/*
 * Holds a row of three images and three texts, including a time label, bound to a single music
 * item model through an abstract setter. Four observable slots are reserved in the base class for
 * a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ThumbnailRowBinding extends androidx.databinding.ViewDataBinding {

    public ThumbnailRowBinding(Object _bindingComponent, View _root,
                               android.widget.ImageView cover, android.widget.ImageView badge, android.widget.ImageView icon,
                               android.widget.TextView title, android.widget.TextView subtitle, android.widget.TextView time) {
        super(_bindingComponent, _root, 4);
        this.cover = cover;
        this.badge = badge;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.time = time;
    }

    public abstract void setData(@Nullable app.viewmodel2.MusicItemViewModel2 data);

    /**
     * Read by getData; assigning it directly requests no rebind.
     */
    @Bindable public app.viewmodel2.MusicItemViewModel2 data;
    @NonNull
    public final android.widget.ImageView cover;

    @NonNull
    public final android.widget.ImageView badge;

    @NonNull
    public final android.widget.ImageView icon;

    @NonNull
    public final android.widget.TextView title;

    @NonNull
    public final android.widget.TextView subtitle;

    @NonNull
    public final android.widget.TextView time;

    @Nullable
    public app.viewmodel2.MusicItemViewModel2 getData() {
        // Returns whatever was last stored in data, or null before any model has been set.
        return data;
    }
}
