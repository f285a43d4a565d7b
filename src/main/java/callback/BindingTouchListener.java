package callback;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that data bindings set on their views: each touch asks the binding's
 * {@link TouchCallback} whether it consumes the event.
 */
public final class BindingTouchListener implements View.OnTouchListener {

    public interface TouchCallback {
        boolean _internalCallbackOnTouch();
    }

    final TouchCallback mListener;
    final int mSourceId;

    public BindingTouchListener(TouchCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return mListener._internalCallbackOnTouch();
    }
}
