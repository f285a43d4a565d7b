package callback;

import android.widget.CompoundButton;

/**
 * Checked-change listener that data bindings set on their check boxes and switches: each change
 * is passed to the binding's {@link BooleanCallback} with the new checked state.
 */
public final class ChangeListener implements CompoundButton.OnCheckedChangeListener {

    public interface BooleanCallback {
        void _internalCallbackOnCheckedChanged(boolean checked);
    }

    final BooleanCallback mListener;

    public ChangeListener(BooleanCallback listener, int sourceId) {
        mListener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mListener._internalCallbackOnCheckedChanged(isChecked);
    }
}
