package com.xy.ytt.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.xy.ytt.R;

/**
 * Small centred "busy" box: a spinner over a line of text. setTitle changes the text (also while
 * showing, e.g. download progress). Back cancels it unless setCancelable(false).
 */
public class LoadingDialog extends Dialog {

    private TextView tvTitle;

    public LoadingDialog(Context context) {
        super(context, R.style.DialogBase);
        View view = View.inflate(context, R.layout.base_dialog_loading, null);
        tvTitle = view.findViewById(R.id.base_loading_title);
        setContentView(view);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
