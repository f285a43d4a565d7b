package listener;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Text-changed listener that data bindings set on their edit texts: each change is passed to the
 * binding's {@link TextChangeHandler}.
 */
public final class TextWatcherHandler implements TextViewBindingAdapter.OnTextChanged {

    public interface TextChangeHandler {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    final TextChangeHandler mListener;

    public TextWatcherHandler(TextChangeHandler listener) {
        mListener = listener;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mListener.onTextChanged(s, start, before, count);
    }
}
