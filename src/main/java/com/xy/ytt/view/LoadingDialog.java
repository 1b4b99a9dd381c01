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
        super(context, R.style.base_LoadingDialogStyle);
        View view = View.inflate(context, R.layout.base_dialog_loading, null);
        tvTitle = view.findViewById(R.id.base_loading_title);
        setContentView(view);
        setCanceledOnTouchOutside(false);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTitle(CharSequence title) {
        setTitle(title == null ? null : title.toString());
    }
}
