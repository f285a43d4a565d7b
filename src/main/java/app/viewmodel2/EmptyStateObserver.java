package app.viewmodel2;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import bd.n_2;

public final class EmptyStateObserver implements
        Observer {
    public final HomeViewModel viewmodel;
    public final int mode;
    public final MediatorLiveData it;

    public EmptyStateObserver(MediatorLiveData it, HomeViewModel viewmodel, int mode) {
        this.mode = mode;
        this.it = it;
        this.viewmodel = viewmodel;
    }
    @Override
    public final void onChanged(
            Object obj
    ) {
        int mode = this.mode;
        HomeViewModel viewModel = this.viewmodel;
        MediatorLiveData it = this.it;
        switch (mode)
        {
            case 0:
                n_2.f(
                        it, "$this_apply"
                );
                n_2.f(
                        viewModel, "this$0"
                );
                // True only when both values are exactly FALSE; null counts as not FALSE.
                Boolean bool = Boolean.FALSE;
                it.
                        setValue(
                        n_2.a(viewModel.loginState.getValue(), bool)
                                && n_2.a(viewModel.shopItems.getValue(), bool)
                );
                return;
            // Every mode other than 0 takes this branch.
            default:
                n_2.f(
                        it, "$this_apply"
                );
                n_2.f(
                        viewModel, "this$0"
                );
                // True when either value is exactly TRUE; null counts as false.
                Boolean bool2 = Boolean.TRUE;
                it.
                        setValue(
                        n_2.a(viewModel.hasAnyData.getValue(), bool2)
                                || n_2.a(viewModel.hasContent.getValue(), bool2)
                );
                return;
        }
    }
}
