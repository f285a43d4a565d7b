/*
 * Declares a single method, setChangeListener, that takes a RankingFragment.
 */
package app.ui2;

public interface ChangeNotifier {
   void setChangeListener(RankingFragment fragment);
}
