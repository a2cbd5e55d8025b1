package com.garvorix.max_library.car_vin

/**
 * A recognised vehicle identification number (VIN) in code.
 */
class VinDataBean(var code: String)
