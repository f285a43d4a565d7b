package jp.alvono.recmusic.data.api;

import android.content.Context;

import dialog.DialogManager;

import sa.a_2;

import app.usecase.ShopUseCase;

/**
 * Builds an ApiErrorHandler from a Context, a ShopUseCase and a DialogManager, each supplied by
 * its own a_2.
 */
public final class ApiErrorHandler_Factory implements a_2<ApiErrorHandler> {
  private final a_2<Context> contextProvider;
  private final a_2<ShopUseCase> shopUseCaseProvider;
  private final a_2<DialogManager> dialogManagerProvider;

  public ApiErrorHandler_Factory(a_2<Context> contextProvider,
      a_2<ShopUseCase> shopUseCaseProvider, a_2<DialogManager> dialogManagerProvider) {
    this.contextProvider = contextProvider;
    this.shopUseCaseProvider = shopUseCaseProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  @Override
  public ApiErrorHandler get() {
    // The providers are read in constructor order on every call, and each call returns a new
    // handler.
    return newInstance(contextProvider.get(), shopUseCaseProvider.get(),
        dialogManagerProvider.get());
  }

  public static ApiErrorHandler_Factory create(a_2<Context> contextProvider,
      a_2<ShopUseCase> shopUseCaseProvider, a_2<DialogManager> dialogManagerProvider) {
    return new ApiErrorHandler_Factory(contextProvider, shopUseCaseProvider,
        dialogManagerProvider);
  }

  /**
   * Arguments must keep the order of the ApiErrorHandler constructor: context, use case, dialog
   * manager.
   */
  public static ApiErrorHandler newInstance(Context context, ShopUseCase shopUseCase,
      DialogManager dialogManager) {
    return new ApiErrorHandler(context, shopUseCase, dialogManager);
  }
}
