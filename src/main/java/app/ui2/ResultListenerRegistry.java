/*
 * Declares a single method, addResultListener, that takes an OfflineFragment.
 */
package app.ui2;

public interface ResultListenerRegistry {
   void addResultListener(OfflineFragment fragment);
}
