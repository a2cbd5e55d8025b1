/*
 * Shows an ID card's fields from JSON passed in the "data" intent extra. Gson parses it into a
 * DataBean, whose values are written into the layout's EditText fields. The close icon and the
 * next button both just finish the activity.
 */
package com.garvorix.max_library.idcard

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.google.gson.Gson
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseActivity

class IdCardDetails: BaseActivity<PIdCardDetails>() {
    /**
     * Raw JSON from the launching intent; an empty value means nothing is shown.
     */
    var idcardJsonData = ""
    var currentData = DataBean()
    val TAG = "IdCardDetails"
    override fun getLayoutId(): Int {
       return R.layout.activity_idcard_detials
    }

    override fun newP(): PIdCardDetails {
        return PIdCardDetails()
    }

    override fun initData(savedInstanceState: Bundle?) {
        idcardJsonData = intent.getStringExtra("data")
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            finish()
        }
        // Same as close: nothing typed into the fields is read back.
        findViewById<Button>(R.id.btn_next).setOnClickListener {
            finish()
        }
        showData()
    }

    private fun showData(){
        // With empty JSON, currentData stays the default DataBean and the fields stay blank.
        if (idcardJsonData.isEmpty()) return
        currentData = Gson().fromJson(idcardJsonData,DataBean::class.java)
        currentData?.let{
            findViewById<EditText>(R.id.text_name).setText(it.name)
            findViewById<EditText>(R.id.text_idno).setText(it.id_no)
            findViewById<EditText>(R.id.text_gender).setText(it.gender)
            findViewById<EditText>(R.id.text_race).setText(it.race)
            findViewById<EditText>(R.id.text_birth).setText(it.birth)
            findViewById<EditText>(R.id.text_address).setText(it.address)
            findViewById<EditText>(R.id.text_issued_by).setText(it.issued_by)
            findViewById<EditText>(R.id.text_date).setText(it.valid_date)
        }
    }
}
