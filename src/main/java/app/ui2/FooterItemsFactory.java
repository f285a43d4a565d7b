/*
 * Returns a one-element list holding a FooterMiniPlayerMarginItem, creating a new item on every
 * call.
 */
package app.ui2;

import java.util.List;

import jp.alvono.recmusic.model.ListItem;
import dagger.hilt.internal.Preconditions;
import kotlin.collections.CollectionsKt;

public final class FooterItemsFactory {
    public static List<ListItem> footerItems() {
        return CollectionsKt.listOf(new ListItem.FooterMiniPlayerMarginItem());
    }
}
