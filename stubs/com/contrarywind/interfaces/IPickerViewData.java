/* Stand-in for the contrarywind IPickerViewData (com.contrarywind.interfaces): an item that gives its own wheel text. */
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
