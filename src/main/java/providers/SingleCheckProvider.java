package providers;

import javax.inject.Provider;

/**
 * A {@code Provider} implementation that memoizes the result from another {@code Provider}.
 */
public final class SingleCheckProvider<T> implements Provider<T> {
  // Marks that no value has been cached yet.
  public static final Object UNINITIALIZED = new Object();
  public volatile Provider<T> delegate;
  public volatile Object cachedValue = UNINITIALIZED;

  public SingleCheckProvider(Provider<T> delegate) {
    this.delegate = delegate;
  }

  @SuppressWarnings("unchecked")
  public static <P extends Provider<T>, T> Provider<T> wrapSingleCheck(P delegate) {
    // ScopedProvider already caches, so wrapping it again would only add a second, weaker cache.
    if (delegate instanceof SingleCheckProvider || delegate instanceof ScopedProvider) {
      return delegate;
    }
    return new SingleCheckProvider<T>(delegate);
  }

  // Like ScopedProvider#get, but without locking, so the delegate may run more than once.
  @SuppressWarnings("unchecked") // cast only happens when result comes from the cache
  @Override
  public final T get() {
    Object result = cachedValue;
    if (result == UNINITIALIZED) {
      Provider<T> provider = delegate;
      // A null delegate means another thread has already finished and cleared it, so the cache
      // holds a value by now.
      if (provider == null) {
        return (T) cachedValue;
      }
      // Several threads can reach this at once; each calls the delegate and the last write wins.
      result = provider.get();
      // Written before the delegate is cleared so the null check above always finds a value in the
      // cache.
      cachedValue = result;
      // Don't store the delegate any more
      delegate = null;
    }
    return (T) result;
  }
}
