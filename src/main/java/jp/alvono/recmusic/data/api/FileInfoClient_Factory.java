/*
 * Supplies FileInfoClient objects on demand. The two providers are stored at construction or
 * through create, and neither is asked for anything until get runs. get takes one value from each
 * provider and passes both to newInstance.
 */
package jp.alvono.recmusic.data.api;

import app.webclient.NetworkChecker;

import jp.alvono.recmusic.data.api.service.FileInfoService;

import javax.inject.Provider;

/**
 * Builds a FileInfoClient from a FileInfoService and a NetworkChecker, each supplied by an Provider.
 */
public final class FileInfoClient_Factory implements Provider<FileInfoClient> {
  private final Provider<FileInfoService> serviceProvider;
  private final Provider<NetworkChecker> connectivityHelperProvider;

  public FileInfoClient_Factory(Provider<FileInfoService> serviceProvider,
      Provider<NetworkChecker> connectivityHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
  }

  @Override
  public FileInfoClient get() {
    // Builds a new FileInfoClient on every call. Java evaluates arguments left to right, so the
    // service is fetched before the network checker.
    return newInstance(serviceProvider.get(), connectivityHelperProvider.get());
  }

  public static FileInfoClient_Factory create(Provider<FileInfoService> serviceProvider,
      Provider<NetworkChecker> connectivityHelperProvider) {
    return new FileInfoClient_Factory(serviceProvider, connectivityHelperProvider);
  }

  public static FileInfoClient newInstance(FileInfoService service,
      NetworkChecker connectivityHelper) {
    return new FileInfoClient(service, connectivityHelper);
  }
}
