package jp.alvono.recmusic.data.api;

import app.webclient.NetworkChecker;

import jp.alvono.recmusic.data.api.service.PollingService;

import sa.a_2;

/**
 * Builds a PollingClient from a PollingService and a NetworkChecker, each supplied by an a_2.
 */
public final class PollingClient_Factory implements a_2<PollingClient> {
  private final a_2<PollingService> serviceProvider;
  private final a_2<NetworkChecker> connectivityHelperProvider;

  public PollingClient_Factory(a_2<PollingService> serviceProvider,
      a_2<NetworkChecker> connectivityHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
  }

  @Override
  public PollingClient get() {
    // Each call reads both providers and returns a new client. Nothing here caches the result.
    return newInstance(serviceProvider.get(), connectivityHelperProvider.get());
  }

  public static PollingClient_Factory create(a_2<PollingService> serviceProvider,
      a_2<NetworkChecker> connectivityHelperProvider) {
    return new PollingClient_Factory(serviceProvider, connectivityHelperProvider);
  }

  public static PollingClient newInstance(PollingService service, NetworkChecker connectivityHelper) {
    return new PollingClient(service, connectivityHelper);
  }
}
