package app.di;

import app.download2.DownloadInjector;
import app.inject.InjectableProvider;
import app.provider.ProviderInjector;
import app.widget.MyPlaylistWidgetReceiverInjector;
import app.widget.PlayHistoryWidgetReceiverInjector;
import app.widget.WidgetReceiverInjector;
import jp.alvono.recmusic.common.glide.AlbumArtContentProvider;

/**
 * ApplicationInjector is in this list, and AppContext.onCreate casts to that type when it injects
 * the application.
 */
public abstract class BaseProviderHost implements la.a_2.a_3, dagger.hilt.android.internal.managers.c_2.a_2, dagger.hilt.android.internal.managers.g_2.a_2, pa.a_2, ApplicationInjector, DownloadInjector, AlbumArtContentProvider.AlbumArtEntryPoint, ProviderInjector, MyPlaylistWidgetReceiverInjector, PlayHistoryWidgetReceiverInjector, WidgetReceiverInjector, InjectableProvider {
}
