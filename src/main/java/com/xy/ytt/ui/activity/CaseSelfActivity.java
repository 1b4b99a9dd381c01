/*
 * Lets the user rate a case record: four mutually exclusive rows set TOTALITY to "0" to "3", and
 * four toggle rows build ATTENTION as a comma-separated list of checked indexes. initView reads
 * both values from the CaseDetailsBean passed as the "bean" intent extra and marks the matching
 * image views selected. After that, the selected state of each ImageView is the only record of the
 * user's choices. doing() rereads the toggles, copies the bean's fields into a request map and
 * hands it to the inner presenter. The presenter adds DOCTOR_ID, posts the map, and on success
 * returns result code 1001 and closes the screen.
 */
package com.xy.ytt.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.mvp.casedetails.CaseDetailsBean;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class CaseSelfActivity extends BaseActivity<CaseSelfActivity.CaseSelfPresenter> implements EmptyView {
    @BindView(R.id.img_self_1)
    ImageView imgSelf1;
    @BindView(R.id.ll_self_1)
    LinearLayout llSelf1;
    @BindView(R.id.img_self_2)
    ImageView imgSelf2;
    @BindView(R.id.ll_self_2)
    LinearLayout llSelf2;
    @BindView(R.id.img_self_3)
    ImageView imgSelf3;
    @BindView(R.id.ll_self_3)
    LinearLayout llSelf3;
    @BindView(R.id.img_self_4)
    ImageView imgSelf4;
    @BindView(R.id.ll_self_4)
    LinearLayout llSelf4;

    @BindView(R.id.img_one_1)
    ImageView imgOne1;
    @BindView(R.id.ll_one_1)
    LinearLayout llOne1;
    @BindView(R.id.img_one_2)
    ImageView imgOne2;
    @BindView(R.id.ll_one_2)
    LinearLayout llOne2;
    @BindView(R.id.img_one_3)
    ImageView imgOne3;
    @BindView(R.id.ll_one_3)
    LinearLayout llOne3;
    @BindView(R.id.img_one_4)
    ImageView imgOne4;
    @BindView(R.id.ll_one_4)
    LinearLayout llOne4;


    /**
     * Case passed in by the caller; its fields are sent back unchanged on save, except ATTENTION,
     * TOTALITY and RECYCLE.
     */
    private CaseDetailsBean bean;
    /**
     * ATTENTION holds the checked toggle indexes, such as "0,2". TOTALITY holds the single chosen
     * rating "0" to "3" and is updated by initImage on every rating click.
     */
    private String ATTENTION, TOTALITY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caseself, "病历自评");
        ButterKnife.bind(this);
        // Shows the base screen's action view with the save label for this screen.
        getDoingView().setText("保存");
        getDoingView().setVisibility(View.VISIBLE);
    }


    @Override
    protected void initView() {
        // Requires a CaseDetailsBean under the "bean" extra; without it bean is null and the next
        // line throws.
        bean = (CaseDetailsBean) getIntent().getSerializableExtra("bean");
        ATTENTION = bean.getATTENTION();
        // ATTENTION must be assigned before initMore, which reads the field rather than taking an
        // argument.
        initMore();
        TOTALITY = bean.getTOTALITY();
        // Passing TOTALITY re-selects the stored rating. A value outside "0" to "3" leaves all
        // four rows cleared and TOTALITY unchanged, and a null value throws, as switching on a
        // null String does.
        initImage(TOTALITY);
    }


    @Override
    protected CaseSelfPresenter createPresenter() {
        return new CaseSelfPresenter(this);
    }

    @Override
    public void startLoading(String tip) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void doing() {
        startLoading("保存中");
        // comma-separated indexes of the checked items
        ATTENTION = "";
        // Checked toggles append their index in fixed order 0 to 3, so checking the second and
        // fourth rows gives "1,3,".
        if (imgOne1.isSelected())
            ATTENTION += "0,";
        if (imgOne2.isSelected())
            ATTENTION += "1,";
        if (imgOne3.isSelected())
            ATTENTION += "2,";
        if (imgOne4.isSelected())
            ATTENTION += "3,";
        // Drops the trailing comma, turning "1,3," into "1,3"; with nothing checked the string
        // stays empty and is sent as is.
        if (!Utils.isEmpty(ATTENTION))
            ATTENTION = ATTENTION.substring(0, ATTENTION.length() - 1);
        // Every case field is copied from the bean so the save sends the full record. Only
        // ATTENTION and TOTALITY carry this screen's edits, and RECYCLE is always sent as "0".
        Map<String, String> map = new HashMap<>();
        map.put("NAME", bean.getNAME());
        map.put("SEX", bean.getSEX());
        map.put("ID_CARD", bean.getID_CARD());
        map.put("MARRIAGE_STATUS", bean.getMARRIAGE_STATUS());
        map.put("HOSPITALIZATION_NO", bean.getHOSPITALIZATION_NO());
        map.put("CONSULTING_NO", bean.getCONSULTING_NO());
        map.put("PHONE", bean.getPHONE());
        map.put("FIRST_DIAGNOSE_TIME", bean.getFIRST_DIAGNOSE_TIME());
        map.put("CASES_CONTEND", bean.getCASES_CONTEND());
        map.put("CASES_ID", bean.getCASES_ID());
        map.put("SHAREMAN_ID", bean.getSHAREMAN_ID());
        map.put("ATTENTION", ATTENTION);
        map.put("TOTALITY", TOTALITY);
        map.put("AGE", bean.getAGE());
        map.put("BIRTHDAY", bean.getBIRTHDAY());
        map.put("RECYCLE", "0");
        map.put("FILES", bean.getFILES());
        map.put("RISK_LEVEL", bean.getRISK_LEVEL());
        presenter.casesSave(map);
    }

    /**
     * Inner rather than static so its callbacks can call the activity's setResult and finish
     * directly.
     */
    class CaseSelfPresenter extends BasePresenter<EmptyView> {

        public CaseSelfPresenter(EmptyView baseView) {
            attachView(baseView);
        }

        public void casesSave(Map<String, String> map) {
            // DOCTOR_ID is added here from the base presenter's userId, so callers need not supply
            // it.
            map.put("DOCTOR_ID", userId);
            subscribe(apiService.casesSave(map), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean data) {
                    ToastUtils.toast("保存成功");
                    // Result code 1001 is set before finish so the calling screen receives it.
                    setResult(1001);
                    finish();

                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.toast(msg);
                    LogUtils.e(msg);
                    // On failure the screen stays open with the user's choices intact, so the save
                    // can be retried.
                    view.stopLoading();
                }
            });
        }
    }


    /**
     * Toggle rows flip their own image's selected state independently. Rating rows go through
     * initImage, which clears all four before selecting one, so exactly one rating is selected
     * after any rating click.
     */
    @OnClick({R.id.ll_one_1, R.id.ll_one_2, R.id.ll_one_3, R.id.ll_one_4, R.id.ll_self_1, R.id.ll_self_2, R.id.ll_self_3, R.id.ll_self_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_one_1:
                if (imgOne1.isSelected())
                    imgOne1.setSelected(false);
                else
                    imgOne1.setSelected(true);
                break;
            case R.id.ll_one_2:
                if (imgOne2.isSelected())
                    imgOne2.setSelected(false);
                else
                    imgOne2.setSelected(true);
                break;
            case R.id.ll_one_3:
                if (imgOne3.isSelected())
                    imgOne3.setSelected(false);
                else
                    imgOne3.setSelected(true);
                break;
            case R.id.ll_one_4:
                if (imgOne4.isSelected())
                    imgOne4.setSelected(false);
                else
                    imgOne4.setSelected(true);
                break;
            case R.id.ll_self_1:
                initImage("0");
                break;
            case R.id.ll_self_2:
                initImage("1");
                break;
            case R.id.ll_self_3:
                initImage("2");
                break;
            case R.id.ll_self_4:
                initImage("3");
                break;

        }
    }

    /**
     * Converts the string to an index first, so only exactly "0", "1", "2" or "3" match; for
     * example, "2" selects imgSelf3 and sets TOTALITY to "2". Any other value becomes -1, which
     * matches no case and leaves every rating row cleared.
     */
    private void initImage(String index) {
        imgSelf1.setSelected(false);
        imgSelf2.setSelected(false);
        imgSelf3.setSelected(false);
        imgSelf4.setSelected(false);
        int i;
        switch (index) {
            case "0":
                i = 0;
                break;
            case "1":
                i = 1;
                break;
            case "2":
                i = 2;
                break;
            case "3":
                i = 3;
                break;
            default:
                i = -1;
                break;
        }
        switch (i) {
            case 0:
                TOTALITY = "0";
                imgSelf1.setSelected(true);
                break;
            case 1:
                TOTALITY = "1";
                imgSelf2.setSelected(true);
                break;
            case 2:
                TOTALITY = "2";
                imgSelf3.setSelected(true);
                break;
            case 3:
                TOTALITY = "3";
                imgSelf4.setSelected(true);
                break;


        }
    }

    /**
     * Restores the toggles from ATTENTION. An empty value clears all four, while "0,3" is split
     * into "0" and "3" and selects imgOne1 and imgOne4. Rows not listed are not cleared here, so
     * they keep whatever state they already had.
     */
    private void initMore() {
        if (Utils.isEmpty(ATTENTION)) {
            imgOne1.setSelected(false);
            imgOne2.setSelected(false);
            imgOne3.setSelected(false);
            imgOne4.setSelected(false);
            return;
        }
        if (ATTENTION.contains(",")) {
            String[] attentions = ATTENTION.split(",");
            for (int i = 0; i < attentions.length; i++)
                initOne(attentions[i]);
        } else {
            // A value with no comma, such as "2", is passed whole as one index.
            initOne(ATTENTION);
        }
    }

    /**
     * Only ever sets a toggle to selected; unknown tokens such as a blank or "5" map to -1 and
     * change nothing.
     */
    private void initOne(String index) {
        int i;
        switch (index) {
            case "0":
                i = 0;
                break;
            case "1":
                i = 1;
                break;
            case "2":
                i = 2;
                break;
            case "3":
                i = 3;
                break;
            default:
                i = -1;
                break;
        }
        switch (i) {
            case 0:
                imgOne1.setSelected(true);
                break;
            case 1:
                imgOne2.setSelected(true);
                break;
            case 2:
                imgOne3.setSelected(true);
                break;
            case 3:
                imgOne4.setSelected(true);
                break;
        }
    }
}
