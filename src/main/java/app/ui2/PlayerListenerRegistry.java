/*
 * Declares a single method, addPlayerListener, that takes a SearchThemeFragment.
 */
package app.ui2;

public interface PlayerListenerRegistry {
   void addPlayerListener(SearchThemeFragment fragment);
}
