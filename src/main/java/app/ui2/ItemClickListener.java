/*
 * Callback interface that hands a ChildAlbumFragment to its implementer.
 */
package app.ui2;

public interface ItemClickListener {
   void onItemClick(ChildAlbumFragment fragment);
}
