/*
 * Memberless base joining the service, activity-retained and fragment-context entry points with
 * the application, download, provider and widget-receiver injectors. ApplicationInjector, which
 * AppContext.onCreate casts to, is listed here, so the concrete subclass must provide
 * injectApplication.
 */
package app.di;

import app.download2.DownloadInjector;
import app.provider.ProviderInjector;
import app.widget.MyPlaylistWidgetReceiverInjector;
import app.widget.PlayHistoryWidgetReceiverInjector;
import app.widget.WidgetReceiverInjector;
import jp.alvono.recmusic.common.glide.AlbumArtContentProvider;

public abstract class BaseProviderHost implements dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, ApplicationInjector, DownloadInjector, AlbumArtContentProvider.AlbumArtEntryPoint, ProviderInjector, MyPlaylistWidgetReceiverInjector, PlayHistoryWidgetReceiverInjector, WidgetReceiverInjector {
}
