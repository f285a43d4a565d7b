package app.ui2;

import java.util.List;

import jp.alvono.recmusic.model.ListItem;
import k.l_2;

public final class FooterItemsFactory {
    /**
     * The list holds only the margin item kept clear for the mini player.
     */
    public static List<ListItem> footerItems() {
        return l_2.s(new ListItem.FooterMiniPlayerMarginItem());
    }
}
