/*
 * Shows bank receipt fields passed to the fragment as a JSON string under the "data" argument.
 * initData parses the string into BankResBean, keeps it in data, and copies its nine fields (RA,
 * RB, RN, PA, PB, PN, M, D, N) into matching EditTexts.
 */
package com.garvorix.max_library.bank_receipt

import android.os.Bundle
import android.widget.EditText
import com.google.gson.Gson
import com.garvorix.max_library.R
import com.garvorix.max_library.base.BaseFragment

class BankFragment : BaseFragment<PBankFragment>() {
    /**
     * Null until initData finds a non-empty "data" argument.
     */
    var data: BankResBean? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_bank
    }

    override fun initData(savedInstanceState: Bundle?) {
        val bundle = this.arguments

        val str = bundle?.getString("data", "")
        // A missing or empty argument leaves data null and the fields unchanged.
        if (!str.isNullOrEmpty()) {
            data = Gson().fromJson(str, BankResBean::class.java)
            // view!! throws if initData runs before the fragment's view exists.
            view!!.findViewById<EditText>(R.id.edit_RA).setText(data?.RA)
            view!!.findViewById<EditText>(R.id.edit_RB).setText(data?.RB)
            view!!.findViewById<EditText>(R.id.edit_RN).setText(data?.RN)

            view!!.findViewById<EditText>(R.id.edit_PA).setText(data?.PA)
            view!!.findViewById<EditText>(R.id.edit_PB).setText(data?.PB)
            view!!.findViewById<EditText>(R.id.edit_PN).setText(data?.PN)


            view!!.findViewById<EditText>(R.id.edit_M).setText(data?.M)
            view!!.findViewById<EditText>(R.id.edit_D).setText(data?.D)
            view!!.findViewById<EditText>(R.id.edit_N).setText(data?.N)
        }

    }

    /**
     * Presenter created for this fragment by BaseFragment.
     */
    override fun newP(): PBankFragment {
        return PBankFragment()
    }
}
