/*
 * Holds one tab's title and two int icon values fixed at construction and gives them to the tab
 * layout through the CustomTabEntity getters; a null title comes back as an empty string rather
 * than null.
 */
package com.ixrazo.shopsteward.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A tab of a CommonTabLayout with its title and icons.
 */
public class TabBean implements CustomTabEntity {
    private String title;
    private int unselectedIcon;
    private int selectedIcon;

    public TabBean(String title, int unselectedIcon, int selectedIcon) {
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
