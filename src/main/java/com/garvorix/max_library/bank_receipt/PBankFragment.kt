package com.garvorix.max_library.bank_receipt

import com.garvorix.max_library.base.BaseActivityP

/**
 * Presenter of BankFragment: the fragment only shows the slip it is given.
 */
class PBankFragment : BaseActivityP<BankFragment>()
