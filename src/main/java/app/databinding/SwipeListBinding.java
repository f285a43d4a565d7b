/*
 * Abstract binding for a refreshable list screen: an included counter binding, a fast-scroll
 * recycler view inside a swipe refresh layout, and a text view. It is bound to a nullable title
 * string that getTitle returns as stored.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.ui.view.IndexFastScrollRecyclerView;
import jp.alvono.recmusic.ui.view.UntouchableSwipeRefreshLayout;

public abstract class SwipeListBinding extends ViewDataBinding {

    /**
     * A nested binding object for the included counter layout, whose variables are set on it
     * directly rather than through this class.
     */
    @NonNull
    public final CounterTextBinding counterBinding;

    @NonNull
    public final IndexFastScrollRecyclerView recyclerView;

    @NonNull
    public final UntouchableSwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView textView;

    @Bindable
    public String title;

    public SwipeListBinding(Object _ui, View _root, CounterTextBinding counterTextBinding, IndexFastScrollRecyclerView indexFastScrollRecyclerView, UntouchableSwipeRefreshLayout untouchableSwipeRefreshLayout, TextView textView) {
        // One observed local field slot is reserved in the base class for a subclass to register.
        super(_ui, _root, 1);

        this.counterBinding = counterTextBinding;


        this.recyclerView = indexFastScrollRecyclerView;


        this.refreshLayout = untouchableSwipeRefreshLayout;


        this.textView = textView;
    }



    public abstract void setTitle(@Nullable String title); // setter method

    @Nullable
    public String getTitle() {
        return title;
    }
}
