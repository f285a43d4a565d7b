package app.ui2;

/**
 * Inject contract for AccountAssociatedFragment, reached by casting the fragment component to this type (HiltFragmentHostThree).
 */
public interface HeaderShowAlbumViewModel {
  void injectAccountAssociatedFragment(AccountAssociatedFragment fragment);
}
