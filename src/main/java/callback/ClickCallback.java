package callback;

import android.view.View;

/**
 * Click listener that data bindings set on their views: each click is passed to the binding's
 * {@link ClickHandler} with the source id the binding gave this listener, so one handler can tell
 * its views apart.
 */
public final class ClickCallback implements View.OnClickListener {

    public interface ClickHandler {
        void onClick(int sourceId, View view);
    }

    final ClickHandler mListener;
    final int mSourceId;

    public ClickCallback(ClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        mListener.onClick(mSourceId, view);
    }
}
