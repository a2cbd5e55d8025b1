/*
 * Lets the user edit a nickname passed in through the intent's "nickName" extra and submit it to
 * the backend. A text watcher keeps the clear button and the character counter in step with the
 * field, and cuts input to 24 characters. One click handler, wired by the generated binding,
 * handles cancel, submit and clear. Submitting posts the trimmed text and closes the screen once
 * the server reports success.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;

import java.util.LinkedHashMap;

public class ChangeNickNameActivity extends TransparencyBarActivity
{
  @BindView(R.id.relative_changeNickname_cancel)
  RelativeLayout relativeChangeNicknameCancel;
  @BindView(R.id.tv_changeNickname_over)
  TextView tvChangeNicknameOver;
  @BindView(R.id.relative_changeNickname_clearEt)
  RelativeLayout relativeChangeNicknameClearEt;
  @BindView(R.id.tv_changeNickname_num)
  TextView tvChangeNicknameNum;
  @BindView(R.id.et_changeNickname_input)
  EditText etChangeNicknameInput;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_change_nickname);
    ButterKnife.bind(this);
    // The watcher is attached before the initial text is set, so a prefilled nickname also updates
    // the counter and the clear button, and is cut if it is longer than 24 characters.
    addNickNameWatcher();

    etChangeNicknameInput.setText(getIntent().getStringExtra("nickName"));
    // Puts the cursor after the last character of the prefilled text.
    etChangeNicknameInput.setSelection(etChangeNicknameInput.getText().toString().length());
  }

  private void addNickNameWatcher()
  {
    etChangeNicknameInput.addTextChangedListener(new TextWatcher()
    {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after)
      {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count)
      {

      }

      @Override
      public void afterTextChanged(Editable s)
      {
        // The clear button shows only while the field holds text, so clearing the field also hides
        // it.
        if(etChangeNicknameInput.getText().toString().length() > 0) {
          relativeChangeNicknameClearEt.setVisibility(View.VISIBLE);
        }else {
          relativeChangeNicknameClearEt.setVisibility(View.GONE);
        }

        // Truncating calls setText, which re-enters this method: a 30-character paste becomes 24
        // characters, and the nested pass takes the else branch and shows 24 in the counter.
        if(s.toString().length() > 24) {
          ToastUtils.show("昵称最大长度为24位");
          etChangeNicknameInput.setText(etChangeNicknameInput.getText().toString().substring(0,24));
          etChangeNicknameInput.setSelection(etChangeNicknameInput.getText().toString().length());
        }else {
          tvChangeNicknameNum.setText(s.toString().length()+"");
        }
      }
    });
  }

  @OnClick({R.id.relative_changeNickname_cancel, R.id.tv_changeNickname_over, R.id.relative_changeNickname_clearEt})
  void mClick(View view) {
    switch (view.getId()) {
      case R.id.relative_changeNickname_cancel:
        finish();
        break;
      case R.id.tv_changeNickname_over:
        // Whitespace-only input counts as empty and is rejected with a toast before any request is
        // made.
        if(etChangeNicknameInput.getText() == null || etChangeNicknameInput.getText().toString().trim().length() == 0) {
          ToastUtils.show("请输入要修改的昵称");
          return;
        }
        requestUpdateNickname();
        break;
      case R.id.relative_changeNickname_clearEt:
        etChangeNicknameInput.setText("");
        break;
    }
  }

  private void requestUpdateNickname() {
    LinkedHashMap<String,String> map = new LinkedHashMap<>();
    // Spaces around the name are trimmed before sending, so "  Ann " is posted as "Ann".
    map.put("nickname",etChangeNicknameInput.getText().toString().trim());
    OkGoUtil.post("http://api.backend.example/v1/user/updateInfo", map, new DialogCallBack() {
      @Override
      public void mySuccess(String result) {
        ToastUtils.show("修改成功");
        finish();
      }

      @Override
      public void myFailure(String msg) {

      }

      @Override
      public void againRequest() {
        // A retry calls this method again, so it re-reads the field and posts whatever text the
        // field holds at that moment.
        requestUpdateNickname();
      }
    });
  }
}
