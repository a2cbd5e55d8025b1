/*
 * Runs after a successful capture. It stops the preview, counts the image, and offers three
 * choices in a dialog: next, retake, or finish.
 */
package com.garvorix.max_library.receipt_multiple

import com.garvorix.max_library.R
import com.garvorix.max_library.view.TextJavaCamerView
import com.garvorix.max_library.view.dialog.MsgShargooDialog

class ReceiptSacnMultipleActivityShowSuccessMsgDialogClosure(private val activity: ReceiptSacnMultipleActivity) : Runnable {
    override fun run() {
        activity
            .findViewById<TextJavaCamerView>(R.id.cameraview)
            .disableView()

        // The count is raised before the message is built, so the first capture shows 1.
        activity.collectionNumber = activity.collectionNumber + 1
        MsgShargooDialog.MsgBuild(activity)
            .setTitle_2("采集完成")
            .setMessage_2("当前第" + activity.collectionNumber + "张")
            .setYesListener("下一张", {
                activity.sendNet()
                // Reloading OpenCV goes through the loader callback again, which re-enables the
                // preview.
                activity.initLoadOpenCV()
            })
            .setCenterListener("重新采集", {
                // A retake undoes the count and drops the last image path, so it is not uploaded.
                activity.collectionNumber = activity.collectionNumber - 1
                activity
                    .imgPathList
                    .remove(activity.infoImagePath)
                activity.initLoadOpenCV()
            })
            .setCancelListener("完成", {
                // isOver is set before sendNet runs.
                activity.isOver = true
                activity.showLoading()
                activity.sendNet()
            }).show()

    }
}
