package jp.alvono.recmusic.data.api;

import app.webclient.NetworkChecker;

import jp.alvono.recmusic.data.api.service.ImageUploadService;

import sa.a_2;

/**
 * Builds an ImageUploadClient from an ImageUploadService and a NetworkChecker, each supplied by an
 * a_2.
 */
public final class ImageUploadClient_Factory implements a_2<ImageUploadClient> {
  private final a_2<ImageUploadService> serviceProvider;
  private final a_2<NetworkChecker> connectivityHelperProvider;

  public ImageUploadClient_Factory(a_2<ImageUploadService> serviceProvider,
      a_2<NetworkChecker> connectivityHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
  }

  @Override
  public ImageUploadClient get() {
    // Each call reads both providers and returns a new client. Nothing here caches the result.
    return newInstance(serviceProvider.get(), connectivityHelperProvider.get());
  }

  public static ImageUploadClient_Factory create(a_2<ImageUploadService> serviceProvider,
      a_2<NetworkChecker> connectivityHelperProvider) {
    return new ImageUploadClient_Factory(serviceProvider, connectivityHelperProvider);
  }

  public static ImageUploadClient newInstance(ImageUploadService service,
      NetworkChecker connectivityHelper) {
    return new ImageUploadClient(service, connectivityHelper);
  }
}
