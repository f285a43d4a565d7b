/*
 * Supplies PushClient objects on demand. create and the constructor only store the two providers.
 * get later pulls one value from each provider and passes both to newInstance, which calls the
 * PushClient constructor.
 */
package jp.alvono.recmusic.data.api;

import app.webclient.NetworkChecker;

import jp.alvono.recmusic.data.api.service.PushService;

import javax.inject.Provider;

/**
 * Builds a PushClient from a PushService and a NetworkChecker, each supplied by an Provider.
 */
public final class PushClient_Factory implements Provider<PushClient> {
  private final Provider<PushService> serviceProvider;
  private final Provider<NetworkChecker> connectivityHelperProvider;

  public PushClient_Factory(Provider<PushService> serviceProvider,
      Provider<NetworkChecker> connectivityHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
  }

  @Override
  public PushClient get() {
    // Each call yields a new PushClient. Java evaluates arguments left to right, so the service is
    // taken before the checker.
    return newInstance(serviceProvider.get(), connectivityHelperProvider.get());
  }

  public static PushClient_Factory create(Provider<PushService> serviceProvider,
      Provider<NetworkChecker> connectivityHelperProvider) {
    return new PushClient_Factory(serviceProvider, connectivityHelperProvider);
  }

  public static PushClient newInstance(PushService service, NetworkChecker connectivityHelper) {
    return new PushClient(service, connectivityHelper);
  }
}
