/*
 * Shows a message dialog configured through MsgBuild. The builder's setters fill its public fields
 * and return the builder for chaining. show() creates the dialog around that same builder and
 * shows it. onCreate, which the platform runs on the first show(), then inflates dialog_msg_layout
 * and copies each field into its view. Fields are read there once, so a change to the builder
 * after the first show is not reflected.
 */
package com.garvorix.max_library.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.garvorix.max_library.R

/**
 * Message dialog with a title, a cancel and a yes button (the layout of MsgDialog), and where set a
 * message and a third (centre) button. A button runs its listener with the dialog, which the
 * listener dismisses; a button without a listener just closes the dialog.
 */
class MsgShargooDialog(context: Context, private val build: MsgBuild) : Dialog(context, R.style.Garvorix_MsgDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_msg_layout, null, false)
        setContentView(rootView)
        // With cancelable false, which is the builder's default, neither Back nor a touch outside
        // closes the dialog, so only a button can.
        setCancelable(build.cancelable)
        rootView.findViewById<TextView>(R.id.tv_title).text = build.title
        val cancelView = rootView.findViewById<TextView>(R.id.tv_cancel)
        cancelView.text = build.cancelTxt
        // invoke on a null listener yields null, and that null is what routes to dismiss(). A
        // listener returns Unit instead, so closing is left to it.
        cancelView.setOnClickListener { build.cancelListener?.invoke(this) ?: dismiss() }
        val messageView = rootView.findViewById<TextView>(R.id.tv_msg)
        messageView.text = build.message
        // An empty message hides its view rather than leaving a blank row.
        messageView.visibility = if (build.message.isEmpty()) View.GONE else View.VISIBLE
        val centerView = rootView.findViewById<TextView>(R.id.tv_center)
        centerView.text = build.centerTxt
        // Visibility follows the listener, not centerTxt, so setCenterListener is the only way to
        // show this button.
        centerView.visibility = if (build.centerListener == null) View.GONE else View.VISIBLE
        // There is no dismiss fallback here, because with no listener the view is gone anyway.
        centerView.setOnClickListener { build.centerListener?.invoke(this) }
        val yesView = rootView.findViewById<TextView>(R.id.tv_yes)
        yesView.text = build.yesTxt
        yesView.setOnClickListener { build.yesListener?.invoke(this) ?: dismiss() }
    }

    class MsgBuild(private val context: Context) {
        var title = ""
        var cancelable = false
        var cancelTxt = "取消"
        var yesTxt = "确定"
        var cancelListener: ((MsgShargooDialog) -> Unit)? = null
        var yesListener: ((MsgShargooDialog) -> Unit)? = null
        var message = ""
        var centerTxt = ""
        var centerListener: ((MsgShargooDialog) -> Unit)? = null

        fun setTitle_2(title: String): MsgBuild {
            this.title = title
            return this
        }

        fun setMessage_2(message: String): MsgBuild {
            this.message = message
            return this
        }

        fun setCenterListener(centerText: String, listener: (MsgShargooDialog) -> Unit): MsgBuild {
            centerTxt = centerText
            centerListener = listener
            return this
        }

        fun setCancelable_2(cancelable: Boolean): MsgBuild {
            this.cancelable = cancelable
            return this
        }

        /**
         * The default label matches cancelTxt's initial value, so passing only a lambda keeps the
         * standard text.
         */
        fun setCancelListener(cancelText: String = "取消", listener: (MsgShargooDialog) -> Unit): MsgBuild {
            cancelTxt = cancelText
            cancelListener = listener
            return this
        }

        fun setYesListener(yesText: String = "确定", listener: (MsgShargooDialog) -> Unit): MsgBuild {
            yesTxt = yesText
            yesListener = listener
            return this
        }

        fun show(): MsgShargooDialog {
            val dialog = MsgShargooDialog(context, this)
            dialog.show()
            return dialog
        }
    }
}
