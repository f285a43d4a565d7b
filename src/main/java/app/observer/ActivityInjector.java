/*
 * Contract with a single no-argument inject method for types that perform injection.
 */
package app.observer;

public interface ActivityInjector {

  void inject();
}
