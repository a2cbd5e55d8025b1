package com.garvorix.max_library.aifont

/**
 * What the AI-font screen hands over: type 0 with the captured image, 1 for "my production",
 * 2-4 for the three other entries (no image).
 */
class AiFontBean(var img: String = "", var type: Int = 0)
