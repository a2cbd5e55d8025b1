/*
 * Shows vehicle registration-certificate fields from the JSON string in the "data" argument.
 * initData reads its "res" object, queryResultSuccess sorts the keys and addDataItemView adds one
 * numbered row for each non-empty value, while the certificate-number key fills its own field.
 * tv_empty is shown when the argument, the res object or its keys are missing.
 */
package com.garvorix.max_library.carverify

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseFragment
import java.util.ArrayList
import org.json.JSONObject

class CarDengjiContentFragment : BaseFragment<PCarDengjiContentFragment>() {

    private var resultDataJson = ""

    override fun getLayoutId() = R.layout.fragment_car_dengji_content

    override fun initData(savedInstanceState: Bundle?) {
        resultDataJson = arguments?.getString("data").orEmpty()
        if (resultDataJson.isNotEmpty()) {
            // Malformed text makes the JSONObject constructor throw JSONException. optJSONObject
            // returns null when res is absent or is not an object.
            val jsonObject = JSONObject(resultDataJson).optJSONObject("res")
            if (jsonObject != null) {
                queryResultSuccess(jsonObject)
            } else {
                requireView().findViewById<TextView>(R.id.tv_empty).visibility = View.VISIBLE
            }
        } else {
            Log.e("收到数据为空", resultDataJson)
            requireView().findViewById<TextView>(R.id.tv_empty).visibility = View.VISIBLE
        }
    }

    override fun newP(): PCarDengjiContentFragment {
        return PCarDengjiContentFragment()
    }

    fun queryResultSuccess(resultJson: JSONObject) {
        requireView().findViewById<TextView>(R.id.tv_ymbq).text = "登记栏"
        // Removes earlier rows so that a repeated call does not stack duplicates.
        requireView().findViewById<LinearLayout>(R.id.ll_content).removeAllViews()
        val resultJsonKeyList = ArrayList<String>()
        val keys = resultJson.keys()
        while (keys.hasNext()) resultJsonKeyList.add(keys.next())
        // Sorting by String.compareTo fixes the row order, and so which keys come before the
        // certificate-number key.
        resultJsonKeyList.sortWith { o1, o2 -> o1.compareTo(o2) }
        addDataItemView(resultJson, resultJsonKeyList)
    }

    private fun addDataItemView(
        resultJson: JSONObject?,
        resultJsonKeyList: java.util.ArrayList<String>?,
    ) {
        if (resultJson == null || resultJsonKeyList == null || resultJsonKeyList.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_empty).visibility = View.VISIBLE
            return
        }
        // Index of the certificate-number key; rows after it are numbered from that index
        var i = -1
        var i2 = 0
        while (i2 < resultJsonKeyList.size) {
            val key: String = resultJsonKeyList[i2]
            if ("机动车登记证书编号" == key) {
                // This key fills the dedicated certificate-number field and makes its container
                // visible instead of adding a row.
                requireView().findViewById<EditText>(R.id.et_jdcdjzsbh).setText(resultJson.optString(key));
                requireView().findViewById<LinearLayout>(R.id.ll_jdcdjbh).visibility = View.VISIBLE
                i = i2
            } else {
                val jsonData = resultJson.optString(key);
                if (!TextUtils.isEmpty(jsonData)) {
                    val view =
                        LayoutInflater.from(activity).inflate(R.layout.layout_dengji_content_fragment_item, null, false);
                    // Example with sorted keys [A, B, cert, C]: A gets 1 and B gets 2, then cert
                    // sets i=2, and C at i2=3 gets 3. An empty value is skipped but still uses up
                    // its number, which leaves a gap.
                    view.findViewById<TextView>(R.id.tv1).text = "登记栏" + (if (i < 0) i2 + 1 else i2);
                    view.findViewById<EditText>(R.id.et1).setText(jsonData);
                    requireView().findViewById<LinearLayout>(R.id.ll_content).addView(view);
                }
            }
            i2++
        }
    }
}
