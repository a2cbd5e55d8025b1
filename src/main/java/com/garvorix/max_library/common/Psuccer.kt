package com.garvorix.max_library.common

import com.garvorix.max_library.base.BaseActivityP

/**
 * Presenter of SuccessActivity: the page only shows the result and reports it on back.
 */
class Psuccer : BaseActivityP<SuccessActivity>()
