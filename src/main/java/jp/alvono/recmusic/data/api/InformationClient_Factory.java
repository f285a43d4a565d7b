/*
 * Supplies InformationClient objects on demand. create and the constructor only store the two
 * providers. get later pulls one value from each provider and passes both to newInstance, which
 * calls the InformationClient constructor.
 */
package jp.alvono.recmusic.data.api;

import app.webclient.NetworkChecker;

import jp.alvono.recmusic.data.api.service.InformationService;

import javax.inject.Provider;

/**
 * Builds an InformationClient from an InformationService and a NetworkChecker, each supplied by an
 * Provider.
 */
public final class InformationClient_Factory implements Provider<InformationClient> {
  private final Provider<InformationService> serviceProvider;
  private final Provider<NetworkChecker> connectivityHelperProvider;

  public InformationClient_Factory(Provider<InformationService> serviceProvider,
      Provider<NetworkChecker> connectivityHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
  }

  @Override
  public InformationClient get() {
    // Each call yields a new InformationClient. Java evaluates arguments left to right, so the
    // service provider is asked before the checker provider.
    return newInstance(serviceProvider.get(), connectivityHelperProvider.get());
  }

  public static InformationClient_Factory create(Provider<InformationService> serviceProvider,
      Provider<NetworkChecker> connectivityHelperProvider) {
    return new InformationClient_Factory(serviceProvider, connectivityHelperProvider);
  }

  /**
   * Needs no providers; the caller passes objects that are already built.
   */
  public static InformationClient newInstance(InformationService service,
      NetworkChecker connectivityHelper) {
    return new InformationClient(service, connectivityHelper);
  }
}
