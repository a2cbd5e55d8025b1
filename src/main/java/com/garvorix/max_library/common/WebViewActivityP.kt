package com.garvorix.max_library.common

import com.garvorix.max_library.base.BaseActivityP

/**
 * Presenter of WebViewActivity: the page only shows its content or address.
 */
class WebViewActivityP : BaseActivityP<WebViewActivity>()
