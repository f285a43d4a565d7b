/*
 * Supplies HistoryClient objects on demand. The two providers are stored at construction or
 * through create, and neither is asked for anything until get runs. get takes one value from each
 * provider and hands both to newInstance.
 */
package jp.alvono.recmusic.data.api;

import app.webclient.NetworkChecker;

import jp.alvono.recmusic.data.api.service.HistoryService;

import javax.inject.Provider;

/**
 * Builds a HistoryClient from a HistoryService and a NetworkChecker, each supplied by an Provider.
 */
public final class HistoryClient_Factory implements Provider<HistoryClient> {
  private final Provider<HistoryService> serviceProvider;
  private final Provider<NetworkChecker> connectivityHelperProvider;

  public HistoryClient_Factory(Provider<HistoryService> serviceProvider,
      Provider<NetworkChecker> connectivityHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
  }

  @Override
  public HistoryClient get() {
    // Builds a new HistoryClient on every call. Java evaluates arguments left to right, so the
    // service provider is asked before the checker provider.
    return newInstance(serviceProvider.get(), connectivityHelperProvider.get());
  }

  public static HistoryClient_Factory create(Provider<HistoryService> serviceProvider,
      Provider<NetworkChecker> connectivityHelperProvider) {
    return new HistoryClient_Factory(serviceProvider, connectivityHelperProvider);
  }

  public static HistoryClient newInstance(HistoryService service,
      NetworkChecker connectivityHelper) {
    return new HistoryClient(service, connectivityHelper);
  }
}
