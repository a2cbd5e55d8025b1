/** Stand-in for the view accessors that the Kotlin Android Extensions plugin made for layout activity_car_certificate. */
package kotlinx.android.synthetic.main.activity_car_certificate

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.garvorix.max_library.R
import org.opencv.android.JavaCameraView

val Activity.camera: JavaCameraView get() = findViewById(R.id.camera)
val Activity.iv_close: ImageView get() = findViewById(R.id.iv_close)
val Activity.iv_capt: ImageView get() = findViewById(R.id.iv_capt)
val Activity.tv_capt: TextView get() = findViewById(R.id.tv_capt)
val Activity.iv_flash: ImageView get() = findViewById(R.id.iv_flash)
val Activity.tv_flash: TextView get() = findViewById(R.id.tv_flash)
