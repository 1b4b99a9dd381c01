/*
 * Hosts two pages of the risk library in a view pager: a group list and a base list. Both pages
 * receive the cid from the launching intent. Two header text views act as tabs. A tap calls
 * setPager, which clears both headers, selects the tapped one and moves the pager to the matching
 * page. initView builds both fragments and the adapter, then opens page 0.
 */
package com.xy.ytt.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.EmptyPresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.ui.adapter.ViewPagerAdapter;
import com.xy.ytt.ui.fragment.RiskBaseFragment;
import com.xy.ytt.ui.fragment.RiskGroupFragment;
import com.xy.ytt.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：风险库
 */
public class RiskBaseActivity extends BaseActivity<EmptyPresenter> implements EmptyView {
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.tv_base)
    TextView tvBase;
    @BindView(R.id.pager)
    MyViewPager pager;
    private ViewPagerAdapter adapter;
    private List<Fragment> list = new ArrayList<>();
    private RiskGroupFragment riskGroupFragment;
    private RiskBaseFragment riskBaseFragment;
    /**
     * Read from the intent's "cid" extra and may be null if it is absent. It is copied to both
     * fragments before they are added.
     */
    private String cid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_riskbase,"风险库");
        ButterKnife.bind(this);
    }

    @Override
    protected EmptyPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        cid = getIntent().getStringExtra("cid");
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // between them.
        pager.setOffscreenPageLimit(2);
        riskGroupFragment = new RiskGroupFragment();
        riskGroupFragment.cid = cid;
        riskBaseFragment = new RiskBaseFragment();
        riskBaseFragment.cid = cid;
        // The order added here fixes the page indexes: 0 is the group list and 1 is the base list,
        // matching setPager.
        list.add(riskGroupFragment);
        list.add(riskBaseFragment);
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), list);
        pager.setAdapter(adapter);
        setPager(0);
    }

    private void setPager(int index) {
        // Clears both headers first so that at most one is selected. Any index other than 0 or 1
        // leaves both unselected and the page unchanged.
        tvGroup.setSelected(false);
        tvBase.setSelected(false);
        if (index == 0) {
            tvGroup.setSelected(true);
            pager.setCurrentItem(0);
        }
        if (index == 1) {
            tvBase.setSelected(true);
            pager.setCurrentItem(1);
        }
    }


    @OnClick({R.id.tv_group, R.id.tv_base})
    public void onViewClicked(View view) {
        // Both headers share this handler, and the view id chooses the page: tv_group opens page 0
        // and tv_base opens page 1.
        switch (view.getId()) {
            case R.id.tv_group:
                setPager(0);
                break;
            case R.id.tv_base:
                setPager(1);
                break;
        }
    }

    @Override
    public void startLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }
}
