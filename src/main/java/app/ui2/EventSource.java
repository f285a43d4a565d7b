/*
 * Declares a single method, addEventListener, that takes a SearchResultAlbumFragment.
 */
package app.ui2;

public interface EventSource {
   void addEventListener(SearchResultAlbumFragment fragment);
}
