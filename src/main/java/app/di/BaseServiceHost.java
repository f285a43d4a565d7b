package app.di;

import app.player.AudioFocusListener;
import app.player.MediaRouteListener;
import app.player.NotificationHandler;
import app.player.PlaybackController;
import app.player.PlaybackQueue;
import app.player.PlayerBindable;
import app.player.PlayerCommands;
import app.player.PlayerEventHandler;
import app.player.PlayerEventSink;
import app.player.PlayerSessionListener;
import app.player.PlayerStateHolder;

/**
 * This class has no members. It gathers the player interfaces so one instance can be cast to each
 * of them. The subclass supplies the methods.
 */
public abstract class BaseServiceHost implements dagger.hilt.internal.GeneratedComponent, PlaybackController, PlaybackQueue, PlayerStateHolder, PlayerEventSink, PlayerSessionListener, AudioFocusListener, NotificationHandler, MediaRouteListener, PlayerBindable, PlayerCommands, PlayerEventHandler {
}
