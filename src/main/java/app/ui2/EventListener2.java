/*
 * Callback contract that takes a SearchResultFragment4 as its argument.
 */
package app.ui2;

public interface EventListener2 {

    void onEvent(SearchResultFragment4 fragment);
}
