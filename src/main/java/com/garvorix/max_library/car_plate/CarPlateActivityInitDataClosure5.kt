/*
 * Click listener that shows a cancelable dialog built on the activity it was given. Cancelling
 * only closes the dialog. Confirming closes the dialog first, then sends the result and ends the
 * activity.
 */
package com.garvorix.max_library.car_plate

import android.view.View
import com.garvorix.max_library.base.GarvoRixMax
import com.garvorix.max_library.view.dialog.MsgShargooDialog
import org.json.JSONObject

// Asks for confirmation, then reports type "2" to the listener and closes the activity
internal class CarPlateActivityInitDataClosure5(private val activity: CarPlateActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        MsgShargooDialog.MsgBuild(activity)
                .setCancelable_2(true)
                .setTitle_2("确定手动输入?")
                .setCancelListener("取消") { it.dismiss() }
                .setYesListener("确定") {
                    it.dismiss()
                    val jsonObject = JSONObject()
                    jsonObject.put("type", "2")
                    // With no listener registered the report is skipped, but the activity still
                    // finishes; the listener receives the serialized string {"type":"2"}.
                    GarvoRixMax.carPlateLinstener?.onSuccess(jsonObject.toString())
                    activity.finish()
                }
                .show()
    }
}
