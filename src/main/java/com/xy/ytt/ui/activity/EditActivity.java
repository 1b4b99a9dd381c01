/*
 * Single-field text editor opened for result. The caller passes "type", "title" and "content"
 * extras. The type picks input constraints, and the title picks single-line or 200-character
 * multiline mode for text input. Confirming returns the edited text in extra "result" with result
 * code AppConfig.EDIT_RESULT. finish closes the keyboard and plays the exit animation.
 */
package com.xy.ytt.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.xy.ytt.R;
import com.xy.ytt.base.AppConfig;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.EmptyPresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * description ：编辑页面
 */
public class EditActivity extends BaseActivity<EmptyPresenter> implements EmptyView {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    /**
     * Compared as strings in initView; any other value keeps the phone input type set before the
     * switch.
     */
    private String type;//1:番号  2：规则   3：文字   4：手机号
    private String title;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Enter animation, paired with the exit animation applied in finish.
        overridePendingTransition(R.anim.edit_in, R.anim.edit_silent);
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        // title is also the screen title and is reused by setFilter to choose single- or
        // multi-line mode.
        setContentView(R.layout.activity_edit, title);
        getDoingView().setText("确定");
        getDoingView().setVisibility(View.VISIBLE);
    }

    /**
     * Returns the edited text, passed through Utils.replaceN, under "result" with
     * AppConfig.EDIT_RESULT; EditCheckActivity checks that code before reading the extra.
     */
    @Override
    public void doing() {
        Intent intent = new Intent();
        intent.putExtra("result", Utils.replaceN(etContent.getText().toString()));
        setResult(AppConfig.EDIT_RESULT, intent);
        finish();
    }

    @Override
    protected EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    protected void initView() {
        initEvent();
        etContent.setText(content);
        // Places the cursor at the end of the prefilled text.
        etContent.setSelection(content.length());
        // Default for the switch below; cases 1, 3 and 4 overwrite it, and case 2 replaces the key
        // listener instead.
        etContent.setInputType(InputType.TYPE_CLASS_PHONE);
        switch (type) {
            case "1"://番号
                etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case "2"://规则
                // Accepts only the characters listed in the string resource R.string.rules.
                etContent.setKeyListener(DigitsKeyListener.getInstance(getResources().getString(R.string.rules)));
                break;
            case "3"://文字
                etContent.setInputType(InputType.TYPE_CLASS_TEXT);
                setFilter();
                break;
            case "4"://手机号
                // setFilters replaces any earlier filter array; this one caps input at 11
                // characters.
                etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                etContent.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
        }
        etContent.setFocusable(true);
        etContent.setFocusableInTouchMode(true);
        etContent.requestFocus();
        Utils.openKeybord(etContent, context);
    }


    /**
     * The filter rejects a whole inserted chunk if any character in it falls in the pattern's
     * ranges: it shows a toast and returns "" so nothing is inserted. Returning null keeps the
     * input unchanged.
     */
    private void setFilter() {
        InputFilter filter = new InputFilter() {
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    ToastUtils.toast("不支持输入表情");
                    return "";
                }
                return null;
            }
        };

        // Bitwise | evaluates every contains call; any keyword match gives a 200-character
        // multiline field. For example, EditCheckActivity's title "考核名称" matches none, so that
        // field is single-line with only the emoji filter and no length cap.
        if (title.contains("简介") | title.contains("描述") | title.contains("详情") |
                title.contains("诊断")| title.contains("如果")| title.contains("可能")) {
            InputFilter[] filters = {new InputFilter.LengthFilter(200), filter};
            etContent.setFilters(filters);
            etContent.setSingleLine(false);
            etContent.setGravity(Gravity.TOP);
        } else {
            InputFilter[] filters = {filter};
            etContent.setFilters(filters);
            etContent.setSingleLine(true);
            etContent.setGravity(Gravity.TOP);
        }
    }


    private void initEvent() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon shows only when there is text; INVISIBLE keeps its layout space
                // so the field does not shift.
                if (Utils.isEmpty(etContent)) {
                    imgDelete.setVisibility(View.INVISIBLE);
                } else {
                    imgDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text triggers afterTextChanged, which hides the icon again.
                etContent.setText("");
            }
        });
    }

    @Override
    public void startLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * The keyboard is closed and the exit animation is set after super.finish;
     * overridePendingTransition must follow finish for the exit transition to apply.
     */
    @Override
    public void finish() {
        super.finish();
        Utils.closeKeybord(etContent, context);
        overridePendingTransition(R.anim.edit_silent, R.anim.edit_out);
    }
}
