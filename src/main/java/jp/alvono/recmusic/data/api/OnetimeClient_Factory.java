package jp.alvono.recmusic.data.api;

import app.webclient.NetworkChecker;

import jp.alvono.recmusic.data.api.service.OnetimeService;

import sa.a_2;

/**
 * Builds an OnetimeClient from an OnetimeService and a NetworkChecker, each supplied by an a_2.
 */
public final class OnetimeClient_Factory implements a_2<OnetimeClient> {
  private final a_2<OnetimeService> serviceProvider;
  private final a_2<NetworkChecker> connectivityHelperProvider;

  public OnetimeClient_Factory(a_2<OnetimeService> serviceProvider,
      a_2<NetworkChecker> connectivityHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
  }

  @Override
  public OnetimeClient get() {
    // Each call reads both providers and returns a new client. Nothing here caches the result.
    return newInstance(serviceProvider.get(), connectivityHelperProvider.get());
  }

  public static OnetimeClient_Factory create(a_2<OnetimeService> serviceProvider,
      a_2<NetworkChecker> connectivityHelperProvider) {
    return new OnetimeClient_Factory(serviceProvider, connectivityHelperProvider);
  }

  public static OnetimeClient newInstance(OnetimeService service,
      NetworkChecker connectivityHelper) {
    return new OnetimeClient(service, connectivityHelper);
  }
}
