/*
 * Declares an injection method that takes a WebFragment.
 */
package app.ui2;

public interface ResultHandler3 {
    void inject(WebFragment fragment);
}
