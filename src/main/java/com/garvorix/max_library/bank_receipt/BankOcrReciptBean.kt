package com.garvorix.max_library.bank_receipt

/**
 * One image in the slip list: its path ("add" for the add button) and whether it is shown.
 */
class BankOcrReciptBean(var imgPath: String?, var isSelect: Boolean)
