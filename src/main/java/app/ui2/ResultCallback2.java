/*
 * Declares one callback that receives a PagerChildMusicFragment2 instance.
 */
package app.ui2;

public interface ResultCallback2 {
  void onResult(PagerChildMusicFragment2 result);
}
