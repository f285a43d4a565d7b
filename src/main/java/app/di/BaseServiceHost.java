package app.di;

import base.DownloadServiceInjector;
import base.PlayerServiceInjector;
import base.PushApiServiceInjector;

/**
 * This class has no members. It gathers the service injectors so one instance can be cast to each
 * of them. The subclass supplies the methods.
 */
public abstract class BaseServiceHost implements dagger.hilt.internal.GeneratedComponent, PushApiServiceInjector, PlayerServiceInjector, DownloadServiceInjector {
}
