package jp.alvono.recmusic.data.api;

import app.webclient.NetworkChecker;

import jp.alvono.recmusic.data.api.service.InformationService;

import sa.a_2;

/**
 * Builds an InformationClient from an InformationService and a NetworkChecker, each supplied by an
 * a_2.
 */
public final class InformationClient_Factory implements a_2<InformationClient> {
  private final a_2<InformationService> serviceProvider;
  private final a_2<NetworkChecker> connectivityHelperProvider;

  public InformationClient_Factory(a_2<InformationService> serviceProvider,
      a_2<NetworkChecker> connectivityHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
  }

  @Override
  public InformationClient get() {
    // Each call reads both providers and returns a new client. Nothing here caches the result.
    return newInstance(serviceProvider.get(), connectivityHelperProvider.get());
  }

  public static InformationClient_Factory create(a_2<InformationService> serviceProvider,
      a_2<NetworkChecker> connectivityHelperProvider) {
    return new InformationClient_Factory(serviceProvider, connectivityHelperProvider);
  }

  public static InformationClient newInstance(InformationService service,
      NetworkChecker connectivityHelper) {
    return new InformationClient(service, connectivityHelper);
  }
}
