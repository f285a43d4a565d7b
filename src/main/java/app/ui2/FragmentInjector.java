/*
 * Injection entry points for two fragment types, one method each.
 */
package app.ui2;

public interface FragmentInjector {
  void injectFragment(CloudMusicCacheDeleteFragment cl);

  void inject(ApplicationInformationFragment fragment);
}
