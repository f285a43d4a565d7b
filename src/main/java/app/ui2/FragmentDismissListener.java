/*
 * Dialog click handler on the profile edit screen that launches an activity from the host's
 * activity when one is attached, then navigates from the given fragment.
 */
package app.ui2;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.util.ActivityLauncher;
import app.dialog.NavigationHelper;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentDismissListener implements DialogInterface.OnClickListener {
   public final ProfileEditFragment host;
   public final ProfileEditFragment fragment;

   public FragmentDismissListener(ProfileEditFragment host, ProfileEditFragment fragment) {
      this.host = host;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      Fragment host = this.host;
      ProfileEditFragment fragment = this.fragment;
      Intrinsics.checkNotNullParameter(host, "this$0");
      Intrinsics.checkNotNullParameter(fragment, "$fragment");
      FragmentActivity activity = host.getActivity();
      // A detached host has no activity, so the launch is skipped, but the navigation still
      // happens.
      if (activity != null) {
         ActivityLauncher.launch(activity);
      }

      NavigationHelper.navigate(fragment);
   }
}
