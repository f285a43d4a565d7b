/*
 * Declares a single method, addDataListener, that takes a DeletePlaybackHistoryFragment.
 */
package app.ui2;

public interface DataListenerRegistry {
   void addDataListener(DeletePlaybackHistoryFragment fragment);
}
