/*
 * Sends the business-contact form as six named parameters to sendMsg.json under Api.API_BASE_URL.
 * When the JSON reply parses with a true success flag, it calls the activity's postSuccess.
 */
package com.garvorix.max_library.businessconnect

import com.google.gson.Gson
import com.garvorix.max_library.base.BaseActivityP
import com.garvorix.max_library.net.Api
import com.garvorix.max_library.util.HttpClientUtils

class PBusinessConnect : BaseActivityP<BusinessConnectActivity>() {
    fun postMsg(name: String, phoneNumber: String, companyName: String, email: String,
                job: String, description: String) {
        HttpClientUtils().post("${Api.API_BASE_URL}set/sendMsg.json")
                .addParameter("name", name)
                .addParameter("phoneNumber", phoneNumber)
                .addParameter("companyName", companyName)
                .addParameter("email", email)
                .addParameter("job", job)
                .addParameter("description", description)
                .setCallBack(object : HttpClientUtils.OnRequestCallBack {
                    override fun onSuccess(response: String?) {
                        // Gson returns null for null or empty response text, which the check below
                        // catches. Malformed JSON throws from fromJson instead.
                        val postMsg = Gson().fromJson<PostMsg>(response, PostMsg::class.java)
                        if (postMsg != null) {
                            // A reply with success false ends here silently, so the form stays
                            // open with no message.
                            if (postMsg!!.success) {
                                v?.postSuccess()
                            }
                        }
                    }

                    override fun onError(error: String?) {
                    }
                }).build()
    }
}
