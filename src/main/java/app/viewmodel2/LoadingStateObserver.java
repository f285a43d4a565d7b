package app.viewmodel2;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import java.util.List;

import bd.n_2;
import app.flow.collect.o0_2;

/**
 * Mode 0 mirrors login state, mode 1 computes a flag, and mode 2, from the two-argument
 * constructor, starts a history job.
 */
public final class LoadingStateObserver implements
        Observer {
    public final HomeViewModel viewmodel;
    public final int mode;
    public final MediatorLiveData mlivedata;

    public LoadingStateObserver(MediatorLiveData loading, HomeViewModel hvm, int mode) {
        this.mode = mode;
        this.mlivedata = loading;
        this.viewmodel = hvm;
    }


    public LoadingStateObserver(HomeViewModel hvm, MediatorLiveData loading) {
        this.mode = 2;
        this.viewmodel = hvm;
        this.mlivedata = loading;
    }
    @Override
    public final void onChanged(Object obj) {
        MediatorLiveData mediatorlivedata;
        HomeViewModel homeviewmodel = viewmodel;
        boolean value;
        switch (this.mode)
        {
            case 0:
                MutableLiveData mld = this.mlivedata;
                n_2.f(
                        mld, "$this_apply"
                );
                n_2.f(
                        homeviewmodel, "this$0"
                );
                mld.setValue(
                        homeviewmodel.loginUseCase.isLoggedIn()
                );
                return;
            case 1:
                mediatorlivedata = this.mlivedata;
                boolean z = false;
                n_2.f(
                        mediatorlivedata, "$this_apply"
                );
                n_2.f(
                        homeviewmodel, "this$0"
                );
                // Logged out gives true; logged in gives true only when home or shop items are
                // TRUE.
                if (n_2.a(homeviewmodel
                        .loginState.getValue(), Boolean.FALSE)
                    ) {
                        value = true;
                    }
                else {
                    if (!n_2.a(
                            homeviewmodel
                                    .homeItems.getValue(), Boolean.TRUE
                    ))
                        z = !n_2.a(
                                homeviewmodel.shopItems.getValue(), Boolean.TRUE
                        );
                    value = z ? false : true;
                }
                mediatorlivedata.
                        setValue(
                        value
                );
                return;
            case 2:
                mediatorlivedata = this.mlivedata;
                List it = (List) obj;

                n_2.f(
                        viewmodel, "this$0"
                );
                n_2.f(
                        mediatorlivedata, "$it"
                );
                // A new job starts per emitted list and is bound to the view model scope.
                o0_2.n(
                        ViewModelKt.getViewModelScope(homeviewmodel), null, 0,
                        new HomeExistedHistoryMusicJob(
                                viewmodel, it, mediatorlivedata, null
                        ), 3
                );
                return;
        }
    }
}
