/*
 * Callback contract with one method that is handed an ArtistPagerChildFragment instance.
 */
package app.ui2;

public interface ArtistPagerChildListener {
    void onArtistPagerChild(ArtistPagerChildFragment artistPagerChildFragment);
}
