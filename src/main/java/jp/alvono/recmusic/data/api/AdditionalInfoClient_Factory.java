/*
 * Supplies AdditionalInfoClient objects on demand. The two providers are stored at construction or
 * through create, and neither is asked for anything until get runs. get pulls one value from each
 * provider and passes both to newInstance.
 */
package jp.alvono.recmusic.data.api;

import app.webclient.NetworkChecker;

import jp.alvono.recmusic.data.api.service.AdditionalInfoService;

import javax.inject.Provider;

/**
 * Builds an AdditionalInfoClient from a service and a NetworkChecker, each taken from its own Provider.
 */
public final class AdditionalInfoClient_Factory implements Provider<AdditionalInfoClient> {
  private final Provider<AdditionalInfoService> serviceProvider;
  private final Provider<NetworkChecker> connectivityHelperProvider;

  public AdditionalInfoClient_Factory(Provider<AdditionalInfoService> serviceProvider,
      Provider<NetworkChecker> connectivityHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
  }

  @Override
  public AdditionalInfoClient get() {
    // Builds a new client on every call. Java evaluates arguments left to right, so the service is
    // fetched before the network checker.
    return newInstance(serviceProvider.get(), connectivityHelperProvider.get());
  }

  public static AdditionalInfoClient_Factory create(
      Provider<AdditionalInfoService> serviceProvider,
      Provider<NetworkChecker> connectivityHelperProvider) {
    return new AdditionalInfoClient_Factory(serviceProvider, connectivityHelperProvider);
  }

  /**
   * Takes objects that are already built, so a caller holding them can skip the providers.
   */
  public static AdditionalInfoClient newInstance(AdditionalInfoService service,
      NetworkChecker connectivityHelper) {
    return new AdditionalInfoClient(service, connectivityHelper);
  }
}
