package app.di;

import android.app.Service;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds a service's component from the application's one; Hilt's ServiceComponentManager asks
 * AppComponentImpl for this builder when a service injects itself.
 */
public final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
   public final AppComponentImpl singletonComponent;
   public Service service;

   public ServiceComponentBuilderImpl(AppComponentImpl singletonComponent) {
      this.singletonComponent = singletonComponent;
   }

   @Override
   public ServiceComponentBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
   }

   @Override
   public dagger.hilt.android.components.ServiceComponent build() {
      Preconditions.checkBuilderRequirement(this.service, Service.class);
      return new ServiceComponentImpl(this.singletonComponent, this.service);
   }
}
