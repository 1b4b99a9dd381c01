/*
 * Activity offering three choices for a case: pick a level, open the safety details, or open the
 * self page, each started for a result. It takes the title name, the case id and a serialized
 * CaseDetailsBean from its launching intent and forwards parts of them to the chosen screen. When
 * any child screen finishes with result code 1001, this screen passes the same code back to its
 * caller and closes, so that a whole chain of screens closes together.
 */
package com.xy.ytt.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.EmptyPresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.mvp.casedetails.CaseDetailsBean;

public class ChooseSafeActivity extends BaseActivity<EmptyPresenter> implements EmptyView {

    @BindView(R.id.rl_level)
    RelativeLayout rlLevel;
    @BindView(R.id.rl_details)
    RelativeLayout rlDetails;
    @BindView(R.id.rl_self)
    RelativeLayout rlSelf;

    private CaseDetailsBean bean;

    private String id;

    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The name is read before setContentView because it is passed into BaseActivity's
        // two-argument setContentView.
        name = getIntent().getStringExtra("name");
        setContentView(R.layout.activity_choosesafe, name);
    }

    @Override
    protected EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    protected void initView() {
        // Precondition: the launching intent supplies "bean"; the level branch below dereferences
        // it without a null check.
        bean = (CaseDetailsBean) getIntent().getSerializableExtra("bean");
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void startLoading(String loadingText) {

    }

    @Override
    public void stopLoading() {

    }

    @OnClick({R.id.rl_level, R.id.rl_details, R.id.rl_self})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_level:
                intent = new Intent(context,ChooseLevelActivity.class);
                intent.putExtra("id",id);
                // The level screen receives the bean's current risk level so it can start from
                // that value.
                intent.putExtra("level",bean.getRISK_LEVEL());
                // Every branch uses request code 1001, so onActivityResult treats all three
                // children the same way.
                startActivityForResult(intent,1001);
                break;
            case R.id.rl_details:
                intent = new Intent(context,CaseSafeDetailsActivity.class);
                intent.putExtra("id",id);
                intent.putExtra("name",name);
                startActivityForResult(intent,1001);
                break;
            case R.id.rl_self:
                intent = new Intent(context,CaseSelfActivity.class);
                intent.putExtra("bean",bean);
                startActivityForResult(intent,1001);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pairing of request 1001 with result 1001 closes this screen; any other result,
        // including a plain back press, leaves it open.
        if (requestCode==1001&&resultCode==1001){
            setResult(1001);
            finish();
        }
    }
}
