package app.ui2;

/**
 * Inject contract for InfoListFragment2, reached by casting the fragment component to this type (HiltComponentFragmentInfoList).
 */
public interface InfoListInjector {
  void register(InfoListFragment2 fragment);
}
