// Stands in for the yzq zxing scanner's com.yzq.zxinglibrary.android.CaptureActivity. The real
// screen reads a QR code with the camera; a camera is a device, so this screen takes the code's
// text from a field and, on 确定, returns RESULT_OK with it under the extra "codedContent".
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yzq.zxinglibrary.bean.ZxingConfig;

public class CaptureActivity extends Activity {
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZxingConfig config = (ZxingConfig) getIntent().getSerializableExtra("zxingConfig");
        int accent = Color.BLACK;
        // Unlike the real scanner, which draws this color on the corners of the camera's scan
        // frame, this stub uses it for the title text and the confirm button's background; a
        // missing config or a color of 0 keeps them black.
        if (config != null && config.getReactColor() != 0) accent = getResources().getColor(config.getReactColor(), getTheme());

        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(this);
        title.setText("扫一扫");
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(accent);
        root.addView(title);

        input = new EditText(this);
        input.setHint("请输入二维码内容");
        input.setSingleLine(true);
        root.addView(input, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setTextColor(Color.WHITE);
        confirm.setBackgroundColor(accent);
        confirm.setOnClickListener(v -> confirm());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = pad;
        root.addView(confirm, lp);
        setContentView(root);
    }

    private void confirm() {
        String content = input.getText().toString().trim();
        if (content.isEmpty()) {
            Toast.makeText(this, "请输入二维码内容", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra("codedContent", content);
        setResult(RESULT_OK, data);
        finish();
    }
}
