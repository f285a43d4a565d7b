/*
 * Supplies ImageUploadClient objects on demand. The two providers are kept from construction or
 * from create, and neither is asked for anything until get runs. get takes one value from each
 * provider and forwards both to newInstance.
 */
package jp.alvono.recmusic.data.api;

import app.webclient.NetworkChecker;

import jp.alvono.recmusic.data.api.service.ImageUploadService;

import javax.inject.Provider;

/**
 * Builds an ImageUploadClient from an ImageUploadService and a NetworkChecker, each supplied by an
 * Provider.
 */
public final class ImageUploadClient_Factory implements Provider<ImageUploadClient> {
  private final Provider<ImageUploadService> serviceProvider;
  private final Provider<NetworkChecker> connectivityHelperProvider;

  public ImageUploadClient_Factory(Provider<ImageUploadService> serviceProvider,
      Provider<NetworkChecker> connectivityHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
  }

  @Override
  public ImageUploadClient get() {
    // Builds a new ImageUploadClient on every call. Java evaluates arguments left to right, so the
    // service is fetched before the network checker.
    return newInstance(serviceProvider.get(), connectivityHelperProvider.get());
  }

  public static ImageUploadClient_Factory create(Provider<ImageUploadService> serviceProvider,
      Provider<NetworkChecker> connectivityHelperProvider) {
    return new ImageUploadClient_Factory(serviceProvider, connectivityHelperProvider);
  }

  /**
   * Takes objects that are already built, so a caller holding them can skip the providers.
   */
  public static ImageUploadClient newInstance(ImageUploadService service,
      NetworkChecker connectivityHelper) {
    return new ImageUploadClient(service, connectivityHelper);
  }
}
