/*
 * Supplies BootClient objects on demand. The two providers are kept from construction or from
 * create, and neither is asked for anything until get runs. get takes one value from each provider
 * and forwards both to newInstance.
 */
package jp.alvono.recmusic.data.api;

import app.webclient.NetworkChecker;

import jp.alvono.recmusic.data.api.service.BootService;

import javax.inject.Provider;

/**
 * Builds a BootClient from a BootService and a NetworkChecker, each supplied by an Provider.
 */
public final class BootClient_Factory implements Provider<BootClient> {
  private final Provider<BootService> serviceProvider;
  private final Provider<NetworkChecker> connectivityHelperProvider;

  public BootClient_Factory(Provider<BootService> serviceProvider,
      Provider<NetworkChecker> connectivityHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
  }

  @Override
  public BootClient get() {
    // Builds a new BootClient on every call. Java evaluates arguments left to right, so the
    // service is taken before the checker.
    return newInstance(serviceProvider.get(), connectivityHelperProvider.get());
  }

  public static BootClient_Factory create(Provider<BootService> serviceProvider,
      Provider<NetworkChecker> connectivityHelperProvider) {
    return new BootClient_Factory(serviceProvider, connectivityHelperProvider);
  }

  public static BootClient newInstance(BootService service, NetworkChecker connectivityHelper) {
    return new BootClient(service, connectivityHelper);
  }
}
