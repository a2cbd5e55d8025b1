/*
 * Shows a contact form whose confirm button checks the name, mobile and company fields and sends
 * all six field texts to its PBusinessConnect presenter. If a checked field is blank, the button
 * shows a toast for it and stops. The presenter calls postSuccess back only when the server
 * reports success, and postSuccess shows a toast and closes the screen.
 */
package com.garvorix.max_library.businessconnect

import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity

import jmvp.utils.ToastUtils

class BusinessConnectActivity : BaseActivity<PBusinessConnect>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_business_connect
    }

    override fun initData(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.text_close).setOnClickListener{
            finish()
        }
        findViewById<Button>(R.id.btn_ensure).setBackgroundColor(Color.parseColor("#419FFF"))
        findViewById<Button>(R.id.btn_ensure).setOnClickListener{
            // Checks run in order: name, mobile, then company. Mail, job and need are optional and
            // may be sent as empty strings.
            if (findViewById<EditText>(R.id.edit_name).text.isNullOrBlank()){
                ToastUtils.Toast(context, "姓名不能为空")
                return@setOnClickListener
            }
            if (findViewById<EditText>(R.id.edit_mobile).text.isNullOrBlank()){
                ToastUtils.Toast(context, "手机号不能为空")
                return@setOnClickListener
            }
            if (findViewById<EditText>(R.id.edit_company).text.isNullOrBlank()){
                ToastUtils.Toast(context, "公司名称不能为空")
                return@setOnClickListener
            }
            // p is nullable, so if no presenter is attached, a click that passes validation does
            // nothing.
            p?.postMsg(findViewById<EditText>(R.id.edit_name).text.toString(),
                    findViewById<EditText>(R.id.edit_mobile).text.toString(),
                    findViewById<EditText>(R.id.edit_company).text.toString(),
                    findViewById<EditText>(R.id.edit_mail).text.toString(),
                    findViewById<EditText>(R.id.edit_job).text.toString(),
                    findViewById<EditText>(R.id.edit_need).text.toString())
        }
    }

    /**
     * Reached from PBusinessConnect only after the reply's success flag is true. Finishing here
     * means the form is not submitted twice from this screen.
     */
    fun postSuccess() {
        ToastUtils.Toast(context, "提交成功")
        finish()
    }

    override fun newP(): PBusinessConnect {
        return PBusinessConnect()
    }
}
