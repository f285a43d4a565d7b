package app.ui2;

/**
 * Callback delivering a result for the given RankingSongFragment.
 */
public interface ResultCallback3 {
    void onResult(RankingSongFragment target);
}
