/*
 * Shows a success screen after a meeting is created and offers to finish or to open the meeting's
 * details using the "id" extra. However the screen closes, the caller receives result code 1001.
 * initView sets it at once, tv_finish sets it again, and a 1001 coming back from
 * MeetingDetailsActivity is passed on before finishing.
 */
package com.xy.ytt.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.EmptyPresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.mvp.meetingdetails.MeetingDetailsActivity;

public class CreateMeetingSuccessActivity extends BaseActivity<EmptyPresenter> implements EmptyView {
    @BindView(R.id.tv_test)
    TextView tvTest;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    private String id;
    private String name;
    private String cid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createmeetingsuccess, "");
        ButterKnife.bind(this);
    }

    @Override
    public void startLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    protected EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        // Set up front so leaving with the back button also reports 1001 to the caller.
        setResult(1001);
    }

    @OnClick({R.id.tv_finish, R.id.tv_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                setResult(1001);
                finish();
                break;
            case R.id.tv_test:
                Intent intent = new Intent(context, MeetingDetailsActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("from", "details");
                // Opened for result so that when the details screen returns 1001, this screen
                // closes too and control goes straight back to the caller.
                startActivityForResult(intent, 1001);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result from the details screen leaves this screen open.
        if (requestCode == 1001 && resultCode == 1001) {
            setResult(1001);
            finish();
        }
    }
}
