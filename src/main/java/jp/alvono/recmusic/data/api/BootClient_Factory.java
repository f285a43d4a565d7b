package jp.alvono.recmusic.data.api;

import app.webclient.NetworkChecker;

import jp.alvono.recmusic.data.api.service.BootService;

import sa.a_2;

/**
 * Builds a BootClient from a BootService and a NetworkChecker, each supplied by an a_2.
 */
public final class BootClient_Factory implements a_2<BootClient> {
  private final a_2<BootService> serviceProvider;
  private final a_2<NetworkChecker> connectivityHelperProvider;

  public BootClient_Factory(a_2<BootService> serviceProvider,
      a_2<NetworkChecker> connectivityHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
  }

  @Override
  public BootClient get() {
    // Each call reads both providers and returns a new client. Nothing here caches the result.
    return newInstance(serviceProvider.get(), connectivityHelperProvider.get());
  }

  public static BootClient_Factory create(a_2<BootService> serviceProvider,
      a_2<NetworkChecker> connectivityHelperProvider) {
    return new BootClient_Factory(serviceProvider, connectivityHelperProvider);
  }

  public static BootClient newInstance(BootService service, NetworkChecker connectivityHelper) {
    return new BootClient(service, connectivityHelper);
  }
}
