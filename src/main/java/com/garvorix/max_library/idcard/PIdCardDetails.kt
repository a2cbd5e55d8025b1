package com.garvorix.max_library.idcard

import com.garvorix.max_library.base.BaseActivityP

/**
 * Presenter of IdCardDetails: the page only shows the card it is given.
 */
class PIdCardDetails : BaseActivityP<IdCardDetails>()
