/*
 * Declares a single method, addCallback, that takes a GiftViewerFragment.
 */
package app.ui2;

public interface CallbackRegistrar {
   void addCallback(GiftViewerFragment fragment);
}
