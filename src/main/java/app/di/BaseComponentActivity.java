/*
 * Declares no members; it joins the Hilt activity component, the view-model factory and
 * fragment-builder entry points, and one injector per activity type, so a single component object
 * can be cast to any of them. A concrete subclass has to implement every method these interfaces
 * declare.
 */
package app.di;

import app.observer.ActivityInjector;
import app.observer.AgreementActivityInjector;
import app.observer.CommunityGuidelineActivityInjector;
import app.observer.FirstTimeSettingActivityInjector;
import app.observer.GiftViewerActivityInjector;
import app.observer.InStorePlayActivityInjector;
import app.observer.LaunchActivityInjector;
import app.observer.MainActivityInjector;
import app.observer.PlayerActivityInjector;
import app.observer.ThumbnailEditActivityInjector;
import app.observer.WebErrorActivityInjector;

public abstract class BaseComponentActivity implements dagger.hilt.android.components.ActivityComponent, app.viewmodel.ViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, AgreementActivityInjector, CommunityGuidelineActivityInjector, FirstTimeSettingActivityInjector, GiftViewerActivityInjector, InStorePlayActivityInjector, LaunchActivityInjector, ActivityInjector, MainActivityInjector, PlayerActivityInjector, ThumbnailEditActivityInjector, WebErrorActivityInjector {
}
