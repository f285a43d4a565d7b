/*
 * Handles a result returned to a share screen: it restores the owner's background alpha to full
 * and posts a dialog-result event through the fragment's view model.
 */
package app.ui2;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.event.Event;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentResultHandler implements FragmentResultListener {
    public final ShareFragment owner;
    public final ShareFragment fragment;

    public FragmentResultHandler(ShareFragment owner, ShareFragment fragment) {
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        owner.setBackgroundAlpha(1.0F);
        fragment.getViewModel().dialogResultEvent.setValue(new Event<>(Boolean.TRUE));
        // Intrinsics.areEqual tolerates a missing string, so a result without "result_ope" simply
        // skips the completion call.
        if (Intrinsics.areEqual(result.getString("result_ope"), "complete")) {
            owner.onOperationComplete();
        }
    }
}
