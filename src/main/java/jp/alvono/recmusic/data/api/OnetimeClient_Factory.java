/*
 * Supplies OnetimeClient objects on demand. The constructor and create only keep the two
 * providers. get later pulls one value from each provider and forwards both to newInstance, which
 * calls the OnetimeClient constructor.
 */
package jp.alvono.recmusic.data.api;

import app.webclient.NetworkChecker;

import jp.alvono.recmusic.data.api.service.OnetimeService;

import javax.inject.Provider;

/**
 * Builds an OnetimeClient from an OnetimeService and a NetworkChecker, each supplied by an Provider.
 */
public final class OnetimeClient_Factory implements Provider<OnetimeClient> {
  private final Provider<OnetimeService> serviceProvider;
  private final Provider<NetworkChecker> connectivityHelperProvider;

  public OnetimeClient_Factory(Provider<OnetimeService> serviceProvider,
      Provider<NetworkChecker> connectivityHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
  }

  @Override
  public OnetimeClient get() {
    // A new OnetimeClient is made per call. Java evaluates arguments left to right, so the service
    // provider is asked before the checker provider.
    return newInstance(serviceProvider.get(), connectivityHelperProvider.get());
  }

  public static OnetimeClient_Factory create(Provider<OnetimeService> serviceProvider,
      Provider<NetworkChecker> connectivityHelperProvider) {
    return new OnetimeClient_Factory(serviceProvider, connectivityHelperProvider);
  }

  public static OnetimeClient newInstance(OnetimeService service,
      NetworkChecker connectivityHelper) {
    return new OnetimeClient(service, connectivityHelper);
  }
}
