/*
 * Declares a single method, addStateListener, that takes an AddMusicFragment.
 */
package app.ui2;

public interface StateListenerRegistry {
   void addStateListener(AddMusicFragment fragment);
}
