/*
 * Binds a weixin account to the signed-in doctor and then shows the bound weixin id. The flow
 * starts at weixinLogin(code, deviceToken): if the server reports no doctor behind that weixin id,
 * doctorEdit writes the id into the doctor's profile, and a successful edit calls getDoctor.
 * getDoctor reloads the profile, stores it on MyApplication and passes WEIXIN_ID to
 * SettingView.setWX. apiService, subscribe, view and userId are inherited from BasePresenter. The
 * loading indicator is stopped on every ending of weixinLogin and doctorEdit, but getDoctor leaves
 * it alone.
 */
package com.xy.ytt.mvp.setting;

import android.app.Activity;

import cn.jpush.android.api.JPushInterface;

import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.mvp.login.LoginBean;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.bean.UserBean;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class SettingPresenter extends BasePresenter<SettingView> {

    /**
     * Used only to read the push registration id for DEVICE_TOKEN.
     */
    private Activity activity;

    public SettingPresenter(SettingView view, Activity activity) {
        attachView(view);
        this.activity = activity;
    }

    public void getDoctor() {
        // Uses the inherited userId, so it reloads the currently signed-in doctor.
        subscribe(apiService.getDoctor(userId), new ApiCallBack<UserBean>() {
            @Override
            public void onSuccess(UserBean model) {
                // Stores the fresh data on MyApplication first, so code that reads the user from
                // there sees the new binding, then shows its weixin id.
                MyApplication.getInstance().setUser(model.getData());
                view.setWX(model.getData().getWEIXIN_ID());
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
                LogUtils.e(msg);
            }
        });
    }

    public void weixinLogin(String code, String deviceToken) {
        subscribe(apiService.weixinLogin(code, deviceToken), new ApiCallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean model) {
                // An empty DOCTOR_ID means no doctor account is linked to this weixin id yet, so
                // only then is it bound. Loading is not stopped here because doctorEdit's
                // callbacks stop it.
                if (Utils.isEmpty(model.getData().getDOCTOR_ID())) {
                    doctorEdit(model.getData().getWEIXIN_ID());
                } else {
                    // The weixin id already belongs to an account, so the flow ends and the user
                    // is told to unbind it first.
                    view.stopLoading();
                    ToastUtils.toast("该微信已绑定账号，请先解绑");
                }
            }

            @Override
            public void onFail(String msg) {
                // Loading ends on failure too, so the dialog cannot stay open.
                view.stopLoading();
                ToastUtils.toast(msg);
                LogUtils.e(msg);
            }
        });
    }

    /**
     * Sends back the full profile from getUserBean. Only WEIXIN_ID and DEVICE_TOKEN come from
     * outside the cached user.
     */
    public void doctorEdit(String weixin) {
        // Precondition: a cached user must exist, because every getter below is called on bean
        // directly and a null bean throws NullPointerException.
        UserBean bean = MyApplication.getInstance().getUserBean();
        Map<String, String> map = new HashMap<>();
        map.put("WEIXIN_ID", weixin);//微信id
        map.put("NAME", bean.getNAME());//姓名
        map.put("SEX", bean.getSEX());//性别
        map.put("BRIEFLY", bean.getBRIEFLY());//个人简介
        map.put("BIRTH", bean.getBIRTH());//出生时间
        map.put("HEAD", bean.getHEAD());//头像
        map.put("PHONE", bean.getPHONE());//手机号
        map.put("HOSPITAL_ID", bean.getHOSPITAL_ID());//医院id
        map.put("FIRST_DEPARTMENT_ID", bean.getFIRST_DEPARTMENT_ID());//一级科室id
        map.put("PROFESSIONAL_ID", bean.getPROFESSIONAL_ID());//专业id
        map.put("HOSPITAL_NAME", bean.getHOSPITAL_NAME());//医院名
        map.put("DEPARTMENT_NAME", bean.getDEPARTMENT_NAME());//科室名
        map.put("PROFESSIONAL_NAME", bean.getPROFESSIONAL_NAME());//专业名
        map.put("IF_HAVE_HARDWARE", bean.getIF_HAVE_HARDWARE());//是否拥有硬件以及服务
        map.put("SPECIALITY_ID", bean.getSPECIALITY_ID());//主要侧重特长id
        map.put("POST", bean.getPOST());//职务
        map.put("EMAIL", bean.getEMAIL());//邮箱
        map.put("SECOND_DEPARTMENT_ID", bean.getSECOND_DEPARTMENT_ID());//二级科室id
        map.put("HUANXIN_ID", bean.getHUANXIN_ID());//环信id
        // Comes from the push SDK for this activity, not from the deviceToken passed to
        // weixinLogin.
        map.put("DEVICE_TOKEN", JPushInterface.getRegistrationID(activity));//推送设备标识
        map.put("CREATE_TIME", bean.getCREATE_TIME());//创建时间
        map.put("REMARK", bean.getREMARK());//备注信息
        map.put("WORK_UNIT", bean.getWORK_UNIT());//工作单位信息
        map.put("IF_IS_SERVICE", bean.getIF_IS_SERVICE());//是否是服务
        map.put("DOCTOR_STATUS_ID", bean.getDOCTOR_STATUS_ID());//启用停用
        map.put("NICKNAME", bean.getNICKNAME());//昵称
        map.put("IF_TEST_ACCOUNT", bean.getIF_TEST_ACCOUNT());//账号类型
        map.put("IF_AUTHENTICATION", bean.getIF_AUTHENTICATION());//审核状态
        map.put("ACCOUNT_STATUS", bean.getACCOUNT_STATUS());//认证状态
        map.put("REGISTER_TYPE", bean.getREGISTER_TYPE());//注册方式
        // The inherited userId chooses which doctor record the server edits.
        map.put("DOCTOR_ID", userId);//修改目标医生ID
        subscribe(apiService.doctorEdit(map), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean model) {
                view.stopLoading();
                ToastUtils.toast("绑定成功");
                // Reloads the profile so the cache and the shown weixin id reflect the new
                // binding.
                getDoctor();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
                LogUtils.e(msg);
                view.stopLoading();
            }
        });
    }
}
