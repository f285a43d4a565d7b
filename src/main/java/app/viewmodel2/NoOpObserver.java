/*
 * Observer whose onChanged does nothing, so observing with it only keeps the observed LiveData
 * active.
 */
package app.viewmodel2;

import androidx.lifecycle.Observer;

public final class NoOpObserver implements
        Observer {
    public NoOpObserver() { }
    @Override
    public final void onChanged(Object value) { }
}
