package com.garvorix.max_library.car_plate

/**
 * A recognised plate: its number and the plate colour ("" when not known).
 */
class PlateDataBean(var number: String, var color: String)
