/*
 * Builds three modal AlertDialogs from inflated layouts. The first is an error dialog with an
 * optional image, two text lines, a close icon and one button. The second is a two-button time-out
 * dialog. The third is a token-invalid dialog that can drop its second button and finishes the
 * host Activity from its first. Each method fills the views, shows the dialog with builder.show(),
 * and only then attaches click handlers, which capture the shown dialog. Every handler dismisses
 * the dialog first and then forwards to the optional OnClickListener, which may be null.
 */
package com.garvorix.max_library.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvorix.max_library.R;

public class DialogUtils {
    /**
     * @param context
     * @param imgId         图片资源id，大于0时才设置
     * @param str1          第一行文字，为空就不显示
     * @param str2          第二行文字，为空就不显示
     * @param btnText       按钮文字，为空就不显示
     * @param onClickListen 按钮点击监听
     * @return
     */
    public static AlertDialog showErrorDialog(Context context, int imgId, String str1, String str2, String btnText, final OnClickListener onClickListen) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The layout is inflated with no parent, and the builder then hosts it through setView.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_error, null, false);
        builder.setView(view);
        final ImageView ivClose = view.findViewById(R.id.iv_close);
        final ImageView ivImage = view.findViewById(R.id.iv_error_img);
        // An imgId of zero or below leaves whatever image the layout already defines.
        if (imgId > 0) ivImage.setImageResource(imgId);
        final TextView tvTitle1 = view.findViewById(R.id.tv_title1);
        // Null or empty text becomes an empty string; the view itself stays visible, as does the
        // second line and the button below.
        tvTitle1.setText(TextUtils.isEmpty(str1) ? "" : str1);
        final TextView tvTitle2 = view.findViewById(R.id.tv_title2);
        tvTitle2.setText(TextUtils.isEmpty(str2) ? "" : str2);
        final Button btn = view.findViewById(R.id.btn_break);
        btn.setText(TextUtils.isEmpty(btnText) ? "" : btnText);
        // show() both creates and displays the dialog; the returned instance is what the click
        // handlers dismiss.
        final AlertDialog dialog = builder.show();

        // 点击监听
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The close icon maps to onClose and the button to onLeftClick; onGightClick is
                // never called by this dialog.
                if (onClickListen != null) onClickListen.onClose();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (onClickListen != null) onClickListen.onLeftClick();
            }
        });
        return dialog;
    }

    /**
     * 时间超时弹窗
     *
     * @param context  context
     * @param str1     str1
     * @param str2     str2
     * @param liistener liistener
     */
    public static void showTimeOutDialog(Context context, String str1, String str2, OnClickListener liistener) {
        View view1 = LayoutInflater.from(context).inflate(R.layout.dialog_time_out, null, false);
        final TextView tvTitle1 = view1.findViewById(R.id.tv_title1);
        final TextView tvTitle2 = view1.findViewById(R.id.tv_title2);
        // Unlike showErrorDialog, the texts are passed straight to setText without an empty-string
        // check.
        tvTitle1.setText(str1);
        tvTitle2.setText(str2);

        final Button btnLeft = view1.findViewById(R.id.btn_left);
        final Button btnRight = view1.findViewById(R.id.btn_right);
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setView(view1);
        final AlertDialog alertDialog = dialog.show();
        // Outside taps no longer dismiss the dialog, but the back key still can, and that path
        // calls no listener method.
        alertDialog.setCanceledOnTouchOutside(false);

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                if (liistener != null) {
                    liistener.onLeftClick();
                }
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                if (liistener != null) {
                    liistener.onGightClick();
                }
            }
        });

    }

    public static void showTokenInvalid(Context context, String msg) {
        // Delegates with a fixed message, an empty second line and no listener, so the right
        // button is hidden and the left button only dismisses and finishes the Activity.
        showTokenInvalid(context, "您当前无权使用该服务", "", null);
    }

    /**
     * token失效
     *
     * @param context  context
     * @param str1     str1
     * @param str2     str2
     * @param listener listener
     */
    public static void showTokenInvalid(Context context, String str1, String str2, OnClickListener listener) {
        View view1 = LayoutInflater.from(context).inflate(R.layout.dialog_time_out, null, false);
        final TextView tvTitle1 = view1.findViewById(R.id.tv_title1);
        final TextView tvTitle2 = view1.findViewById(R.id.tv_title2);
        View viewLine = view1.findViewById(R.id.view_line_ver);
        tvTitle1.setText(str1);
        final Button btnLeft = view1.findViewById(R.id.btn_left);
        final Button btnRight = view1.findViewById(R.id.btn_right);

        // The right button and its divider are hidden if either the second line or the listener is
        // missing; for example, str2 "retry" with a null listener leaves only the left button.
        if (TextUtils.isEmpty(str2) || listener == null) {
            //如果为空，不显示提示内容，第二个按钮不显示
            btnRight.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }
        // When str2 is empty, the second line keeps the layout's own text.
        if (!TextUtils.isEmpty(str2)) {
            tvTitle2.setText(str2);
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setView(view1);

        final AlertDialog alertDialog = dialog.show();
        // Blocks both the back key and outside taps, so only the buttons can close this dialog.
        alertDialog.setCancelable(false);
        alertDialog.show();

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // Only an Activity context is finished; any other context just loses the dialog.
                // The finish call happens before the listener is told.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                if (listener != null) {
                    listener.onLeftClick();
                }
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                if (listener != null) {
                    listener.onGightClick();
                }
            }
        });

    }

    /**
     * Callback set shared by the dialogs above. onGightClick is the right button, onLeftClick is
     * the left or single button, and onClose is the error dialog's close icon.
     */
    public interface OnClickListener {
        void onGightClick();

        void onLeftClick();

        void onClose();
    }
}
