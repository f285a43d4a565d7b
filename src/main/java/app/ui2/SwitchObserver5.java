package app.ui2;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import jp.alvono.recmusic.model.ItemMusic;

/**
 * One observer class serves two ShareFragment sources; kind fixes which payload type onChanged
 * casts to.
 */
public final class SwitchObserver5 implements Observer {

    /** 0: thumb slide offset updates; otherwise: current music updates. */
    public final int kind;
    public final ShareFragment fragment;

    public SwitchObserver5(ShareFragment playerFragment, int kind) {
        this.kind = kind;
        this.fragment = playerFragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Any kind other than 0 is handled as a current-music update.
        switch (this.kind) {
            case 0:
                ShareFragment playerFragment = this.fragment;
                Float offset = (Float) value;
                Intrinsics.checkNotNullParameter(playerFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(offset, "offset");
                playerFragment.setThumbSlideOffset(offset);
                return;
            default:
                ShareFragment playerFragment2 = this.fragment;
                ItemMusic itemMusic = (ItemMusic) value;
                Intrinsics.checkNotNullParameter(playerFragment2, "this$0");
                // Local items set the flag; other items and null reset isLocalMusic to false.
                if (itemMusic instanceof ItemMusic.Local) {
                    playerFragment2.getViewModel().isLocalMusic.setValue(Boolean.TRUE);
                    return;
                }
                playerFragment2.getViewModel().isLocalMusic.setValue(Boolean.FALSE);
                return;
        }
    }
}
