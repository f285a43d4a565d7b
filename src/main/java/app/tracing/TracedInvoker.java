package app.tracing;

import android.os.Trace;

import p7.c_2;
import p7.f;
import p7.t_2;

/**
 * Factory that wraps the factory of a named component and runs every call to it inside a trace
 * section named after the component.
 */
public final class TracedInvoker implements f {
    public final String traceName;

    public final c_2 component;

    public TracedInvoker(String traceName, c_2 component) {

        this.traceName = traceName;
        this.component = component;
    }

    /** Runs the wrapped component's factory inside a trace section. */
    @Override
    public final Object b(t_2 invocationContext) {
        // The section is closed in finally so an exception from the factory still ends it; begin
        // and end must pair on the same thread.
        try {
            Trace.beginSection(traceName);
            return component.f.b(invocationContext);
        } finally {
            Trace.endSection();
        }
    }
}
