/*
 * Runs a 22-question yes/no patient risk questionnaire, one question per ViewPager page, and
 * submits the answers to get a risk level. The adapter posts button presses to the handler, which
 * writes the answer for the page index in arg1 into map, moves the pager and refreshes the
 * adapter. A "next" press on the last page calls the presenter, which sends the case id and the
 * answer map to the server and opens CaseSafeResultActivity with the returned level. When that
 * screen returns result 1001, this screen passes 1001 on to its own caller and closes.
 */
package com.xy.ytt.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.base.StringBean;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.adapter.CaseSafeDetailsAdapter;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaseSafeDetailsActivity extends BaseActivity<CaseSafeDetailsActivity.CaseSafeDetailsPresenter>implements EmptyView{
    private String id;
    private String name;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private CaseSafeDetailsAdapter adapter;
    private List<String> list = new ArrayList<>();
    /**
     * Answers keyed by question index (0 to 21), with "是" for yes and "否" for no; this map is sent
     * as DETAILS when the answers are submitted.
     */
    private Map<Integer,String> map = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The second argument is the title text; the separate tvTitle view is hidden in initView.
        setContentView(R.layout.activity_casesafedetails,"病历风控");
        ButterKnife.bind(this);
    }

    @Override
    protected CaseSafeDetailsPresenter createPresenter() {
        return new CaseSafeDetailsPresenter(this);
    }

    @Override
    protected void initView() {
        tvTitle.setVisibility(View.GONE);
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        list.add("是否独生子女");
        list.add("是否属于低收入人群");
        list.add("是否有心理精神问题");
        list.add("是否为本地人");
        list.add("是否属于特殊身份（自我角色重的领导、人大代表、公检法人员、记者等）");
        list.add("是否于其他医疗机构发生过医疗纠纷");
        list.add("是否为社会问题人群（下岗、吸毒、劳教等）");
        list.add("是否使用贵重自费药品或材料");
        list.add("是否选医师、护士诊疗");
        list.add("是否熟人介绍来院就诊");
        list.add("是否属于长期慢性病患者");
        list.add("是否死亡");
        list.add("是否有家庭内部矛盾或家庭关系不和睦");
        list.add("是否有其他纠纷涉及责任推诿");
        list.add("医疗过程中是否有不满情绪");
        list.add("患者是否对治疗期望值过高");
        list.add("手术等治疗效果是否不佳");
        list.add("患者是否发生了院内感染或者有院内感染的可能");
        list.add("是否对交待的病情表示出不能理解");
        list.add("患者是否有医保");
        list.add("是否存在住院预交金不足");
        list.add("是否产生医疗欠费者");
        // Starts every answer as "否". The loop bound of 22 matches the 22 questions added above,
        // so adding a question also means changing this bound.
        for (int i = 0;i<22;i++){
            map.put(i,"否");
        }
        // Keeping every page in memory stops the pages from being destroyed and rebuilt while the
        // user moves between questions.
        pager.setOffscreenPageLimit(list.size());
        pager.setCurrentItem(0);
        adapter = new CaseSafeDetailsAdapter(this,list,map,handler);
        // pos tells the adapter which page is current; every handler branch that moves the pager
        // updates it before calling notifyDataSetChanged.
        adapter.pos = pager.getCurrentItem();
        pager.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result screen's code 1001 is forwarded, which closes this questionnaire as well
        // as the result screen.
        if (requestCode==1001&&resultCode==1001){
            setResult(1001);
            finish();
        }
    }

    @Override
    public void startLoading(String str) {

    }

    @Override
    public void stopLoading() {

    }

    class CaseSafeDetailsPresenter extends BasePresenter<EmptyView>{
        public CaseSafeDetailsPresenter(EmptyView view) {
            attachView(view);
        }
        public void casesEstimate(){
            Map<String,Object> map = new HashMap<>();
            map.put("CASES_ID",id);
            // Sends the live answer map, so it reflects every answer recorded up to the moment of
            // submission.
            map.put("DETAILS",CaseSafeDetailsActivity.this.map);
            subscribe(apiService.casesEstimate(map), new ApiCallBack<StringBean>() {
                @Override
                public void onSuccess(StringBean bean) {
                    Intent intent = new Intent(context,CaseSafeResultActivity.class);
                    intent.putExtra("level",bean.getData());
                    intent.putExtra("name",name);
                    // Request code 1001 goes with the result check in onActivityResult.
                    startActivityForResult(intent,1001);
                }

                @Override
                public void onFail(String msg) {
                    LogUtils.e(msg);
                    ToastUtils.toast(msg);
                }
            });
        }
    }
    /**
     * Message codes: 1001 answers yes, 1002 answers no, 1003 goes back one page and 1004 goes
     * forward one page or submits. arg1 is always the index of the page that sent the message.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what){
                case 1001:
                    map.put(msg.arg1,"是");
                    // On the last page (arg1 is 21 of 22) the answer is recorded but the pager
                    // stays where it is.
                    if (msg.arg1<list.size()-1){
                        pager.setCurrentItem(msg.arg1+1);
                    }
                    adapter.pos = pager.getCurrentItem();
                    adapter.notifyDataSetChanged();
                    break;
                case 1002:
                    map.put(msg.arg1,"否");
                    if (msg.arg1<list.size()-1){
                        pager.setCurrentItem(msg.arg1+1);
                    }
                    adapter.pos = pager.getCurrentItem();
                    adapter.notifyDataSetChanged();
                    break;
                case 1003:
                    pager.setCurrentItem(msg.arg1-1);
                    adapter.pos = pager.getCurrentItem();
                    adapter.notifyDataSetChanged();
                    break;
                // For example, arg1 20 moves to page 21, while arg1 21 (the last page) submits the
                // answers instead.
                case 1004:
                    if (msg.arg1<list.size()-1){
                        pager.setCurrentItem(msg.arg1+1);
                        adapter.pos = pager.getCurrentItem();
                        adapter.notifyDataSetChanged();
                    }else{
                        // Submission is blocked while any answer still holds "-1".
                        if (map.containsValue("-1")){
                            ToastUtils.toast("请先完成全部问题");
                        }else{
                            presenter.casesEstimate();
                        }
                    }
                    break;
            }
        }
    };
}
