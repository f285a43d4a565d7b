/*
 * Declares a single method, addResultCallback, that takes an InStorePlayCheckFragment.
 */
package app.ui2;

public interface ResultCallbackRegistry {
   void addResultCallback(InStorePlayCheckFragment fragment);
}
