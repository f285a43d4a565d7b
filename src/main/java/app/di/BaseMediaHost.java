/*
 * Declares no members of its own: it is an abstract type that joins the Hilt fragment view-model
 * entry point, the generated-component marker and a long list of app.ui2 interfaces into one type.
 * Its use rests on casting: code holding the component object casts it to the single interface it
 * needs, as AppContext.onCreate does with ApplicationInjector, so every interface a caller casts
 * to must stay in this list. Dropping one still compiles but makes that cast fail at run time with
 * ClassCastException. Being abstract, it is never instantiated itself; a concrete subclass
 * supplies every method the listed interfaces declare.
 */
package app.di;

import app.ui2.ActionCallback;
import app.ui2.ActionListener2;
import app.ui2.ActionListener;
import app.ui2.ActionRegistrar;
import app.ui2.ActivityComponentBuilder;
import app.ui2.AlbumDetailFragmentInjector;
import app.ui2.AlbumDetailOfflineFragmentInjector;
import app.ui2.AlbumListFragmentInjector;
import app.ui2.AlbumPagerChildFragmentInjector;
import app.ui2.ArtistPagerChildInjector;
import app.ui2.CallbackRegistrar;
import app.ui2.ChangeNotifier;
import app.ui2.CloudVideoCacheDeleteFragmentInjector;
import app.ui2.DataCallback;
import app.ui2.DataListenerRegistry;
import app.ui2.EventHandler;
import app.ui2.EventListener2;
import app.ui2.EventListener3;
import app.ui2.EventListener4;
import app.ui2.EventListener;
import app.ui2.EventSource;
import app.ui2.FavoriteAlbumInjector;
import app.ui2.FavoriteMusicInjector;
import app.ui2.FavoriteVideoFragmentInjector;
import app.ui2.FirstTimeSettingCallback;
import app.ui2.FragmentCallback;
import app.ui2.FragmentInjector10;
import app.ui2.FragmentInjector11;
import app.ui2.FragmentInjector12;
import app.ui2.FragmentInjector13;
import app.ui2.FragmentInjector1;
import app.ui2.FragmentInjector22;
import app.ui2.FragmentInjector2;
import app.ui2.FragmentInjector32;
import app.ui2.FragmentInjector3;
import app.ui2.FragmentInjector4;
import app.ui2.FragmentInjector5;
import app.ui2.FragmentInjector6;
import app.ui2.FragmentInjector7;
import app.ui2.FragmentInjector8;
import app.ui2.FragmentInjector9;
import app.ui2.FragmentInjector;
import app.ui2.HeaderShowAlbumViewModel;
import app.ui2.HomeFragmentInjector;
import app.ui2.InStorePlayUsingFragmentInjector;
import app.ui2.InfoDetailCallback;
import app.ui2.InfoListInjector;
import app.ui2.InjectedFragmentInjector;
import app.ui2.ItemActionCallback;
import app.ui2.ItemClickListener;
import app.ui2.ItemListener;
import app.ui2.ItemListenerRegistry;
import app.ui2.ItemSelectionListener2;
import app.ui2.ItemSelectionListener;
import app.ui2.MenuActionListener;
import app.ui2.MiniPlayerInjector;
import app.ui2.MoreContentsViewModel;
import app.ui2.MusicPagerChildInjector;
import app.ui2.MyPlaylistDetailEditListener;
import app.ui2.MyPlaylistDetailListener;
import app.ui2.PagerChildPlaylistInjector;
import app.ui2.PlaybackCallbackRegistry;
import app.ui2.PlaybackHistoryVideoFragmentInjector;
import app.ui2.PlaybackStateListener;
import app.ui2.PlayerCallback;
import app.ui2.PlayerListenerRegistry;
import app.ui2.PlayerQueueInjector;
import app.ui2.PlaylistEditInjector;
import app.ui2.ProfileEditFragmentInjector;
import app.ui2.RankingPlaylistInjector;
import app.ui2.Refreshable;
import app.ui2.ResultAcceptor;
import app.ui2.ResultCallback2;
import app.ui2.ResultCallback3;
import app.ui2.ResultCallbackRegistry;
import app.ui2.ResultHandler3;
import app.ui2.ResultListener2;
import app.ui2.ResultListener;
import app.ui2.ResultListenerRegistry;
import app.ui2.ResultReceiver2;
import app.ui2.SearchFragmentCallback;
import app.ui2.SearchResultContentsInjector;
import app.ui2.SearchResultFragment2Injector;
import app.ui2.SearchResultFragmentInjector;
import app.ui2.SelectionCallback;
import app.ui2.SelectionListener2;
import app.ui2.SelectionListener;
import app.ui2.SortChangeInjector;
import app.ui2.StateListener2;
import app.ui2.StateListener;
import app.ui2.StateListenerRegistry;
import app.ui2.UpdateListener;
import app.ui2.ValueCallback;
import app.ui2.VideoPagerChildFragmentInjector;
import app.ui2.VideoPlayerListener;
import app.ui2.ViewModelListener;
import app.ui2.WebFragmentInjector;

/**
 * The order of the listed interfaces has no effect. When two of them declare a method with the
 * same signature, one implementation in the subclass satisfies both; if two declared the same name
 * and parameters with incompatible return types, this declaration would fail to compile. Adding an
 * interface obliges every concrete subclass to implement its abstract methods, while default
 * methods add no such duty. Names that differ only by a trailing number, such as FragmentInjector
 * and FragmentInjector2, are distinct types, so each must be kept or removed on its own.
 */
public abstract class BaseMediaHost implements dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent, ActionRegistrar, ItemSelectionListener, HeaderShowAlbumViewModel, SelectionListener2, ResultCallback2, FragmentInjector12, ResultAcceptor, StateListenerRegistry, ItemSelectionListener2, FragmentInjector5, FragmentInjector, FragmentInjector6, MoreContentsViewModel, PlaybackStateListener, FragmentInjector7, StateListener2, DataListenerRegistry, SelectionCallback, FragmentInjector8, ActionListener2, FragmentInjector13, DataCallback, FirstTimeSettingCallback, ValueCallback, CallbackRegistrar, FragmentInjector9, ActionListener, ResultCallbackRegistry, MenuActionListener, FragmentInjector1, ResultListener2, FragmentInjector3, FragmentInjector10, ActionCallback, ItemActionCallback, ItemClickListener, ItemListenerRegistry, EventListener3, ResultListenerRegistry, ViewModelListener, EventListener4, StateListener, UpdateListener, FragmentInjector22, FragmentInjector2, ActivityComponentBuilder, ResultCallback3, ChangeNotifier, ResultListener, Refreshable, FragmentInjector11, ResultReceiver2, EventSource, SelectionListener, FragmentInjector32, EventListener2, FragmentInjector4, EventHandler, PlayerListenerRegistry, ItemListener, FragmentCallback, PlaybackCallbackRegistry, PlayerCallback, ResultHandler3, EventListener, AlbumDetailOfflineFragmentInjector, AlbumListFragmentInjector, ArtistPagerChildInjector, CloudVideoCacheDeleteFragmentInjector, FavoriteAlbumInjector, FavoriteMusicInjector, FavoriteVideoFragmentInjector, InStorePlayUsingFragmentInjector, InfoListInjector, InjectedFragmentInjector, MiniPlayerInjector, MusicPagerChildInjector, PagerChildPlaylistInjector, PlaybackHistoryVideoFragmentInjector, PlayerQueueInjector, PlaylistEditInjector, ProfileEditFragmentInjector, RankingPlaylistInjector, SearchFragmentCallback, SearchResultContentsInjector, SearchResultFragmentInjector, SortChangeInjector, VideoPagerChildFragmentInjector, WebFragmentInjector, AlbumDetailFragmentInjector, AlbumPagerChildFragmentInjector, HomeFragmentInjector, InfoDetailCallback, MyPlaylistDetailEditListener, MyPlaylistDetailListener, SearchResultFragment2Injector, VideoPlayerListener {
}
