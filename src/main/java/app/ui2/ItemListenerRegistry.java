/*
 * Declares a single method, addItemListener, that takes an ArtistDetailFragment2.
 */
package app.ui2;

public interface ItemListenerRegistry {
   void addItemListener(ArtistDetailFragment2 fragment);
}
