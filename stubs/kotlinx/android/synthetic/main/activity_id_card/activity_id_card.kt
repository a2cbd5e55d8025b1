/** Stand-in for the view accessors that the Kotlin Android Extensions plugin made for layout activity_id_card. */
package kotlinx.android.synthetic.main.activity_id_card

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.garvorix.max_library.R
import org.opencv.android.JavaCameraView

/**
 * These getters repeat findViewById on each read, unlike the plugin, which caches found views per
 * activity.
 */
val Activity.camera: JavaCameraView get() = findViewById(R.id.camera)
val Activity.iv_close: ImageView get() = findViewById(R.id.iv_close)
val Activity.tv_msg_text: TextView get() = findViewById(R.id.tv_msg_text)
val Activity.iv_round: ImageView get() = findViewById(R.id.iv_round)
val Activity.iv_round_alpha: ImageView get() = findViewById(R.id.iv_round_alpha)
val Activity.iv_guohui: ImageView get() = findViewById(R.id.iv_guohui)
val Activity.iv_renxiang: ImageView get() = findViewById(R.id.iv_renxiang)
val Activity.iv_id_fount: ImageView get() = findViewById(R.id.iv_id_fount)
val Activity.iv_id_break: ImageView get() = findViewById(R.id.iv_id_break)
