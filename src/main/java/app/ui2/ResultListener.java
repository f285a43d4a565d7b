/*
 * Listener that takes a PagerChildVideoFragment when a result arrives.
 */
package app.ui2;

public interface ResultListener {
  void onResult(PagerChildVideoFragment mainActivity);
}
