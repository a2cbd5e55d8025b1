package com.garvorix.max_library.aifont

import com.garvorix.max_library.base.BaseActivityP

/**
 * Presenter of AiFontActivityXG: the capture is handed over by the screen itself, so it only holds the view.
 */
class PAiFontActivityXG : BaseActivityP<AiFontActivityXG>()
