package com.garvorix.max_library.common

import com.garvorix.max_library.base.BaseActivityP

/**
 * Presenter of ErrorActivity: the page only shows the error and reports it on back.
 */
class Perror : BaseActivityP<ErrorActivity>()
