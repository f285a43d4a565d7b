package app.di;

import app.ui2.ActionCallback;
import app.ui2.ActionCallback2;
import app.ui2.ActionListener;
import app.ui2.ActionListener2;
import app.ui2.ActionRegistrar;
import app.ui2.ActivityComponentBuilder;
import app.ui2.CallbackRegistrar;
import app.ui2.ChangeNotifier;
import app.ui2.DataCallback;
import app.ui2.DataListenerRegistry;
import app.ui2.EventHandler;
import app.ui2.EventListener;
import app.ui2.EventListener2;
import app.ui2.EventListener3;
import app.ui2.EventListener4;
import app.ui2.EventSource;
import app.ui2.FirstTimeSettingCallback;
import app.ui2.FragmentCallback;
import app.ui2.FragmentInjector;
import app.ui2.FragmentInjector1;
import app.ui2.FragmentInjector10;
import app.ui2.FragmentInjector11;
import app.ui2.FragmentInjector12;
import app.ui2.FragmentInjector13;
import app.ui2.FragmentInjector14;
import app.ui2.FragmentInjector15;
import app.ui2.FragmentInjector16;
import app.ui2.FragmentInjector17;
import app.ui2.FragmentInjector18;
import app.ui2.FragmentInjector19;
import app.ui2.FragmentInjector2;
import app.ui2.FragmentInjector20;
import app.ui2.FragmentInjector21;
import app.ui2.FragmentInjector22;
import app.ui2.FragmentInjector23;
import app.ui2.FragmentInjector24;
import app.ui2.FragmentInjector25;
import app.ui2.FragmentInjector26;
import app.ui2.FragmentInjector27;
import app.ui2.FragmentInjector28;
import app.ui2.FragmentInjector29;
import app.ui2.FragmentInjector3;
import app.ui2.FragmentInjector30;
import app.ui2.FragmentInjector31;
import app.ui2.FragmentInjector32;
import app.ui2.FragmentInjector33;
import app.ui2.FragmentInjector34;
import app.ui2.FragmentInjector35;
import app.ui2.FragmentInjector36;
import app.ui2.FragmentInjector4;
import app.ui2.FragmentInjector5;
import app.ui2.FragmentInjector6;
import app.ui2.FragmentInjector7;
import app.ui2.FragmentInjector8;
import app.ui2.FragmentInjector9;
import app.ui2.HeaderShowAlbumViewModel;
import app.ui2.ItemActionCallback;
import app.ui2.ItemClickListener;
import app.ui2.ItemListener;
import app.ui2.ItemListenerRegistry;
import app.ui2.ItemSelectionListener;
import app.ui2.ItemSelectionListener2;
import app.ui2.MenuActionListener;
import app.ui2.MoreContentsViewModel;
import app.ui2.PlaybackCallbackRegistry;
import app.ui2.PlaybackStateListener;
import app.ui2.PlayerCallback;
import app.ui2.PlayerListenerRegistry;
import app.ui2.Refreshable;
import app.ui2.ResultAcceptor;
import app.ui2.ResultCallback2;
import app.ui2.ResultCallback3;
import app.ui2.ResultCallback4;
import app.ui2.ResultCallbackRegistry;
import app.ui2.ResultHandler3;
import app.ui2.ResultListener;
import app.ui2.ResultListener2;
import app.ui2.ResultListenerRegistry;
import app.ui2.ResultReceiver2;
import app.ui2.SelectionCallback;
import app.ui2.SelectionListener;
import app.ui2.SelectionListener2;
import app.ui2.SelectionListener3;
import app.ui2.ServiceListener;
import app.ui2.SharedStateListener;
import app.ui2.StateListener;
import app.ui2.StateListener2;
import app.ui2.StateListenerRegistry;
import app.ui2.TrackListener;
import app.ui2.UpdateCallback;
import app.ui2.UpdateListener;
import app.ui2.ValueCallback;
import app.ui2.ValueListener;
import app.ui2.ViewListener;
import app.ui2.ViewModelListener;

/**
 * This class has no members. Every listed interface is a type that an instance can be cast to, and
 * a concrete subclass must implement all of their abstract methods. The order of the list has no
 * effect in Java, so entries can be reordered. If an entry is removed, casting a host to that
 * interface throws ClassCastException unless the subclass declares the interface itself. If two
 * listed interfaces declare the same method signature with incompatible return types, the class no
 * longer compiles. Check for such clashes when adding an injector or listener here. This applies
 * especially to the numbered FragmentInjector types, which are easy to duplicate or omit.
 */
public abstract class BaseMediaHost implements dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent, ActionRegistrar, ItemSelectionListener, HeaderShowAlbumViewModel, SelectionListener2, ResultCallback2, FragmentInjector14, FragmentInjector12, ResultAcceptor, StateListenerRegistry, ItemSelectionListener2, FragmentInjector5, FragmentInjector15, FragmentInjector, FragmentInjector6, MoreContentsViewModel, FragmentInjector16, FragmentInjector17, PlaybackStateListener, FragmentInjector7, StateListener2, FragmentInjector18, DataListenerRegistry, ActionCallback2, SelectionCallback, FragmentInjector19, FragmentInjector8, ActionListener2, ViewListener, FragmentInjector13, DataCallback, ValueListener, FirstTimeSettingCallback, FragmentInjector20, ValueCallback, CallbackRegistrar, FragmentInjector21, FragmentInjector23, FragmentInjector9, ActionListener, ResultCallbackRegistry, MenuActionListener, FragmentInjector1, FragmentInjector24, ResultListener2, ServiceListener, FragmentInjector3, FragmentInjector25, UpdateCallback, FragmentInjector10, FragmentInjector26, FragmentInjector27, TrackListener, ActionCallback, ItemActionCallback, FragmentInjector28, ItemClickListener, ItemListenerRegistry, FragmentInjector29, EventListener3, ResultListenerRegistry, SharedStateListener, ViewModelListener, EventListener4, FragmentInjector30, StateListener, UpdateListener, FragmentInjector31, FragmentInjector22, FragmentInjector2, ActivityComponentBuilder, ResultCallback3, ChangeNotifier, ResultCallback4, ResultListener, Refreshable, FragmentInjector33, FragmentInjector11, ResultReceiver2, EventSource, SelectionListener, FragmentInjector34, SelectionListener3, FragmentInjector32, EventListener2, FragmentInjector35, FragmentInjector4, EventHandler, PlayerListenerRegistry, ItemListener, FragmentCallback, PlaybackCallbackRegistry, PlayerCallback, FragmentInjector36, ResultHandler3, EventListener {
}
