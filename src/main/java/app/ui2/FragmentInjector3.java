/*
 * Declares one inject method that receives a LyricFragment instance.
 */
package app.ui2;

public interface FragmentInjector3 {
  void inject(LyricFragment fragment);
}
