/*
 * Supplies PollingClient objects on demand. The two providers are kept from construction or from
 * create, and neither is asked for anything until get runs. get takes one value from each provider
 * and hands both to newInstance.
 */
package jp.alvono.recmusic.data.api;

import app.webclient.NetworkChecker;

import jp.alvono.recmusic.data.api.service.PollingService;

import javax.inject.Provider;

/**
 * Builds a PollingClient from a PollingService and a NetworkChecker, each supplied by an Provider.
 */
public final class PollingClient_Factory implements Provider<PollingClient> {
  private final Provider<PollingService> serviceProvider;
  private final Provider<NetworkChecker> connectivityHelperProvider;

  public PollingClient_Factory(Provider<PollingService> serviceProvider,
      Provider<NetworkChecker> connectivityHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
  }

  @Override
  public PollingClient get() {
    // Builds a new PollingClient on every call. Java evaluates arguments left to right, so the
    // service is fetched before the network checker.
    return newInstance(serviceProvider.get(), connectivityHelperProvider.get());
  }

  public static PollingClient_Factory create(Provider<PollingService> serviceProvider,
      Provider<NetworkChecker> connectivityHelperProvider) {
    return new PollingClient_Factory(serviceProvider, connectivityHelperProvider);
  }

  public static PollingClient newInstance(PollingService service, NetworkChecker connectivityHelper) {
    return new PollingClient(service, connectivityHelper);
  }
}
