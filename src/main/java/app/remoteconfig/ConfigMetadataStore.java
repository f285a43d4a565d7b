/*
 * Holds the given provider and a string map of parameters that is created empty.
 */
package app.remoteconfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ConfigMetadataStore {

    public final m8.b_2<m7.a_2> provider;

    /**
     * Single calls are synchronized, but iterating the map requires holding its lock by hand.
     */
    public final Map<String, String> parameters = Collections.synchronizedMap(new HashMap());

    public ConfigMetadataStore(m8.b_2<m7.a_2> provider) {
        this.provider = provider;
    }
}
