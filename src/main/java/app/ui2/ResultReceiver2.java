/*
 * Callback contract that takes a SearchHistoryFragment as its argument.
 */
package app.ui2;

public interface ResultReceiver2 {

    void deliver(SearchHistoryFragment fragment);
}
