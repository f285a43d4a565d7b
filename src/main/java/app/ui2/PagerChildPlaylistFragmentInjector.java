/*
 * Declares injectPagerChildPlaylistFragment, which receives a PagerChildPlaylistFragment to fill
 * its members.
 */
package app.ui2;

public interface PagerChildPlaylistFragmentInjector {
    void injectPagerChildPlaylistFragment(PagerChildPlaylistFragment pagerChildPlaylistFragment);
}
