package app.di;

import android.content.ComponentName;

import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.work.ListenableWorker;

import app.media2.MediaSessionConnection;
import app.provider.AppContextHolder;
import app.repository.ResourceProviderImpl;
import app.webclient.NetworkChecker;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.internal.DoubleCheck;

import dialog.DialogManager;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import jp.alvono.recmusic.ApplicationLifecycleHelper;
import jp.alvono.recmusic.ReleaseApplication;

/**
 * The application's component: one per process, made by AppContext's component supplier. Each
 * dependency has a provider field; singletons are wrapped in DoubleCheck so they are built once,
 * on first use, by SwitchingProvider from the module methods and the constructors.
 */
public final class AppComponentImpl implements ApplicationInjector, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.internal.GeneratedComponent {
   public final AppContextHolder appModule;
   public Provider<ApplicationLifecycleHelper> applicationLifecycleHelperProvider;
   public Provider<NetworkChecker> connectivityHelperProvider;
   public Provider<HiltWorkerFactory> workerFactoryProvider;
   public Provider<DialogManager> dialogManagerProvider;
   public Provider<MediaSessionConnection> mediaSessionConnectionProvider;

   public AppComponentImpl(AppContextHolder appModule) {
      this.appModule = appModule;
      this.applicationLifecycleHelperProvider = DoubleCheck.provider(new SwitchingProvider<ApplicationLifecycleHelper>(this, 0));
      this.connectivityHelperProvider = DoubleCheck.provider(new SwitchingProvider<NetworkChecker>(this, 1));
      this.workerFactoryProvider = new SwitchingProvider<HiltWorkerFactory>(this, 2);
      this.dialogManagerProvider = DoubleCheck.provider(new SwitchingProvider<DialogManager>(this, 3));
      this.mediaSessionConnectionProvider = DoubleCheck.provider(new SwitchingProvider<MediaSessionConnection>(this, 4));
   }

   // The view models' resource helper: not scoped, a new one over the application context each time.
   public static ResourceProviderImpl createNavigationHelper(AppComponentImpl singletonComponent) {
      return new ResourceProviderImpl(singletonComponent.appModule.context);
   }

   // The assisted factories of the injected workers, keyed by worker class name: one entry per
   // @HiltWorker class in the build (none of them compiles yet).
   public Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerAssistedFactories() {
      return ImmutableMap.of();
   }

   @Override
   public void injectApplication(ReleaseApplication application) {
      application.setApplicationLifecycleHelper(this.applicationLifecycleHelperProvider.get());
      application.setConnectivityHelper(this.connectivityHelperProvider.get());
      application.setWorkerFactory(this.workerFactoryProvider.get());
   }

   @Override
   public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
   }

   // Builds the dependency of its index from the application context and the other providers.
   public static final class SwitchingProvider<T> implements Provider<T> {
      public final AppComponentImpl singletonComponent;
      public final int index;

      public SwitchingProvider(AppComponentImpl singletonComponent, int index) {
         this.singletonComponent = singletonComponent;
         this.index = index;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
         switch (this.index) {
            case 0:
               return (T) new ApplicationLifecycleHelper(this.singletonComponent.appModule.context);
            case 1:
               return (T) new NetworkChecker(this.singletonComponent.appModule.context);
            case 2:
               return (T) WorkerFactoryModule_ProvideFactoryFactory.provideFactory(this.singletonComponent.workerAssistedFactories());
            case 3:
               return (T) new DialogManager(this.singletonComponent.appModule.context);
            case 4:
               // The connection to the playback service the manifest declares (PlayerService).
               return (T) new MediaSessionConnection(this.singletonComponent.appModule.context,
                  new ComponentName(this.singletonComponent.appModule.context, "jp.alvono.recmusic.service.PlayerService"));
            default:
               throw new AssertionError(this.index);
         }
      }
   }
}
