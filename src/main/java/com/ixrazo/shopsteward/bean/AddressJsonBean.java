/*
 * Maps one province of the bundled region tree for a picker, which labels each entry through
 * getPickerViewText; cities and their areas hang below it as nested lists.
 */
package com.ixrazo.shopsteward.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * One province of the asset province.json: {name, city:[{name, area:[...]}]}. The picker shows
 * the province name.
 */
public class AddressJsonBean implements IPickerViewData {
    private String name;
    private List<CityBean> city;

    public List<CityBean> getCity() {
        // A missing list yields a new empty one on each call, so items added to it are lost.
        return city==null?new ArrayList<CityBean>():city;
    }

    @Override
    public String getPickerViewText() {
        return name==null?"":name;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name==null?"":name;
        }

        public List<String> getArea() {
            return area==null?new ArrayList<String>():area;
        }
    }
}
