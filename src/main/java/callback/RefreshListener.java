package callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh listener that data bindings set on their SwipeRefreshLayouts: each refresh is
 * passed to the binding's {@link OnRefreshListener}.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public interface OnRefreshListener {
        void _internalCallbackOnRefresh();
    }

    final OnRefreshListener mListener;

    public RefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    @Override
    public void onRefresh() {
        mListener._internalCallbackOnRefresh();
    }
}
