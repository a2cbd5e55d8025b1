/*
 * Packs seven identity-check fields into a JSON object, POSTs it as the raw request body, and
 * parses the reply into ParamUrlBean. A reply flagged as a success passes its data to
 * getParamUrlSuccess. A reply flagged as a failure shows its msg as a toast, and a transport error
 * shows its error text the same way.
 */
package com.garvorix.max_library.idverifyFromh5

import com.google.gson.Gson
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.util.HttpClientUtils
import jmvp.utils.ToastUtils

class PIdVerifyWeb : BaseActivityP<IdVerifyWebActivity>() {
    fun getParam_url(name: String, idCard: String, backUrl: String, time: String, sign: String, global: String, action: String) {

        val ft = Gson()
        // Each argument is stored under a key of the same name, so Gson writes a flat JSON object
        // with seven string fields, such as {"name":"…","idCard":"…"}; HashMap does not fix the
        // order of the keys.
        val parm = HashMap<String, String>()
        parm["name"] = name
        parm["idCard"] = idCard
        parm["backUrl"] = backUrl
        parm["time"] = time
        parm["sign"] = sign
        parm["global"] = global
        parm["action"] = action

        val json = ft.toJson(parm)

        // The header declares the raw body as UTF-8 JSON, matching the Gson output added next; the
        // callback must be set before build() is called.
        HttpClientUtils().post("")
                .setHead("Content-type", "application/json;charset=UTF-8")
                .addRawData(json)
                .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                    override fun onSuccess(p0: String?) {
                        val ft = Gson()
                        // Gson returns null for a null or empty reply, so the check below drops
                        // such replies with no toast and no callback.
                        val param_urlBean = ft.fromJson(p0, ParamUrlBean::class.java)
                        if (param_urlBean != null) {
                            if (param_urlBean.success) {
                                v?.getParamUrlSuccess(param_urlBean.data)
                            } else {
                                ToastUtils.Toast(v, param_urlBean.msg)
                            }
                        }
                    }

                    override fun onError(p0: String?) {
                        // A null error text becomes an empty toast message, not a crash.
                        ToastUtils.Toast(v, p0 ?: "")
                    }
                }).build()
    }
}
