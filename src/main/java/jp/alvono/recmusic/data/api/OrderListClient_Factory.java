package jp.alvono.recmusic.data.api;

import app.webclient.NetworkChecker;

import jp.alvono.recmusic.data.api.service.OrderListService;

import sa.a_2;

/**
 * Builds an OrderListClient from an OrderListService and a NetworkChecker, each supplied by an
 * a_2.
 */
public final class OrderListClient_Factory implements a_2<OrderListClient> {
  private final a_2<OrderListService> serviceProvider;
  private final a_2<NetworkChecker> connectivityHelperProvider;

  public OrderListClient_Factory(a_2<OrderListService> serviceProvider,
      a_2<NetworkChecker> connectivityHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
  }

  @Override
  public OrderListClient get() {
    // Each call reads both providers and returns a new client. Nothing here caches the result.
    return newInstance(serviceProvider.get(), connectivityHelperProvider.get());
  }

  public static OrderListClient_Factory create(a_2<OrderListService> serviceProvider,
      a_2<NetworkChecker> connectivityHelperProvider) {
    return new OrderListClient_Factory(serviceProvider, connectivityHelperProvider);
  }

  public static OrderListClient newInstance(OrderListService service,
      NetworkChecker connectivityHelper) {
    return new OrderListClient(service, connectivityHelper);
  }
}
