package jp.alvono.recmusic.data.api;

import app.webclient.NetworkChecker;

import jp.alvono.recmusic.data.api.service.PushService;

import sa.a_2;

/**
 * Builds a PushClient from a PushService and a NetworkChecker, each supplied by an a_2.
 */
public final class PushClient_Factory implements a_2<PushClient> {
  private final a_2<PushService> serviceProvider;
  private final a_2<NetworkChecker> connectivityHelperProvider;

  public PushClient_Factory(a_2<PushService> serviceProvider,
      a_2<NetworkChecker> connectivityHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
  }

  @Override
  public PushClient get() {
    // Each call reads both providers and returns a new client. Nothing here caches the result.
    return newInstance(serviceProvider.get(), connectivityHelperProvider.get());
  }

  public static PushClient_Factory create(a_2<PushService> serviceProvider,
      a_2<NetworkChecker> connectivityHelperProvider) {
    return new PushClient_Factory(serviceProvider, connectivityHelperProvider);
  }

  public static PushClient newInstance(PushService service, NetworkChecker connectivityHelper) {
    return new PushClient(service, connectivityHelper);
  }
}
