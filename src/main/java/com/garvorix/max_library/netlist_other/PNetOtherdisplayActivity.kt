package com.garvorix.max_library.netlist_other

import com.garvorix.max_library.base.BaseActivityP

/**
 * Presenter of NetOtherdisplayActivity: the page only shows the result it is given.
 */
class PNetOtherdisplayActivity : BaseActivityP<NetOtherdisplayActivity>()
