/*
 * Shows one vehicle query result. initData takes the JSON text in the "data" argument, pulls out
 * its "res" object, maps it with Gson into a Res and passes it to queryResultSuccess. That method
 * sets the header, lets addDataItemView build the numbered list of repeated entries by reflection,
 * and then copies single Res properties into fixed EditText fields. Every view lookup uses view!!,
 * so filling the screen throws if the fragment's view does not exist yet.
 */
package com.garvorix.max_library.carverify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseFragment
import org.json.JSONObject
import java.lang.reflect.Field

class CarInfoFragment : BaseFragment<PCarInfoFragment>() {
    val TAG: String? = "CarInfoFragment"

    /**
     * Raw JSON from the arguments, kept after initData reads it.
     */
    var resultDataJson: String? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_carinfo
    }

    override fun initData(savedInstanceState: Bundle?) {
        resultDataJson = arguments?.getString("data")
        // With no argument or an empty string, nothing is parsed and the fields keep their layout
        // defaults.
        if (!resultDataJson.isNullOrEmpty()) {
            // Only the "res" object is re-serialized to a string so Gson can map it alone;
            // JSONObject throws JSONException if the argument is not valid JSON.
            val resValue = JSONObject(resultDataJson).optJSONObject("res").toString()

            // Gson matches the JSON keys to Res fields by name, and keys with no matching field
            // are dropped.
            queryResultSuccess(Gson().fromJson(resValue, Res::class.java))
        }
    }

    override fun newP(): PCarInfoFragment {
        return PCarInfoFragment()
    }

    /**
     * 查询到结果后的回调
     */
    fun queryResultSuccess(res : Res?) {
        var queryResTv = view!!.findViewById<TextView>(R.id.tv_ymbq)
        queryResTv.setText("信息栏")
        // The repeated entries are built before the fixed fields. For a null res, addDataItemView
        // returns early and each setText below gets null.
        addDataItemView(res)

        view!!.findViewById<EditText>(R.id.et_jdcdjzsbh).setText(res?.jdcdjzsbh)
        view!!.findViewById<EditText>(R.id.edit_djjg).setText(res?.djjg0)
        view!!.findViewById<EditText>(R.id.edit_cllx).setText(res?.cllx)
        view!!.findViewById<EditText>(R.id.edit_clpp).setText(res?.clpp)
        view!!.findViewById<EditText>(R.id.edit_clxh).setText(res?.clxh)
        view!!.findViewById<EditText>(R.id.edit_csys).setText(res?.csys)
        view!!.findViewById<EditText>(R.id.edit_cjh).setText(res?.cjsbdhOrCjh)
        view!!.findViewById<EditText>(R.id.edit_gc_or_jk).setText(res?.gcOrJk)
        view!!.findViewById<EditText>(R.id.edit_fdjh).setText(res?.fdjh)
        view!!.findViewById<EditText>(R.id.edit_xh).setText(res?.fdjxh)
        view!!.findViewById<EditText>(R.id.edit_rlzl).setText(res?.rlzl)
        view!!.findViewById<EditText>(R.id.edit_pl_gl0).setText(res?.plOrGl0)
        view!!.findViewById<EditText>(R.id.edit_pl_gl1).setText(res?.plOrGl1)
        view!!.findViewById<EditText>(R.id.edit_zzcmc).setText(res?.zzcmc)
        view!!.findViewById<EditText>(R.id.edit_zxfs).setText(res?.zxfs)
        view!!.findViewById<EditText>(R.id.edit_lj0).setText(res?.lj0)
        view!!.findViewById<EditText>(R.id.edit_lj1).setText(res?.lj1)
        view!!.findViewById<EditText>(R.id.edit_lts).setText(res?.lts)
        view!!.findViewById<EditText>(R.id.edit_ltgg).setText(res?.ltgg)
        view!!.findViewById<EditText>(R.id.edit_thps).setText(res?.gbthps)
        view!!.findViewById<EditText>(R.id.edit_zj).setText(res?.zj)
        view!!.findViewById<EditText>(R.id.edit_zs).setText(res?.zs)
        view!!.findViewById<EditText>(R.id.edit_wkcc0).setText(res?.wkcc0)
        view!!.findViewById<EditText>(R.id.edit_wkcc1).setText(res?.wkcc1)
        view!!.findViewById<EditText>(R.id.edit_wkcc2).setText(res?.wkcc2)
        view!!.findViewById<EditText>(R.id.edit_nbcc0).setText(res?.cxnbcc0)
        view!!.findViewById<EditText>(R.id.edit_nbcc1).setText(res?.cxnbcc1)
        view!!.findViewById<EditText>(R.id.edit_nbcc2).setText(res?.cxnbcc2)
        view!!.findViewById<EditText>(R.id.edit_zzl).setText(res?.zzl)
        view!!.findViewById<EditText>(R.id.edit_hdzzl).setText(res?.hdzzl)
        view!!.findViewById<EditText>(R.id.edit_hdzk).setText(res?.hdzk)
        view!!.findViewById<EditText>(R.id.edit_zqyzzl).setText(res?.zqyzzl)
        view!!.findViewById<EditText>(R.id.edit_jsszk).setText(res?.jsszk)
        view!!.findViewById<EditText>(R.id.edit_syxz).setText(res?.syxz)
        view!!.findViewById<EditText>(R.id.edit_hdfs).setText(res?.clhdfs)
        view!!.findViewById<EditText>(R.id.edit_ccrq).setText(res?.clccrq)
        view!!.findViewById<EditText>(R.id.edit_fzrq).setText(res?.fzrq)
    }

    /**
     * For each Res field whose name starts with jdcsyrOrSfzmmcOrHm and holds a non-empty String,
     * adds three rows: that value, then the djrq and jdcdjbh fields with the same last character.
     * For example, jdcsyrOrSfzmmcOrHm0 = "X" gives rows labelled with 1, tagged
     * jdcsyrOrSfzmmcOrHm0, djrq0 and jdcdjbh0.
     */
    private fun addDataItemView(res: Res?) {
        if (res == null) {
            return
        }
        // Clears the earlier rows so that calling this again does not repeat entries.
        view!!.findViewById<LinearLayout>(R.id.ll_idCard).removeAllViews()
        val jdcsyrOrSfzmmcOrHmStr = "jdcsyrOrSfzmmcOrHm"
        val djrqStr = "djrq"
        val jdcdjbhStr = "jdcdjbh"
        val resClass = res.javaClass
        // The JVM does not specify the order of getDeclaredFields, so the entries may not appear
        // sorted by suffix.
        val fields = resClass.getDeclaredFields()
        val fieldCount = fields.size
        var index = 0
        while (index < fieldCount) {
            try {
                val field: Field = fields.get(index)
                // Kotlin properties are backed by private fields, so reading them by reflection
                // needs access turned on.
                field.setAccessible(true)
                val fieldName = field.getName()
                if (!fieldName.isNullOrEmpty()) {
                    if (fieldName.startsWith(jdcsyrOrSfzmmcOrHmStr)) {
                        val jdcsyrOrSfzmmcOrHmValue = field.get(res)
                        // Null, non-String or empty values add no rows, so entries with no value
                        // are skipped.
                        if (jdcsyrOrSfzmmcOrHmValue != null && jdcsyrOrSfzmmcOrHmValue is String && jdcsyrOrSfzmmcOrHmValue.isNotEmpty()) {
                            val cView: View = LayoutInflater.from(getActivity())
                                .inflate(R.layout.layout_dengji_content_fragment_item, null, false)
                            // the last character of the field name is the entry index
                            val num = fieldName.substring(fieldName.length - 1, fieldName.length)
                            // Only the last character is used, so a suffix can be one digit only.
                            // If that character is not a digit, toInt throws before any row is
                            // added and the outer catch skips this field.
                            cView.findViewById<TextView>(R.id.tv1).setText("身份证明" + (num.toInt() + 1))
                            cView.findViewById<EditText>(R.id.et1).setText(jdcsyrOrSfzmmcOrHmValue)
                            // The tag keeps the source field name and suffix, so this row can be
                            // matched back to its Res field.
                            cView.findViewById<EditText>(R.id.et1).setTag(jdcsyrOrSfzmmcOrHmStr + num)
                            view!!.findViewById<LinearLayout>(R.id.ll_idCard).addView(cView)

                            val cView2: View = LayoutInflater.from(getActivity())
                                .inflate(R.layout.layout_dengji_content_fragment_item, null, false)

                            // The nested try blocks mean a missing field leaves fDjrq null instead
                            // of stopping the whole entry.
                            var fDjrq: Field? = null
                            try {
                                fDjrq = resClass.getDeclaredField(djrqStr + num.toInt())
                                try {
                                    fDjrq.setAccessible(true)
                                } catch (e: Exception) {
                                }
                            } catch (e: Exception) {
                            }
                            // The safe call gives a null value when the date field was not found.
                            val djrqFieldValue = fDjrq?.get(res)

                            cView2.findViewById<TextView>(R.id.tv1).setText("登记日期" + (num.toInt() + 1))
                            // A missing field or null value shows as empty text.
                            cView2.findViewById<EditText>(R.id.et1).setText(djrqFieldValue?.toString() ?: "")
                            cView2.findViewById<EditText>(R.id.et1).setTag(djrqStr + num)
                            view!!.findViewById<LinearLayout>(R.id.ll_idCard).addView(cView2)

                            val cView3: View = LayoutInflater.from(getActivity())
                                .inflate(R.layout.layout_dengji_content_fragment_item, null, false)

                            var fJdcdjbh: Field? = null
                            try {
                                // Same lookup as the date: missing field gives a null value and
                                // empty text.
                                fJdcdjbh = resClass.getDeclaredField(jdcdjbhStr + num.toInt())
                                try {
                                    fJdcdjbh.setAccessible(true)
                                } catch (e: Exception) {
                                }
                            } catch (e: Exception) {
                            }
                            val jdcdjbhFieldValue = fJdcdjbh?.get(res)

                            cView3.findViewById<TextView>(R.id.tv1).setText("登记编号" + (num.toInt() + 1))
                            cView3.findViewById<EditText>(R.id.et1).setText(jdcdjbhFieldValue?.toString() ?: "")
                            cView3.findViewById<EditText>(R.id.et1).setTag(jdcdjbhStr + num)
                            view!!.findViewById<LinearLayout>(R.id.ll_idCard).addView(cView3)
                        }
                    }
                }
            } catch (e: Exception) {
                // A failure on one field is only logged and the loop moves on to the next field.
                e.printStackTrace()
            }
            // The increment sits outside the try, so a field that throws cannot make the loop
            // repeat forever.
            index++
        }
    }

}
