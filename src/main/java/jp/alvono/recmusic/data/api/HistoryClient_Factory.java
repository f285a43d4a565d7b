package jp.alvono.recmusic.data.api;

import app.webclient.NetworkChecker;

import jp.alvono.recmusic.data.api.service.HistoryService;

import sa.a_2;

/**
 * Builds a HistoryClient from a HistoryService and a NetworkChecker, each supplied by an a_2.
 */
public final class HistoryClient_Factory implements a_2<HistoryClient> {
  private final a_2<HistoryService> serviceProvider;
  private final a_2<NetworkChecker> connectivityHelperProvider;

  public HistoryClient_Factory(a_2<HistoryService> serviceProvider,
      a_2<NetworkChecker> connectivityHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
  }

  @Override
  public HistoryClient get() {
    // Each call reads both providers and returns a new client. Nothing here caches the result.
    return newInstance(serviceProvider.get(), connectivityHelperProvider.get());
  }

  public static HistoryClient_Factory create(a_2<HistoryService> serviceProvider,
      a_2<NetworkChecker> connectivityHelperProvider) {
    return new HistoryClient_Factory(serviceProvider, connectivityHelperProvider);
  }

  public static HistoryClient newInstance(HistoryService service,
      NetworkChecker connectivityHelper) {
    return new HistoryClient(service, connectivityHelper);
  }
}
