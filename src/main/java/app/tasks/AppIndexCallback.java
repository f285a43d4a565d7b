/*
 * Graph request callback that ignores what the response holds and, on completion, logs a fixed
 * app-index-sent message under the app-events behaviour, passing i.a() as the tag.
 */
package app.tasks;

import com.facebook.LoggingBehavior;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import app.tasks.i;

public final class AppIndexCallback implements GraphRequest.Callback {
    @Override
    public final void onCompleted(GraphResponse response) {
        com.facebook.internal.Logger.Companion logger = com.facebook.internal.Logger.Companion;
        logger.log(LoggingBehavior.APP_EVENTS, i.a(), "App index sent to FB!");
    }
}
