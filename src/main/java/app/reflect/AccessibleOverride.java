/*
 * Picks the strategy for making reflective members accessible once, at class load: runtime major
 * version below 9 uses LegacyAccessibleOverride, otherwise ModernAccessibleOverride.
 */
package app.reflect;

import java.lang.reflect.AccessibleObject;

import app.runtime.RuntimeVersion;

public abstract class AccessibleOverride {
	/**
	 * Versions below 9 get the legacy implementation
	 */
	public static final AccessibleOverride implementation = (RuntimeVersion.majorVersion < 9)
						? new LegacyAccessibleOverride()
						: new ModernAccessibleOverride();
	
	public abstract void makeAccessible(AccessibleObject object);
}
