/*
 * Shows a message dialog with a title and two buttons, configured through the nested MsgBuild.
 * Chained setters on MsgBuild store the title, the button labels, the listeners and the dismissal
 * flags. create() then builds a MsgDialog from the context if it is still alive, and show() also
 * displays it. On creation, onCreate inflates the layout and initData copies the builder's values
 * onto the views. It also wires each button to call its listener with the dialog before optionally
 * dismissing it.
 */
package com.garvorix.max_library.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.garvorix.max_library.R
import java.lang.ref.WeakReference

class MsgDialog(context: Context,var build: MsgBuild): Dialog(context, R.style.Garvorix_MsgDialog) {


    lateinit var rootView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // rootView must be assigned before initData runs, because every lookup there goes through
        // it.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_msg_layout, null, false)
        setContentView(rootView)
        initData()
    }

    private fun initData() {
        //是否能点击空白消失
        setCancelable(build.isCancelable)

        //设置文字
        rootView.findViewById<TextView>(R.id.tv_title).text = build.title
        rootView.findViewById<TextView>(R.id.tv_yes).text = build.yesTxt
        rootView.findViewById<TextView>(R.id.tv_cancel).text = build.cancelTxt

        //设置点击事件
        rootView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The listener runs before any dismissal, so it can still use the dialog; with
                // clickDismiss false, closing is left to the listener.
                build.mCancelListener?.invoke(this@MsgDialog)
                //判断要不要自己dismiss
                if (build.clickDismiss) {
                    dismiss()
                    cancel()
                }
            }
        })

        rootView.findViewById<TextView>(R.id.tv_yes).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                build.mYesListener?.invoke(this@MsgDialog)
                //判断要不要自己dismiss
                if (build.clickDismiss) {
                    dismiss()
                }
            }
        }
        )
    }

    class MsgBuild(context: Context){
        var title: String = ""
        var isCancelable = false//是否能点击空白关闭
        var cancelTxt = "取消"
        var yesTxt = "确定"
        var mYesListener: ((MsgDialog)->Unit)? = null
        var mCancelListener: ((MsgDialog)->Unit)? = null
        /**
         * The context is held weakly, so create() returns null once it has been collected.
         */
        var mcontext = WeakReference(context)
        var clickDismiss = true//点击之后是否自己消失

        fun setTitle(title: String): MsgBuild {
            this.title = title
            return this
        }

        fun setCancelable(isCancelable: Boolean): MsgBuild {
            this.isCancelable = isCancelable
            return this
        }

        fun setClickDismiss(clickDismiss: Boolean): MsgBuild {
            this.clickDismiss = clickDismiss
            return this
        }

        /**
         * Calling with only a lambda keeps the default label.
         */
        fun setYesListener(yestext: String = "确定", yesListener: ((MsgDialog) -> Unit)): MsgBuild {
            yesTxt = yestext
            mYesListener = yesListener
            return this
        }

        fun setCancelListener(cancelText: String = "取消", cancelListener: ((MsgDialog) -> Unit)): MsgBuild {
            cancelTxt = cancelText
            mCancelListener = cancelListener
            return this
        }

        /**
         * Returns null and shows nothing when create() could not build a dialog.
         */
        fun show(): MsgDialog? {
            return create().apply {
                if (this!=null){
                    show()
                }
            }
        }

        fun create(): MsgDialog?{
            if (mcontext.get() != null){
                return MsgDialog(mcontext.get()!!,this)
            }
            return null
        }

    }
}
