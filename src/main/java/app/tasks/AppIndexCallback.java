package app.tasks;

import com.facebook.LoggingBehavior;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import app.tasks.i;

public final class AppIndexCallback implements GraphRequest.Callback {
    @Override // p1.t_2.b_2
    public final void a(GraphResponse response) {
        e2.z_2.a_2 logger = e2.z_2.d;
        e2.z_2.a_2.a(LoggingBehavior.APP_EVENTS, i.a(), "App index sent to FB!");
    }
}
