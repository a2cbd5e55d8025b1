/** Stand-in for the view accessors that the Kotlin Android Extensions plugin made for layout activity_live_check. */
package kotlinx.android.synthetic.main.activity_live_check

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import com.garvorix.max_library.R
import com.garvorix.max_library.livecheck.view.RoundView
import org.opencv.android.JavaCameraView

val Activity.cameraview: JavaCameraView get() = findViewById(R.id.cameraview)
val Activity.text_close: TextView get() = findViewById(R.id.text_close)
val Activity.tv_countdown: TextView get() = findViewById(R.id.tv_countdown)
val Activity.roundView: RoundView get() = findViewById(R.id.roundView)
val Activity.tv_aplea: TextView get() = findViewById(R.id.tv_aplea)
val Activity.btn_capat: Button get() = findViewById(R.id.btn_capat)
