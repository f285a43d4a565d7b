/*
 * Callback interface that hands a FavoriteArtistFragment to its implementer.
 */
package app.ui2;

public interface ActionListener2 {
   void onAction(FavoriteArtistFragment fragment);
}
