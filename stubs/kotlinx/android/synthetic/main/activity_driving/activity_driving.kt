/** Stand-in for the view accessors that the Kotlin Android Extensions plugin made for layout activity_driving. */
package kotlinx.android.synthetic.main.activity_driving

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.garvorix.max_library.R
import com.garvorix.max_library.view.TextJavaCamerView

/**
 * Each read runs findViewById again, unlike the plugin, which caches views in the activity.
 */
val Activity.cameraview: TextJavaCamerView get() = findViewById(R.id.cameraview)
val Activity.iv_close: ImageView get() = findViewById(R.id.iv_close)
val Activity.iv_scan_line: ImageView get() = findViewById(R.id.iv_scan_line)
val Activity.ll_content_aplea: LinearLayout get() = findViewById(R.id.ll_content_aplea)
val Activity.tv_example: TextView get() = findViewById(R.id.tv_example)
val Activity.btn_capt: Button get() = findViewById(R.id.btn_capt)
