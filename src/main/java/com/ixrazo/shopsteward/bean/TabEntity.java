package com.ixrazo.shopsteward.bean;

import com.flyco.tablayout.a.a_2;

/**
 * A tab of a CommonTabLayout with its title and icons (0 for a text-only tab). a_2 is the
 * obfuscated name of the tab layout's CustomTabEntity, under which BankReceiptActivity lists it.
 */
public class TabEntity implements a_2 {
    private String title;
    private int unselectedIcon;
    private int selectedIcon;

    public TabEntity(String title, int unselectedIcon, int selectedIcon) {
        this.title = title;
        this.unselectedIcon = unselectedIcon;
        this.selectedIcon = selectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title==null?"":title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
