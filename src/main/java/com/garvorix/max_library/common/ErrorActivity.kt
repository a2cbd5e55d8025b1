/*
 * Shows an error page whose title, code and message arrive as intent extras written by open. When
 * the back text is tapped, it reports the error to one GarvoRixMax listener and closes. open
 * writes the values under the same keys that initData reads, so both sides must keep those keys in
 * step. The title both labels the page and picks the listener, and a title outside the three
 * listed ones reports nothing.
 */
package com.garvorix.max_library.common

import android.os.Bundle
import android.widget.TextView
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.common.route.StartUtlis

class ErrorActivity: BaseActivity<Perror>() {


    override fun getLayoutId(): Int = R.layout.activity_error

    override fun newP(): Perror = Perror()

    companion object{
        fun open(title: String, errorCode: Int, errorMsg: String){
            StartUtlis.build(ErrorActivity::class.java)
                .putString("title",title)
                .putInt("errorCode",errorCode)
                .putString("errorMsg",errorMsg)
                .navigation()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        val title = intent.getStringExtra("title")
        // A missing errorCode extra reads as -1.
        val errorCode = intent.getIntExtra("errorCode",-1)
        val errorMsg = intent.getStringExtra("errorMsg")
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<TextView>(R.id.tv_succer_msg).text = errorMsg

        findViewById<TextView>(R.id.text_back).setOnClickListener {
            // The page title selects which listener receives the error
            title?.let {
                when(it){
                    "身份认证"->{ GarvoRixMax.authentication?.onError(errorCode,errorMsg) }
                    "活体验证"->{ GarvoRixMax.liveListener?.onError(errorCode,errorMsg) }
                    "车辆登记证书"->{ GarvoRixMax.mVRC?.onError(errorCode,errorMsg) }
                }
            }
            finish()
        }
    }

}
