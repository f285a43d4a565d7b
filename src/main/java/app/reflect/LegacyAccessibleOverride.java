/*
 * Makes a reflective member accessible by calling setAccessible(true); AccessibleOverride selects
 * it below version 9.
 */
package app.reflect;

import java.lang.reflect.AccessibleObject;

/**
 * Legacy {@code AccessibleOverride} implementation
 */
public final class LegacyAccessibleOverride extends AccessibleOverride {
	@Override
	public final void makeAccessible(final AccessibleObject object) {
		object.setAccessible(true);
	}
}
