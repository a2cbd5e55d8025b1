package com.garvorix.max_library.idverifyFromh5

import com.garvorix.max_library.base.BaseActivityP

/**
 * Presenter of IdInputInfoActivity: the page checks its fields itself.
 */
class PInputIdInfo : BaseActivityP<IdInputInfoActivity>()
