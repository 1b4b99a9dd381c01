/*
 * Shows a bottom sheet that sums up a meeting and its case, and opens the full meeting screen on
 * request. The constructor stores an Activity, a MeetingBean and a CaseDetailsBean. builder()
 * copies the title and creator name from the meeting bean, and the case name and content from the
 * case bean, into the text views, then anchors the window at the bottom. Both beans must be
 * non-null before builder() runs, and show() needs the Dialog that builder() creates.
 */
package com.xy.ytt.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.xy.ytt.R;
import com.xy.ytt.mvp.casedetails.CaseDetailsBean;
import com.xy.ytt.mvp.meetingdetails.MeetingBean;
import com.xy.ytt.mvp.meetingdetails.MeetingDetailsActivity;
import com.xy.ytt.utils.Utils;

public class MeetingDetailsDialog {
    /**
     * Typed as Activity because the details listener calls startActivity on it; starting an
     * activity from a non-activity context would need the new-task flag, which is not set here.
     */
    private Activity context;
    private Dialog dialog;
    private Display d;

    private MeetingBean bean;
    private CaseDetailsBean caseDetailsBean;

    public MeetingDetailsDialog(Activity context, MeetingBean bean, CaseDetailsBean caseDetailsBean) {
        this.context = context;
        this.bean = bean;
        this.caseDetailsBean = caseDetailsBean;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        d= wm.getDefaultDisplay();
    }

    private ImageView img_close;
    private TextView tv_title;
    private TextView tv_creater;
    private TextView tv_name;
    private TextView tv_description;
    private TextView tv_details;

    public MeetingDetailsDialog builder() {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_meetingdetails, null);

        img_close= view.findViewById(R.id.img_close);
        tv_title= view.findViewById(R.id.tv_title);
        tv_creater= view.findViewById(R.id.tv_creater);
        tv_name= view.findViewById(R.id.tv_name);
        tv_description= view.findViewById(R.id.tv_description);
        tv_details= view.findViewById(R.id.tv_details);

        tv_title.setText(bean.getTITLE());
        tv_creater.setText(bean.getNAME());
        // The case name goes through Utils.getCaseName before it is shown, while the description
        // is shown exactly as the bean returns it.
        tv_name.setText(Utils.getCaseName(caseDetailsBean.getNAME()));
        tv_description.setText(caseDetailsBean.getCASES_CONTEND());

        view.setMinimumWidth(d.getWidth());

        dialog = new Dialog(context, R.style.FromBottomDialogStyle);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        initEvent();

        return this;
    }

    public void show() {
        dialog.show();
    }

    private void initEvent() {

        img_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_details.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(context, MeetingDetailsActivity.class);
                // The extras carry the consultation id under the key "id" and the literal
                // "conference" under "from"; these keys must match what MeetingDetailsActivity
                // reads.
                intent.putExtra("id", bean.getCONSULTATION_ID());
                intent.putExtra("from", "conference");
                context.startActivity(intent);
            }
        });
    }
}
