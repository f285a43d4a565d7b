/*
 * Injects a service's fields from the application-wide component. ServiceComponentBuilderImpl
 * builds one of these per service, passing in the AppComponentImpl shared by all service
 * components and the service itself. The service then calls the inject method for its own type.
 * That method reads providers from the shared component and assigns the results to the service's
 * fields, so the service must inject itself before using them.
 */
package app.di;

import android.app.Service;

import jp.alvono.recmusic.service.MediaDownloadService;
import jp.alvono.recmusic.service.PlayerService;
import jp.alvono.recmusic.service.PriorityMediaDownloadService;
import jp.alvono.recmusic.service.PriorityVideoDownloadService;
import jp.alvono.recmusic.service.PushApiService;
import jp.alvono.recmusic.service.VideoDownloadService;

/**
 * One service's component: injects the service's fields from the application's providers.
 */
public final class ServiceComponentImpl extends BaseServiceHost implements dagger.hilt.android.components.ServiceComponent {
   public final AppComponentImpl singletonComponent;
   public final Service service;

   /**
    * Only ServiceComponentBuilderImpl.build calls this, and it has already checked that the
    * service is non-null.
    */
   public ServiceComponentImpl(AppComponentImpl singletonComponent, Service service) {
      this.singletonComponent = singletonComponent;
      this.service = service;
   }

   @Override
   public void injectPushApiService(PushApiService service) {
      // The get runs during injection, so the service keeps whatever the provider returns at that
      // moment.
      service.pushUseCase = this.singletonComponent.notificationUseCaseProvider.get();
   }

   @Override
   public void injectPlayerService(PlayerService service) {
      // A local alias only: every assignment below reads this same shared component.
      AppComponentImpl c = this.singletonComponent;
      service.connectivityHelper = c.connectivityHelperProvider.get();
      service.apiErrorHandler = c.apiErrorHandlerProvider.get();
      service.loginUseCase = c.accountUseCaseProvider.get();
      service.playUseCase = c.playlistRepositoryProvider.get();
      service.systemSettingUseCase = c.systemSettingUseCaseProvider.get();
      service.playerControlUseCase = c.playerControllerProvider.get();
      // This field and downloadTracker both come from the media download tracker provider, through
      // two separate get calls.
      service.downloadManagerUseCase = c.mediaDownloadTrackerProvider.get();
      service.musicUseCase = c.musicUseCaseProvider.get();
      service.playHistoryUseCase = c.inAppReviewUseCaseProvider.get();
      service.settingUseCase = c.settingUseCaseProvider.get();
      service.additionalInfoUseCase = c.additionalInfoUseCaseProvider.get();
      service.shopUseCase = c.contractUseCaseProvider.get();
      service.androidAutoUseCase = c.androidAutoUseCaseProvider.get();
      service.imageResourceUseCase = c.imageResourceRepositoryProvider.get();
      service.downloadTracker = c.mediaDownloadTrackerProvider.get();
      service.playerUseCase = c.castUseCaseProvider.get();
      service.analyticsLogger = c.analyticsLoggerProvider.get();
   }

   // The download services (and their External subclasses): the session cleaner and the download managers' holder.
   @Override
   public void injectMediaDownloadService(MediaDownloadService service) {
      // The session cleaner goes into applicationUseCase and the use-case holder into
      // downloadManagerUseCase. The other three download services repeat this same pair.
      service.applicationUseCase = this.singletonComponent.sessionCleanerProvider.get();
      service.downloadManagerUseCase = this.singletonComponent.useCaseHolderProvider.get();
   }

   @Override
   public void injectPriorityMediaDownloadService(PriorityMediaDownloadService service) {
      service.applicationUseCase = this.singletonComponent.sessionCleanerProvider.get();
      service.downloadManagerUseCase = this.singletonComponent.useCaseHolderProvider.get();
   }

   @Override
   public void injectVideoDownloadService(VideoDownloadService service) {
      service.applicationUseCase = this.singletonComponent.sessionCleanerProvider.get();
      service.downloadManagerUseCase = this.singletonComponent.useCaseHolderProvider.get();
   }

   @Override
   public void injectPriorityVideoDownloadService(PriorityVideoDownloadService service) {
      service.applicationUseCase = this.singletonComponent.sessionCleanerProvider.get();
      service.downloadManagerUseCase = this.singletonComponent.useCaseHolderProvider.get();
   }
}
