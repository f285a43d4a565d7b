package app.ui2;

/**
 * Callback delivering a result for the given PagerChildMusicFragment.
 */
public interface ResultCallback3 {
    void onResult(PagerChildMusicFragment target);
}
