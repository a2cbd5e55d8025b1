package com.ixrazo.shopsteward.bean;

import com.flyco.tablayout.a.a_2;

/**
 * A TabBean (0 icons for a text-only tab) that is also an a_2, the obfuscated name of the tab
 * layout's CustomTabEntity, under which BankReceiptActivity lists it.
 */
public class TabEntity extends TabBean implements a_2 {

    public TabEntity(String title, int unselectedIcon, int selectedIcon) {
        super(title, unselectedIcon, selectedIcon);
    }
}
