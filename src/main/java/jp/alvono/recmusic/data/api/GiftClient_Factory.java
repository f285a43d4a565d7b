package jp.alvono.recmusic.data.api;

import app.webclient.NetworkChecker;

import jp.alvono.recmusic.data.api.service.GiftService;

import sa.a_2;

/**
 * Builds a GiftClient from a GiftService and a NetworkChecker, each supplied by an a_2.
 */
public final class GiftClient_Factory implements a_2<GiftClient> {
  private final a_2<GiftService> serviceProvider;
  private final a_2<NetworkChecker> connectivityHelperProvider;

  public GiftClient_Factory(a_2<GiftService> serviceProvider,
      a_2<NetworkChecker> connectivityHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
  }

  @Override
  public GiftClient get() {
    // Each call reads both providers and returns a new client. Nothing here caches the result.
    return newInstance(serviceProvider.get(), connectivityHelperProvider.get());
  }

  public static GiftClient_Factory create(a_2<GiftService> serviceProvider,
      a_2<NetworkChecker> connectivityHelperProvider) {
    return new GiftClient_Factory(serviceProvider, connectivityHelperProvider);
  }

  public static GiftClient newInstance(GiftService service, NetworkChecker connectivityHelper) {
    return new GiftClient(service, connectivityHelper);
  }
}
