/*
 * Memberless base joining the activity-retained component with its activity-builder and lifecycle
 * entry points for one implementing object.
 */
package app.di;

public abstract class BaseHostActivity implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
