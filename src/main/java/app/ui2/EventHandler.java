/*
 * Callback contract that takes a SearchResultVideoFragment as its argument.
 */
package app.ui2;

public interface EventHandler {

    void handle(SearchResultVideoFragment fragment);
}
