package com.garvorix.max_library.idverifyFromh5

import com.garvorix.max_library.base.BaseActivityP

/**
 * Presenter of IdInputInfoDetialsActivity: the page only shows the masked name and number.
 */
class IdInputInfoDetials : BaseActivityP<IdInputInfoDetialsActivity>()
