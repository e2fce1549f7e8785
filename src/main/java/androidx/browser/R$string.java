/*
 * Constant resource IDs for the copy toast text and the fallback menu's copy-link, open-in-browser
 * and share-link labels.
 */
package androidx.browser;

public final class R$string {
   public static final int copy_toast_msg = 2131886206;
   public static final int fallback_menu_item_copy_link = 2131886295;
   public static final int fallback_menu_item_open_in_browser = 2131886296;
   public static final int fallback_menu_item_share_link = 2131886297;
}
