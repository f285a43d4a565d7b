package app.di;

import android.app.Service;

import jp.alvono.recmusic.service.PushApiService;

/**
 * One service's component: injects the service's fields from the application's providers.
 */
public final class ServiceComponentImpl extends BaseServiceHost implements dagger.hilt.android.components.ServiceComponent {
   public final AppComponentImpl singletonComponent;
   public final Service service;

   public ServiceComponentImpl(AppComponentImpl singletonComponent, Service service) {
      this.singletonComponent = singletonComponent;
      this.service = service;
   }

   @Override
   public void injectPushApiService(PushApiService service) {
      service.pushUseCase = this.singletonComponent.notificationUseCaseProvider.get();
   }
}
