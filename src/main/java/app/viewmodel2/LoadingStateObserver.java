/*
 * Observer on HomeViewModel sources whose mode picks one of three reactions: mirroring the login
 * use case, deriving a boolean from login, home and shop state, or starting a coroutine over a
 * received list. Modes 0 and 1 overwrite the stored MediatorLiveData at once; mode 2 hands it to
 * HomeExistedHistoryMusicJob, which runs in the view model's scope. Any other mode does nothing.
 */
package app.viewmodel2;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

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


    /**
     * The two-argument form always selects mode 2, the list-handling branch.
     */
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
                MutableLiveData liveData = this.mlivedata;
                Intrinsics.checkNotNullParameter(
                        liveData, "$this_apply"
                );
                Intrinsics.checkNotNullParameter(
                        homeviewmodel, "this$0"
                );
                // Reads the login use case directly, so the emitted value is ignored.
                liveData.setValue(
                        homeviewmodel.getLoginUseCase().isLoggedIn()
                );
                return;
            case 1:
                mediatorlivedata = this.mlivedata;
                boolean noItems = false;
                Intrinsics.checkNotNullParameter(
                        mediatorlivedata, "$this_apply"
                );
                Intrinsics.checkNotNullParameter(
                        homeviewmodel, "this$0"
                );
                // True when login state is exactly FALSE; otherwise true when home items or shop
                // items is TRUE. For example, login TRUE, home items null and shop items TRUE
                // gives true, while home and shop items both null gives false. A null login state
                // falls through to the item checks.
                if (Intrinsics.areEqual(homeviewmodel
                        .getLoginState().getValue(), Boolean.FALSE)
                    ) {
                        value = true;
                    }
                else {
                    if (!Intrinsics.areEqual(
                            homeviewmodel
                                    .getHomeItems().getValue(), Boolean.TRUE
                    ))
                        noItems = !Intrinsics.areEqual(
                                homeviewmodel.getShopItems().getValue(), Boolean.TRUE
                        );
                    value = noItems ? false : true;
                }
                mediatorlivedata.
                        setValue(
                        value
                );
                return;
            case 2:
                mediatorlivedata = this.mlivedata;
                List it = (List) obj;

                Intrinsics.checkNotNullParameter(
                        viewmodel, "this$0"
                );
                Intrinsics.checkNotNullParameter(
                        mediatorlivedata, "$it"
                );
                // The received list and the live data are passed to the job; it runs in the view
                // model's scope, so clearing the view model cancels it.
                BuildersKt.launch(ViewModelKt.getViewModelScope(homeviewmodel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new HomeExistedHistoryMusicJob(
                                viewmodel, it, mediatorlivedata, null
                        ));
                return;
        }
    }
}
