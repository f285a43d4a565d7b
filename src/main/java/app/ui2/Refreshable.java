/*
 * Declares a single parameterless refresh() method that implementers must provide.
 */
package app.ui2;

public interface Refreshable {

    void refresh();
}
