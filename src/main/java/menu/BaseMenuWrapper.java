/*
 * Base class for menu wrappers that keeps the context and two maps, created lazily, from support
 * menu items and support sub-menus to the wrapper built for each. The maps make repeated wrap
 * calls with the same support object return one instance. The context is passed on to every
 * wrapper the class builds.
 */
package menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

public abstract class BaseMenuWrapper {
    public final Context context;

    /**
     * Null until the first wrapMenuItem call with a support item, so a menu that never wraps one
     * allocates no map.
     */
    public f0.g_2<u0.b_2, MenuItem> menuItems;

    public f0.g_2<u0.c_2, SubMenu> subMenus;

    public BaseMenuWrapper(Context paramContext) {
        this.context = paramContext;
    }

    // Support menu items get one cached wrapper each; other items are returned unchanged.
    public final MenuItem wrapMenuItem(MenuItem paramMenuItem) {
        if (paramMenuItem instanceof u0.b_2) {
            u0.b_2 supportMenuItem = (u0.b_2)paramMenuItem;
            if (this.menuItems == null)
                this.menuItems = new f0.g_2<>();
            // Null here means this item has no wrapper yet; the variable is reused to hold the
            // lookup result.
            paramMenuItem = this.menuItems.getOrDefault(paramMenuItem, null);
            if (paramMenuItem == null) {
                paramMenuItem = new c_2(this.context, supportMenuItem);
                // Keyed by the original item, so a second call with the same item returns this
                // same wrapper.
                this.menuItems.put(supportMenuItem, paramMenuItem);
            }
            return paramMenuItem;
        }
        return paramMenuItem;
    }

    // Support sub-menus get one cached wrapper each; other sub-menus are returned unchanged.
    public final SubMenu wrapSubMenu(SubMenu paramSubMenu) {
        if (paramSubMenu instanceof u0.c_2) {
            u0.c_2 supportSubMenu = (u0.c_2)paramSubMenu;
            if (this.subMenus == null)
                this.subMenus = new f0.g_2<>();
            // Same lookup rule as for menu items: a null result means a new wrapper is built and
            // stored.
            paramSubMenu = this.subMenus.getOrDefault(paramSubMenu, null);
            if (paramSubMenu == null) {
                paramSubMenu = new g_2(this.context, supportSubMenu);
                this.subMenus.put(supportSubMenu, paramSubMenu);
            }
            return paramSubMenu;
        }
        return paramSubMenu;
    }
}
