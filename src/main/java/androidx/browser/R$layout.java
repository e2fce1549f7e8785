/*
 * Constant resource IDs for the browser-actions context menu page and row layouts.
 */
package androidx.browser;

public final class R$layout {
   public static final int browser_actions_context_menu_page = 2131492915;
   public static final int browser_actions_context_menu_row = 2131492916;
}
