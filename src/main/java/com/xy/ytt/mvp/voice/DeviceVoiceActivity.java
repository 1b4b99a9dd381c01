/*
 * Hosts two recording lists, local and online, as the two pages of a MyViewPager, and keeps a pair
 * of TextView tabs in step with the visible page. initView builds both fragments once and hands
 * them to ViewPagerAdapter in a fixed order, so page 0 is local and page 1 is online. Tab clicks
 * go through setPager. The fragments call back into refreshOnline or refreshLocal so that a change
 * in one list can reload the other.
 */
package com.xy.ytt.mvp.voice;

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
import com.xy.ytt.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class DeviceVoiceActivity extends BaseActivity<EmptyPresenter> implements EmptyView {

    /**
     * Kept as fields so refreshLocal and refreshOnline can reach the same instances placed in the
     * pager; both stay null until initView runs.
     */
    private LocalVoiceFragment localVoiceFragment;
    private OnlineVoiceFragment onlineVoiceFragment;
    @BindView(R.id.tv_local)
    TextView tvLocal;
    @BindView(R.id.tv_online)
    TextView tvOnline;
    @BindView(R.id.pager)
    MyViewPager pager;

    private ViewPagerAdapter adapter;
    private List<Fragment> list =  new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devicevoice, "录音");
        // Binding fills tvLocal, tvOnline and pager through DeviceVoiceActivity_ViewBinding, which
        // wires the tab clicks to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    protected void initView() {

        this.pager.setOffscreenPageLimit(2);
        localVoiceFragment = new LocalVoiceFragment();
        onlineVoiceFragment = new OnlineVoiceFragment();

        // The order of these adds fixes the page indices that setPager relies on: 0 is local, 1 is
        // online.
        list.add(localVoiceFragment);
        list.add(onlineVoiceFragment);

        adapter = new ViewPagerAdapter(getSupportFragmentManager(), list);
        pager.setAdapter(adapter);
        setPager(0);
    }

    @Override
    public void startLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    public void refreshOnline(){
        // The null check makes a call that arrives before initView has created the fragment do
        // nothing.
        if(onlineVoiceFragment != null){
            onlineVoiceFragment.refresh();
        }
    }

    public void refreshLocal(){
        if(localVoiceFragment != null){
            localVoiceFragment.refresh();
        }
    }

    private void setPager(int i){
        // Both tabs are cleared first so at most one ends up selected; any i other than 0 or 1
        // leaves both unselected and the page unchanged.
        tvLocal.setSelected(false);
        tvOnline.setSelected(false);

        if(i==0){
            tvLocal.setSelected(true);
            pager.setCurrentItem(0);
        }
        if(i==1){
            tvOnline.setSelected(true);
            pager.setCurrentItem(1);
        }

    }

    @OnClick({R.id.tv_local, R.id.tv_online})
    public void onViewClicked(View view) {
        // Both tabs share this handler; the view id picks the page, tv_local giving 0 and
        // tv_online giving 1.
        switch (view.getId()) {
            case R.id.tv_local:
                setPager(0);
                break;
            case R.id.tv_online:
                setPager(1);
                break;
        }
    }


}
