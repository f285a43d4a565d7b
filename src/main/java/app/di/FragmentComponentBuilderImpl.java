/*
 * Gathers a Fragment and passes it, along with the three parent components given at construction,
 * into a new FragmentComponentImpl, serving as a Hilt fragment component builder.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

public final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
   public final AppComponentImpl singletonComponent;
   public final ActivityRetainedComponentImpl activityRetainedComponent;
   public final ActivityComponent activityComponent;
   /**
    * Stays null until fragment(...) is called; build checks it before use.
    */
   public Fragment fragment;

   public FragmentComponentBuilderImpl(AppComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponent activityComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
   }

   @Override
   public FragmentComponentBuilder fragment(Fragment fragment) {
      // Rejects null right away and returns this so the call can be chained before build.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
   }

   @Override
   public dagger.hilt.android.components.FragmentComponent build() {
      // Throws if fragment(...) was never called, so build must come after it.
      Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
      return new FragmentComponentImpl(this.singletonComponent, this.activityRetainedComponent, this.activityComponent, this.fragment);
   }
}
