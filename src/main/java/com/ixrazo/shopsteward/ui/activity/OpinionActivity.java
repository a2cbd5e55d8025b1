/*
 * Feedback screen: the user types into a text box and taps commit, which posts the trimmed text as
 * the "content" field and closes the screen after a success response. Blank input is stopped
 * locally with a toast and never sent.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;

import java.util.LinkedHashMap;

public class OpinionActivity extends TransparencyBarActivity {
    @BindView(R.id.relative_top_cancel)
    RelativeLayout relativeTopCancel;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.et_opinion)
    EditText etOpinion;
    @BindView(R.id.tv_opinion_commit)
    TextView tvOpinionCommit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion);
        // Binding must follow setContentView, because the fields are looked up in the content view
        // and the listeners below use them.
        ButterKnife.bind(this);
        tvTopTitle.setText("意见反馈");
        relativeTopCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvOpinionCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means whitespace-only input such as "   " counts as empty and shows the
                // prompt toast instead of posting.
                if (etOpinion.getText() == null || etOpinion.getText().toString().trim().length() == 0) {
                    ToastUtils.show("请输入您的反馈内容");
                    return;
                }
                LinkedHashMap<String, String> postBody = new LinkedHashMap<>();
                postBody.put("content", etOpinion.getText().toString().trim());
                submitOpinion(postBody);
            }
        });
    }

    private void submitOpinion(final LinkedHashMap postBody) {
        // The callback gets this activity as its context. Success shows a thank-you toast and
        // finishes, while failure does nothing here, so the screen stays open with the text kept.
        OkGoUtil.post("http://service.example/v1/user/addSuggest", postBody, new DialogCallBack(OpinionActivity.this) {
            @Override
            public void mySuccess(String result) {
                ToastUtils.show("感谢您的宝贵意见");
                finish();
            }

            @Override
            public void myFailure(String result) {
            }

            @Override
            public void againRequest() {
                // A retry re-posts the same body map captured in the closure, so it sends the text
                // as it was at the first tap, not any later edits.
                submitOpinion(postBody);
            }
        });
    }
}
