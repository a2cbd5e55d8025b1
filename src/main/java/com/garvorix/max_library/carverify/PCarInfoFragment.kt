package com.garvorix.max_library.carverify

import com.garvorix.max_library.base.BaseActivityP

/**
 * Presenter of CarInfoFragment: the fragment only shows the result it is given.
 */
class PCarInfoFragment : BaseActivityP<CarInfoFragment>()
