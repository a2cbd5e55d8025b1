package com.garvorix.max_library.carverify

import com.garvorix.max_library.base.BaseActivityP

/**
 * Presenter of CarDengjiContentFragment: the fragment only shows the result it is given.
 */
class PCarDengjiContentFragment : BaseActivityP<CarDengjiContentFragment>()
