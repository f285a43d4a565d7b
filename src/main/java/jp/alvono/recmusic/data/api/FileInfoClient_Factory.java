package jp.alvono.recmusic.data.api;

import app.webclient.NetworkChecker;

import jp.alvono.recmusic.data.api.service.FileInfoService;

import sa.a_2;

/**
 * Builds a FileInfoClient from a FileInfoService and a NetworkChecker, each supplied by an a_2.
 */
public final class FileInfoClient_Factory implements a_2<FileInfoClient> {
  private final a_2<FileInfoService> serviceProvider;
  private final a_2<NetworkChecker> connectivityHelperProvider;

  public FileInfoClient_Factory(a_2<FileInfoService> serviceProvider,
      a_2<NetworkChecker> connectivityHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
  }

  @Override
  public FileInfoClient get() {
    // Each call reads both providers and returns a new client. Nothing here caches the result.
    return newInstance(serviceProvider.get(), connectivityHelperProvider.get());
  }

  public static FileInfoClient_Factory create(a_2<FileInfoService> serviceProvider,
      a_2<NetworkChecker> connectivityHelperProvider) {
    return new FileInfoClient_Factory(serviceProvider, connectivityHelperProvider);
  }

  public static FileInfoClient newInstance(FileInfoService service,
      NetworkChecker connectivityHelper) {
    return new FileInfoClient(service, connectivityHelper);
  }
}
