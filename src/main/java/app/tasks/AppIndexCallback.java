package app.tasks;

import p1.b0_2;
import p1.t_2;
import p1.z_2;

import app.tasks.i;

public final class AppIndexCallback implements t_2.b_2 {
    @Override // p1.t_2.b_2
    public final void a(z_2 response) {
        e2.z_2.a_2 logger = e2.z_2.d;
        e2.z_2.a_2.a(b0_2.APP_EVENTS, i.a(), "App index sent to FB!");
    }
}
