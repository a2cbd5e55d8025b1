/*
 * Screen where the user enters a name and ID number. After validation it moves on to either the
 * web verification screen or the confirmation screen, depending on the isH5 intent extra.
 */
package com.garvorix.max_library.idverifyFromh5

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity
import com.garvorix.max_library.common.route.StartUtlis
import jmvp.utils.ToastUtils

/**
 * 身份证信息录入页面
 */
class IdInputInfoActivity : BaseActivity<PInputIdInfo>() {
    /**
     * Request code checked in onActivityResult; a result with this code and RESULT_OK closes this
     * screen.
     */
    val IDVERIFY_CODE: Int = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_id_input_info
    }

    override fun initData(savedInstanceState: Bundle?) {
        findViewById<Button>(R.id.btn_next).setBackgroundColor(Color.parseColor("#419FFF"))
        findViewById<TextView>(R.id.text_close).setOnClickListener {
            finish()
        }
        findViewById<Button>(R.id.btn_next).setOnClickListener {
            // Checks run in order and stop at the first failure: blank name, blank ID number, name
            // shorter than 2 characters, ID number shorter than 18. For example, a 17-character ID
            // number shows the format toast, while a longer one passes this step.
            if (findViewById<EditText>(R.id.edit_name).getText().isNullOrBlank()) {
                ToastUtils.Toast(context, "姓名不能为空")
            } else if (findViewById<EditText>(R.id.edit_idno).getText().isNullOrBlank()) {
                ToastUtils.Toast(context, "身份证号不能为空")
            } else if (findViewById<EditText>(R.id.edit_name).getText().length< 2) {
                ToastUtils.Toast(context, "姓名格式错误")
            } else if (findViewById<EditText>(R.id.edit_idno).getText().length < 18) {
                ToastUtils.Toast(context, "身份证号格式错误")
            } else {
                // With isH5 true this screen stays open beneath the web screen. Otherwise it
                // closes right after opening the confirmation screen. Both targets receive the raw
                // text as name and idno.
                if (intent.getBooleanExtra("isH5", false)) {
                    StartUtlis.build(IdVerifyWebActivity::class.java)
                        .putString("name", findViewById<EditText>(R.id.edit_name).getText().toString())
                        .putString("idno", findViewById<EditText>(R.id.edit_idno).getText().toString())
                        .navigation(context)
                } else {
                    StartUtlis.build(IdInputInfoDetialsActivity::class.java)
                        .putString("name", findViewById<EditText>(R.id.edit_name).getText().toString())
                        .putString("idno", findViewById<EditText>(R.id.edit_idno).getText().toString())
                        .navigation(context)
                    finish()
                }
            }

        }
    }

    override fun newP(): PInputIdInfo {
        return PInputIdInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == IDVERIFY_CODE && resultCode == RESULT_OK) {
            finish()
        }
    }

}
