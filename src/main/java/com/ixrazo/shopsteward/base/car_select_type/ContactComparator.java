/*
 * Orders strings by their uppercased first character: letters A–Z come first in alphabetical
 * order, and all other characters come after them.
 */
package com.ixrazo.shopsteward.base.car_select_type;

import java.util.Comparator;

/**
 * 分类排序类
 * 姓名首字排序为 A-Z, 非A-Z中字符, 排在后面
 */
public class ContactComparator implements Comparator<String> {
    @Override
    public int compare(String lhs, String rhs) {
        // For a one-character string, hashCode equals that character's code, so "b" gives 66. An
        // empty string throws at charAt(0).
        int lhsCode = (lhs.charAt(0) + "").toUpperCase().hashCode();
        int rhsCode = (rhs.charAt(0) + "").toUpperCase().hashCode();

        boolean isLhsSpecialCharacter = lhsCode < "A".hashCode() || lhsCode > "Z".hashCode();
        boolean isRhsSpecialCharacter = rhsCode < "A".hashCode() || rhsCode > "Z".hashCode();

        if (isLhsSpecialCharacter && !isRhsSpecialCharacter) {
            // 非字母字符排在字母后面
            return 1;
        } else if (!isLhsSpecialCharacter && isRhsSpecialCharacter) {
            return -1;
        } else {
            // Two letters, or two non-letters, compare by code, e.g. "b" against "A" gives 66 - 65
            // = 1.
            return lhsCode - rhsCode;
        }
    }
}
