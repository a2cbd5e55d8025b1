/** Stand-in for the view accessors that the Kotlin Android Extensions plugin made for layout activity_ai_font_xg. */
package kotlinx.android.synthetic.main.activity_ai_font_xg

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.garvorix.max_library.R
import org.opencv.android.JavaCameraView

/**
 * Each read calls findViewById anew, unlike the plugin, which caches found views per activity.
 */
val Activity.camera: JavaCameraView get() = findViewById(R.id.camera)
val Activity.iv_close: ImageView get() = findViewById(R.id.iv_close)
val Activity.iv_capt: ImageView get() = findViewById(R.id.iv_capt)
val Activity.ll_my_production: LinearLayout get() = findViewById(R.id.ll_my_production)
val Activity.tv_1: TextView get() = findViewById(R.id.tv_1)
val Activity.tv_2: TextView get() = findViewById(R.id.tv_2)
val Activity.tv_3: TextView get() = findViewById(R.id.tv_3)
