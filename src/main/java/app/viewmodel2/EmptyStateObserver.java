/*
 * Recomputes a boolean in the stored MediatorLiveData from the HomeViewModel's current state
 * whenever an observed source changes; the value passed in is ignored, and mode picks the formula.
 */
package app.viewmodel2;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyStateObserver implements
        Observer {
    public final HomeViewModel viewmodel;
    public final int mode;
    public final MediatorLiveData liveData;

    public EmptyStateObserver(MediatorLiveData liveData, HomeViewModel viewmodel, int mode) {
        this.mode = mode;
        this.liveData = liveData;
        this.viewmodel = viewmodel;
    }
    @Override
    public final void onChanged(
            Object value
    ) {
        int mode = this.mode;
        HomeViewModel viewModel = this.viewmodel;
        MediatorLiveData liveData = this.liveData;
        // Mode 0 yields true only when login state and shop items are both exactly FALSE, so a
        // null counts as not false: login FALSE with shop items null gives false. Any other mode
        // yields true when hasAnyData or hasContent is TRUE.
        switch (mode)
        {
            case 0:
                // Throws if either field is null, before any value is set.
                Intrinsics.checkNotNullParameter(
                        liveData, "$this_apply"
                );
                Intrinsics.checkNotNullParameter(
                        viewModel, "this$0"
                );
                liveData.
                        setValue(
                        Intrinsics.areEqual(viewModel.getLoginState().getValue(), Boolean.FALSE)
                                && Intrinsics.areEqual(viewModel.getShopItems().getValue(), Boolean.FALSE)
                );
                return;
            default:
                Intrinsics.checkNotNullParameter(
                        liveData, "$this_apply"
                );
                Intrinsics.checkNotNullParameter(
                        viewModel, "this$0"
                );
                liveData.
                        setValue(
                        Intrinsics.areEqual(viewModel.getHasAnyData().getValue(), Boolean.TRUE)
                                || Intrinsics.areEqual(viewModel.getHasContent().getValue(), Boolean.TRUE)
                );
                return;
        }
    }
}
