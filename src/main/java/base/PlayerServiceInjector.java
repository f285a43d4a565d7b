package base;

import jp.alvono.recmusic.service.PlayerService;

/**
 * Sets the injected fields of PlayerService; the service component implements it.
 */
public interface PlayerServiceInjector {
    void injectPlayerService(PlayerService service);
}
