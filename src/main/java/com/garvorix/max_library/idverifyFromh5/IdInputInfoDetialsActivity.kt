/*
 * Confirmation screen that shows the entered name and ID number masked. On confirm it opens the
 * live check screen with the unmasked values and closes itself.
 */
package com.garvorix.max_library.idverifyFromh5

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.common.route.StartUtlis
import com.garvorix.max_library.livecheck.LiveCheckActivity

/**
 * 身份证信息确认页面
 */
class IdInputInfoDetialsActivity : BaseActivity<IdInputInfoDetials>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_id_info_detials;
    }

    override fun newP(): IdInputInfoDetials {
        return IdInputInfoDetials()
    }

    override fun initData(savedInstanceState: Bundle?) {
        val name = intent.getStringExtra("name")
        val idno = intent.getStringExtra("idno")

        // The mask drops the first character of the name and keeps only the first and last two ID
        // characters, always with 14 asterisks between. For example, name "ABC" and an
        // 18-character ID starting "12" and ending "9X" give "*BC, 12**************9X". A name
        // under 2 characters or an ID under 4 characters leaves that part empty.
        var cutname = ""
        if (name.length >= 2) {
            cutname = name.substring(1, name.length)
        }
        var cutidno = ""
        var cutidnoquwei = ""
        if (idno.length >= 4) {
            cutidno = idno.substring(0, 2)
            cutidnoquwei = idno.substring(idno.length - 2, idno.length)
        }

        findViewById<TextView>(R.id.tv_name_mubner).text =
            "*" + cutname + ", " + cutidno + "**************" + cutidnoquwei

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            finish()
        }
        findViewById<Button>(R.id.btn_next).setOnClickListener {
            StartUtlis.build(LiveCheckActivity::class.java)
                .putString("name", name)
                .putString("idno", idno)
                .navigation(context)
            finish()
        }

    }


}
