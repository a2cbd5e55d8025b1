/*
 * Shows a result page filled from intent extras that open writes and initData reads under matching
 * keys. When the back text is tapped, it hands succerData to one GarvoRixMax listener chosen by
 * the page title, then closes. Empty header or message texts hide their views but keep their
 * layout space, and the image is set only for a positive resource id.
 */
package com.garvorix.max_library.common

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.common.route.StartUtlis

class SuccessActivity: BaseActivity<Psuccer>() {


    override fun getLayoutId(): Int = R.layout.activity_succer

    override fun newP(): Psuccer = Psuccer()

    companion object {
        fun open(
            imgSuccer: Int,
            title: String,
            succerTitleMsg: String,
            succerMsg: String,
            succerData: String
        ) {
            StartUtlis.build(SuccessActivity::class.java)
                .putInt("imgSuccer", imgSuccer)
                .putString("title", title)
                .putString("succerTitleMsg", succerTitleMsg)
                .putString("succerMsg", succerMsg)
                .putString("succerData", succerData)
                .navigation()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        val title = intent.getStringExtra("title")
        // A missing imgSuccer extra reads as 0, which the check below treats as no image.
        val imgSuccer = intent.getIntExtra("imgSuccer",0)
        val succerTitleMsg = intent.getStringExtra("succerTitleMsg")
        val succerMsg = intent.getStringExtra("succerMsg")
        val succerData = intent.getStringExtra("succerData")
        findViewById<TextView>(R.id.tv_title).text = title
        // TextUtils.isEmpty is true for null as well as "", so a missing extra hides the view too.
        if (TextUtils.isEmpty(succerTitleMsg)){
            findViewById<TextView>(R.id.tv_msg_title).visibility=View.INVISIBLE
        }else{
            findViewById<TextView>(R.id.tv_msg_title).text = succerTitleMsg
        }
        if (TextUtils.isEmpty(succerMsg)){
            findViewById<TextView>(R.id.tv_succer_msg).visibility=View.INVISIBLE
        }else{
            findViewById<TextView>(R.id.tv_succer_msg).text = succerMsg
        }
        if (imgSuccer>0){
            findViewById<ImageView>(R.id.iv_succer).setImageResource(imgSuccer)
        }
        // Sets the message again even if the view was hidden above; null or empty text only clears
        // it, and the view stays invisible.
        findViewById<TextView>(R.id.tv_succer_msg).text = succerMsg
        findViewById<TextView>(R.id.text_back).setOnClickListener {
            // The page title selects which listener receives the result
            title?.let {
                // A title not listed here calls no listener, but the page still finishes.
                when(it){
                    "证件识别"->{ GarvoRixMax.idcard?.onSuccess(succerData) }
                    "活体检测"->{ GarvoRixMax.liveListener?.onSuccess(succerData) }
                    "机动车登记证"->{ GarvoRixMax.mVRC?.onSuccess(succerData) }
                    "身份认证"->{ GarvoRixMax.authentication?.onSuccess(succerData) }
                }
            }
            finish()
        }
    }

}
