package base;

import jp.alvono.recmusic.service.PushApiService;

/**
 * Sets the injected fields of PushApiService; the service component implements it.
 */
public interface PushApiServiceInjector {
    void injectPushApiService(PushApiService service);
}
