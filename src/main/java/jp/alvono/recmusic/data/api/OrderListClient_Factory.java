/*
 * Supplies OrderListClient objects on demand. The two providers are kept from construction or from
 * create, and neither is asked for anything until get runs. get takes one value from each provider
 * and passes both to newInstance.
 */
package jp.alvono.recmusic.data.api;

import app.webclient.NetworkChecker;

import jp.alvono.recmusic.data.api.service.OrderListService;

import javax.inject.Provider;

/**
 * Builds an OrderListClient from an OrderListService and a NetworkChecker, each supplied by an
 * Provider.
 */
public final class OrderListClient_Factory implements Provider<OrderListClient> {
  private final Provider<OrderListService> serviceProvider;
  private final Provider<NetworkChecker> connectivityHelperProvider;

  public OrderListClient_Factory(Provider<OrderListService> serviceProvider,
      Provider<NetworkChecker> connectivityHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
  }

  @Override
  public OrderListClient get() {
    // Builds a new OrderListClient on every call. Java evaluates arguments left to right, so the
    // service is fetched before the network checker.
    return newInstance(serviceProvider.get(), connectivityHelperProvider.get());
  }

  public static OrderListClient_Factory create(Provider<OrderListService> serviceProvider,
      Provider<NetworkChecker> connectivityHelperProvider) {
    return new OrderListClient_Factory(serviceProvider, connectivityHelperProvider);
  }

  /**
   * Calls the constructor directly with objects the caller already has.
   */
  public static OrderListClient newInstance(OrderListService service,
      NetworkChecker connectivityHelper) {
    return new OrderListClient(service, connectivityHelper);
  }
}
