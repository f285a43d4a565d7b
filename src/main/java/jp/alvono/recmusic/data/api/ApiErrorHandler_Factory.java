/*
 * Supplies ApiErrorHandler objects on demand. The three providers are stored at construction or
 * through create, and none is asked for anything until get runs. get pulls one value from each
 * provider and passes them, in constructor order, to newInstance.
 */
package jp.alvono.recmusic.data.api;

import android.content.Context;

import dialog.DialogManager;

import javax.inject.Provider;

import app.usecase.ShopUseCase;

/**
 * Builds an ApiErrorHandler from a Context, a ShopUseCase and a DialogManager, each supplied by
 * its own Provider.
 */
public final class ApiErrorHandler_Factory implements Provider<ApiErrorHandler> {
  private final Provider<Context> contextProvider;
  private final Provider<ShopUseCase> shopUseCaseProvider;
  private final Provider<DialogManager> dialogManagerProvider;

  public ApiErrorHandler_Factory(Provider<Context> contextProvider,
      Provider<ShopUseCase> shopUseCaseProvider, Provider<DialogManager> dialogManagerProvider) {
    this.contextProvider = contextProvider;
    this.shopUseCaseProvider = shopUseCaseProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  @Override
  public ApiErrorHandler get() {
    // Builds a new handler on every call. Java evaluates arguments left to right, so the providers
    // are asked in this order: context, shop use case, dialog manager.
    return newInstance(contextProvider.get(), shopUseCaseProvider.get(),
        dialogManagerProvider.get());
  }

  public static ApiErrorHandler_Factory create(Provider<Context> contextProvider,
      Provider<ShopUseCase> shopUseCaseProvider, Provider<DialogManager> dialogManagerProvider) {
    return new ApiErrorHandler_Factory(contextProvider, shopUseCaseProvider,
        dialogManagerProvider);
  }

  /**
   * Calls the constructor directly with ready objects; the argument order must match the
   * ApiErrorHandler constructor.
   */
  public static ApiErrorHandler newInstance(Context context, ShopUseCase shopUseCase,
      DialogManager dialogManager) {
    return new ApiErrorHandler(context, shopUseCase, dialogManager);
  }
}
