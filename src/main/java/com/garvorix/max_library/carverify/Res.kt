/*
 * Holds the information page of a registration certificate as plain nullable strings, one per
 * field. Every field starts as null, so a field that is never set stays null rather than empty.
 * The owner entries are not kept in a list; they are laid out as ten numbered triples, so each
 * index appears in the field names and an index above 9 has no field.
 */
package com.garvorix.max_library.carverify

/**
 * The fields of a registration certificate's information page (CarInfoFragment); the owner
 * entries jdcsyrOrSfzmmcOrHmN, djrqN and jdcdjbhN (N 0-9) are found by name.
 */
class Res {
    var jdcdjzsbh: String? = null
    var djjg0: String? = null
    var cllx: String? = null
    var clpp: String? = null
    var clxh: String? = null
    var csys: String? = null
    var cjsbdhOrCjh: String? = null
    var gcOrJk: String? = null
    var fdjh: String? = null
    var fdjxh: String? = null
    var rlzl: String? = null
    var plOrGl0: String? = null
    var plOrGl1: String? = null
    var zzcmc: String? = null
    var zxfs: String? = null
    var lj0: String? = null
    var lj1: String? = null
    var lts: String? = null
    var ltgg: String? = null
    var gbthps: String? = null
    var zj: String? = null
    var zs: String? = null
    /**
     * wkcc and cxnbcc are each three separate strings, numbered 0 to 2, not one joined value.
     */
    var wkcc0: String? = null
    var wkcc1: String? = null
    var wkcc2: String? = null
    var cxnbcc0: String? = null
    var cxnbcc1: String? = null
    var cxnbcc2: String? = null
    var zzl: String? = null
    var hdzzl: String? = null
    var hdzk: String? = null
    var zqyzzl: String? = null
    var jsszk: String? = null
    var syxz: String? = null
    var clhdfs: String? = null
    var clccrq: String? = null
    var fzrq: String? = null
    /**
     * Each of these lines is one owner entry. Its three fields share the same trailing digit, and
     * the lines run from 0 to 9 in order.
     */
    var jdcsyrOrSfzmmcOrHm0: String? = null; var djrq0: String? = null; var jdcdjbh0: String? = null
    var jdcsyrOrSfzmmcOrHm1: String? = null; var djrq1: String? = null; var jdcdjbh1: String? = null
    var jdcsyrOrSfzmmcOrHm2: String? = null; var djrq2: String? = null; var jdcdjbh2: String? = null
    var jdcsyrOrSfzmmcOrHm3: String? = null; var djrq3: String? = null; var jdcdjbh3: String? = null
    var jdcsyrOrSfzmmcOrHm4: String? = null; var djrq4: String? = null; var jdcdjbh4: String? = null
    var jdcsyrOrSfzmmcOrHm5: String? = null; var djrq5: String? = null; var jdcdjbh5: String? = null
    var jdcsyrOrSfzmmcOrHm6: String? = null; var djrq6: String? = null; var jdcdjbh6: String? = null
    var jdcsyrOrSfzmmcOrHm7: String? = null; var djrq7: String? = null; var jdcdjbh7: String? = null
    var jdcsyrOrSfzmmcOrHm8: String? = null; var djrq8: String? = null; var jdcdjbh8: String? = null
    var jdcsyrOrSfzmmcOrHm9: String? = null; var djrq9: String? = null; var jdcdjbh9: String? = null
}
