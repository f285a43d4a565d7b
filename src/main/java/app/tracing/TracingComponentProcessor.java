package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import p7.c_2;
import p7.g_2;

/**
 * Copies the components of a registrar and gives every *named* component a {@link TracedInvoker}
 * as its factory, so that each creation is traced under the component's name. Unnamed components
 * are passed on unchanged.
 */
public final class TracingComponentProcessor implements g_2 {
    /**
     * Returns a new list in the registrar's order; the registrar's own components are not
     * modified.
     */
    @Override
    public final List<c_2<?>> a(ComponentRegistrar delegate) {
        List<c_2<?>> tracingComponents = new ArrayList<c_2<?>>();

        for (final c_2<?> component : delegate.getComponents()) {
            c_2<?> c = component;

            // Components without a name keep their original factory, since a trace section needs a
            // name.
            if (c.a != null) {
                final TracedInvoker tracingInvoker =
                        new TracedInvoker(c.a, c);

                // Every other field is copied as is, so only the factory differs from the original
                // component.
                c = new c_2(/* name= */
                        c.a,
                        c.b,
                        c.c,
                        c.d,
                        c.e,
                        tracingInvoker,
                        c.g);
            }

            tracingComponents.add(c);
        }

        return tracingComponents;
    }
}
