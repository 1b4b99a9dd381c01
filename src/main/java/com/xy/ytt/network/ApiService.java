/*
 * Declares the app's server API for Retrofit, which builds an implementation whose methods each
 * send one HTTP request to a relative path and emit the response body, converted into the named
 * bean type, through an RxJava 1 Observable. Most endpoints are plain GETs whose arguments go in
 * the query string, either one @Query per value or a whole map through @QueryMap, even where a
 * path reads like a save or delete. loginWithPassword, forgetPWD and register send form-encoded
 * POST bodies instead, and fileUp sends a multipart body. The only shared state is the
 * SERVER_ADDRESS constant, and the interface imposes no order on calls.
 */
package com.xy.ytt.network;

import com.xy.ytt.base.AppConfig;
import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.StringBean;
import com.xy.ytt.mvp.casedetails.CaseDetailsBean;
import com.xy.ytt.mvp.casedetails.CaseRecordBean;
import com.xy.ytt.mvp.caselist.CaseListBean;
import com.xy.ytt.mvp.caserecycle.CaseRecycleBean;
import com.xy.ytt.mvp.checkanswerlist.CheckAnswerListBean;
import com.xy.ytt.mvp.choosegoods.GoodsBean;
import com.xy.ytt.mvp.column.ColumnBean;
import com.xy.ytt.mvp.createtest.TestListBean;
import com.xy.ytt.mvp.friendmessage.FriendMessageBean;
import com.xy.ytt.mvp.gooddetails.OrderBean;
import com.xy.ytt.mvp.groupapply.GroupApplyBean;
import com.xy.ytt.mvp.groupdetails.GroupBean;
import com.xy.ytt.mvp.grouplist.GroupListBean;
import com.xy.ytt.mvp.login.CodeBean;
import com.xy.ytt.mvp.login.LoginBean;
import com.xy.ytt.mvp.main.FriendsBean;
import com.xy.ytt.mvp.main.UpdataBean;
import com.xy.ytt.mvp.meetingdetails.MeetingBean;
import com.xy.ytt.mvp.meetinglist.MeetingListBean;
import com.xy.ytt.mvp.meetingrecord.MeetingRecordBean;
import com.xy.ytt.mvp.message.MessageBean;
import com.xy.ytt.mvp.mytips.TipsBean;
import com.xy.ytt.mvp.orderlist.OrderListBean;
import com.xy.ytt.mvp.voice.VoiceBean;
import com.xy.ytt.mvp.warningsetting.WarningSettingBean;
import com.xy.ytt.ui.bean.CheckBean;
import com.xy.ytt.ui.bean.CheckListBean;
import com.xy.ytt.ui.bean.DepartmentBean;
import com.xy.ytt.ui.bean.DeviceBean;
import com.xy.ytt.ui.bean.DeviceVersionBean;
import com.xy.ytt.ui.bean.FileBean;
import com.xy.ytt.ui.bean.HospitalDepartmentJobBean;
import com.xy.ytt.ui.bean.InvitationBean;
import com.xy.ytt.ui.bean.MyMessageBean;
import com.xy.ytt.ui.bean.RiskQualityBean;
import com.xy.ytt.ui.bean.SafeOverviewBean;
import com.xy.ytt.ui.bean.SearchUserBean;
import com.xy.ytt.ui.bean.UserBean;
import com.xy.ytt.ui.bean.WarningBean;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Every method returns rx.Observable, so the Retrofit instance that creates this interface needs
 * an RxJava 1 call adapter, plus a converter that can turn response bodies into the listed bean
 * types.
 */
public interface ApiService {
    /**
     * Interface fields are implicitly public static final, so the choice between the two bases is
     * fixed once from AppConfig.isDebug and is not re-read per request. Both bases end in a slash,
     * which Retrofit requires of a base URL so that the slash-less paths below are appended to it.
     */
    String SERVER_ADDRESS = AppConfig.isDebug ? "http://debug.example/" : "https://api.example/service/";

    @GET("common/logSave")
    Observable<BaseBean> logSave(@QueryMap Map<String, Object> map);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("doctor/doctorLogin")
    Observable<LoginBean> loginWithPassword(@FieldMap Map<String, String> map);

    /**
     * 直接登录
     */
    @GET("doctor/doctorApply")
    Observable<BaseBean> doctorApply(@QueryMap Map<String, String> map);

    /**
     * 验证码登录
     */
    @GET("doctor/doctorLoginByVcode")
    Observable<LoginBean> loginWithCode(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("doctor/forgetPWD")
    Observable<LoginBean> forgetPWD(@FieldMap Map<String, String> map);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("doctor/doctorSave")
    Observable<BaseBean> register(@FieldMap Map<String, String> map);

    /**
     * 查询所有医院/科室/岗位
     */
    @GET("hospital/hospitalSearch")
    Observable<HospitalDepartmentJobBean> hospitalSearch();

    /**
     * Takes filter parameters as a map, whereas hospitalSearch, postSearch and professionalSearch
     * take none.
     */
    @GET("department/departmentSearch")
    Observable<DepartmentBean> departmentSearch(@QueryMap Map<String, String> map);

    /**
     * Risk types are parsed into DepartmentBean, the same bean as departmentSearch, so both
     * replies have to fit one JSON shape.
     */
    @GET("risk/risktypeSearch")
    Observable<DepartmentBean> risktypeSearch(@QueryMap Map<String, String> map);

    /**
     * Takes no parameters. Like hospitalSearch and professionalSearch, the reply is read as
     * HospitalDepartmentJobBean, so a change to that bean affects all three calls.
     */
    @GET("post/postSearch")
    Observable<HospitalDepartmentJobBean> postSearch();

    /**
     * Parameterless lookup whose reply shares HospitalDepartmentJobBean with hospitalSearch and
     * postSearch.
     */
    @GET("professional/professionalSearch")
    Observable<HospitalDepartmentJobBean> professionalSearch();

    /**
     * Each map entry becomes one multipart part: the key is used as the part's form-data name, and
     * the RequestBody supplies the bytes and content type. The reply is parsed as FileBean.
     */
    @Multipart
    @POST("common/fileUp")
    Observable<FileBean> fileUp(@PartMap Map<String, RequestBody> params);

    @GET("common/weixinLogin")
    Observable<LoginBean> weixinLogin(@Query("CODE") String code,
                                      @Query("DEVICE_TOKEN") String device_token);

    /**
     * 获取用户资料
     */
    @GET("doctor/doctorSearchByIDs")
    Observable<FriendsBean> doctorSearchByIDs(@Query("DOCTOR_IDS") String DOCTOR_IDS);

    /**
     * Looks up a single doctor by DOCTOR_ID and reads the reply as UserBean, whereas
     * doctorSearchByIDs takes a DOCTOR_IDS string and returns FriendsBean.
     */
    @GET("doctor/getDoctorInfo")
    Observable<UserBean> getDoctor(@Query("DOCTOR_ID") String DOCTOR_ID);

    /**
     * Declared as POST but has no body annotation, so PHONE and type travel in the query string
     * and the body is empty. The lowercase key type is sent exactly as spelled.
     */
    @POST("common/sendVcode")
    Observable<CodeBean> getCode(@Query("PHONE") String PHONE, @Query("type") String type);

    /**
     * 查询医生申请列表
     */
    @GET("doctor/doctorApplyList")
    Observable<FriendMessageBean> doctorApplyList(@QueryMap Map<String, String> map);

    /**
     * Profile changes are sent as GET query parameters, so every value appears in the request URL,
     * which LoggingInterceptor also writes to the log.
     */
    @GET("doctor/doctorEdit")
    Observable<BaseBean> doctorEdit(@QueryMap Map<String, String> map);

    /**
     * 查询医生列表
     */
    @GET("doctor/doctorSearch")
    Observable<SearchUserBean> doctorSearch(@QueryMap Map<String, String> map);

    /**
     * MDG-群组相关
     * 1创建群组
     */
    @GET("mdg/mdgSave")
    Observable<BaseBean> mdgSave(@QueryMap Map<String, String> map);

    /**
     * 2实名制群详情
     */
    @GET("mdg/mdgDetail")
    Observable<GroupBean> mdgDetail(@QueryMap Map<String, String> map);

    /**
     * Several doctors go in one DOCTOR_IDS string, which Retrofit URL-encodes as a single
     * parameter; how the IDs are joined inside it is left to the caller. mdgKickOut takes the same
     * pair.
     */
    @GET("mdg/mdgIn")
    Observable<BaseBean> mdgIn(@Query("MDG_ID") String MDG_ID, @Query("DOCTOR_IDS") String DOCTOR_IDS);

    /**
     * 4踢出
     */
    @GET("mdg/mdgKickOut")
    Observable<BaseBean> mdgKickOut(@Query("MDG_ID") String MDG_ID, @Query("DOCTOR_IDS") String DOCTOR_IDS);

    /**
     * 5我的群列表
     */
    @GET("mdg/mdgMy")
    Observable<GroupListBean> mdgMy(@QueryMap Map<String, String> map);

    /**
     * 6退群
     */
    @GET("mdg/mdgOut")
    Observable<BaseBean> mdgOut(@Query("MDG_ID") String MDG_ID, @Query("DOCTOR_ID") String DOCTOR_ID);

    /**
     * 7群名称模糊搜索
     */
    @GET("mdg/mdgSearch")
    Observable<GroupListBean> mdgSearch(@QueryMap Map<String, String> map);

    /**
     * 8申请加入公开群
     */
    @GET("mdg/mdgApply")
    Observable<BaseBean> mdgApply(@Query("MDG_ID") String MDG_ID, @Query("DOCTOR_ID") String DOCTOR_ID);

    /**
     * 9查询申请列表
     */
    @GET("mdg/ApplyList")
    Observable<GroupApplyBean> ApplyList(@Query("MDG_ID") String MDG_ID, @Query("APPLY_STATUS") String APPLY_STATUS);

    /**
     * 10审核（同意/不同意）申请
     */
    @GET("mdg/checkApply")
    Observable<BaseBean> checkApply(@Query("MDG_APPLY_ID") String MDG_APPLY_ID, @Query("CHECK_APPLY") String CHECK_APPLY);

    /**
     * 11解散群
     */
    @GET("mdg/mdgDismiss")
    Observable<BaseBean> mdgDismiss(@Query("MDG_ID") String MDG_ID, @Query("DOCTOR_ID") String DOCTOR_ID);

    /**
     * 12查询群的病例列表
     */
    @GET("mdg/mdgCasesList")
    Observable<CaseListBean> mdgCasesList(@QueryMap Map<String, String> map);

    /**
     * Parameterless version query read as DeviceVersionBean, unlike updateRecordSearch, which
     * filters by SYSTEM and returns UpdataBean.
     */
    @GET("common/deviceNewVersion")
    Observable<DeviceVersionBean> deviceNewVersion();

    /**
     * 查询设备列表
     */
    @GET("common/deviceSearch")
    Observable<DeviceBean> deviceSearch(@QueryMap Map<String, String> map);

    /**
     * 添加设备
     */
    @GET("common/deviceSave")
    Observable<BaseBean> deviceSave(@QueryMap Map<String, String> map);

    /**
     * All three arguments are Strings, so IS_FROZEN is sent as whatever text the caller passes.
     * Swapping two arguments still compiles but sends the values under the wrong names.
     */
    @GET("common/deviceFrozen")
    Observable<BaseBean> deviceFrozen(@Query("DEVICE_ID") String DEVICE_ID, @Query("IS_FROZEN") String IS_FROZEN, @Query("DOCTOR_ID") String DOCTOR_ID);

    /**
     * IF_ONLINE, like IS_FROZEN, is a free-form String, and the interface places no limit on its
     * values.
     */
    @GET("common/deviceOnline")
    Observable<BaseBean> deviceOnline(@Query("DEVICE_ID") String DEVICE_ID, @Query("IF_ONLINE") String IF_ONLINE);

    /**
     * Identifies the binding by DEVICE_ID alone, without the DOCTOR_ID that deviceFrozen also
     * sends.
     */
    @GET("common/deviceBindCancel")
    Observable<BaseBean> deviceBindCancel(@Query("DEVICE_ID") String DEVICE_ID);

    /**
     * Filters update records by a SYSTEM string and parses the reply into UpdataBean.
     */
    @GET("common/updateRecordSearch")
    Observable<UpdataBean> updateRecordSearch(@Query("SYSTEM") String SYSTEM);

    /**
     * Returns CaseListBean, the bean shared with mdgCasesList, casesFindByFlagsId and
     * casesShareSearch, so all four replies have to parse into one shape.
     */
    @GET("cases/casesSearch")
    Observable<CaseListBean> casesSearch(@QueryMap Map<String, String> map);

    /**
     * 病例-标签相关 2 查询标签
     */
    @GET("cases/casesFindByFlagsId")
    Observable<CaseListBean> casesFindByFlagsId(@QueryMap Map<String, String> map);

    /**
     * 病例-标签相关 3创建标签
     */
    @GET("cases/flagsSave")
    Observable<BaseBean> flagsSave(@QueryMap Map<String, String> map);

    /**
     * Takes a FLAGS_ID, while flagsBindDel takes a CASES_FLAGS_ID. Because both are Strings,
     * passing one kind of ID to the other method still compiles.
     */
    @GET("cases/flagsDel")
    Observable<BaseBean> flagsDel(@Query("FLAGS_ID") String FLAGS_ID);

    /**
     * 保存标签
     */
    @GET("cases/flagsBind")
    Observable<BaseBean> flagsBind(@Query("CASES_ID") String CASES_ID, @Query("FLAGS_IDs") String FLAGS_IDs);

    /**
     * 查询病例标签
     */
    @GET("cases/flagsFindByCasesId")
    Observable<TipsBean> flagsFindByCasesId(@QueryMap Map<String, String> map);

    /**
     * 查询标签
     */
    @GET("cases/flagsFindByDoctorId")
    Observable<TipsBean> flagsFindByDoctorId(@QueryMap Map<String, String> map);

    /**
     * 评估
     */
    @GET("cases/casesEstimate")
    Observable<StringBean> casesEstimate(@QueryMap Map<String, Object> map);

    /**
     * 删除标签
     */
    @GET("cases/flagsBindDel")
    Observable<BaseBean> flagsBindDel(@Query("CASES_FLAGS_ID") String CASES_FLAGS_ID);

    /**
     * 保存病例
     */
    @GET("cases/casesSave")
    Observable<BaseBean> casesSave(@QueryMap Map<String, String> map);

    /**
     * Read as CaseRecycleBean, as are the replies of casesDelete and casesOutRecycle, so all three
     * share one reply shape.
     */
    @GET("cases/findRecycleByDoctor_ID")
    Observable<CaseRecycleBean> findRecycleByDoctor_ID(@Query("DOCTOR_ID") String DOCTOR_ID);

    /**
     * 删除病例
     */
    @GET("cases/casesDelete")
    Observable<CaseRecycleBean> casesDelete(@Query("CASES_ID") String CASES_ID);

    /**
     * 恢复病例
     */
    @GET("cases/casesOutRecycle")
    Observable<CaseRecycleBean> casesOutRecycle(@Query("CASES_ID") String CASES_ID);

    /**
     * 病例信息
     */
    @GET("cases/casesDetail")
    Observable<CaseDetailsBean> casesDetail(@Query("CASES_ID") String CASES_ID);

    /**
     * 设置风险等级
     */
    @GET("cases/casesRiskLevel")
    Observable<BaseBean> casesRiskLevel(@Query("CASES_ID") String CASES_ID, @Query("RISK_LEVEL") String RISK_LEVEL);

    /**
     * 查询例次
     */
    @GET("cases/casesShareSearch")
    Observable<CaseListBean> casesShareSearch(@QueryMap Map<String, String> map);

    /**
     * 查询例次
     */
    @GET("cases/casesRiskLevelTable")
    Observable<SafeOverviewBean> casesRiskLevelTable(@QueryMap Map<String, String> map);

    /**
     * 保存分享
     */
    @GET("cases/casesShare")
    Observable<BaseBean> casesShare(@QueryMap Map<String, String> map);

    /**
     * 查询分享详情
     */
    @GET("cases/casesShareDetail")
    Observable<CaseDetailsBean> casesShareDetail(@Query("CASES_ID") String CASES_ID);

    /**
     * Takes only CASES_ID, the same argument as casesShareDetail and casesToRecycle, and returns a
     * plain BaseBean.
     */
    @GET("cases/casesSharedel")
    Observable<BaseBean> casesSharedel(@Query("CASES_ID") String CASES_ID);

    /**
     * 移到回收站
     */
    @GET("cases/casesToRecycle")
    Observable<BaseBean> casesToRecycle(@Query("CASES_ID") String CASES_ID);

    /**
     * The argument order is DOCTOR_ID then CASES_ID. Since both are Strings, a caller that swaps
     * them compiles but sends each ID under the other's name.
     */
    @GET("cases/shareToCase")
    Observable<BaseBean> shareToCase(@Query("DOCTOR_ID") String DOCTOR_ID, @Query("CASES_ID") String CASES_ID);

    /**
     * 产品-查询
     */
    @GET("product/productSearch")
    Observable<GoodsBean> productSearch(@QueryMap Map<String, String> map);

    /**
     * Read as GoodsBean like productSearch, so type listings and product listings share one reply
     * shape.
     */
    @GET("product/productTypeSearch")
    Observable<GoodsBean> productTypeSearch(@QueryMap Map<String, String> map);

    /**
     * 订单-保存
     */
    @GET("product/productOrderSave")
    Observable<OrderBean> productOrderSave(@QueryMap Map<String, Object> map);

    /**
     * 订单-查询 1订单列表
     */
    @GET("product/productOrderSearch")
    Observable<OrderListBean> productOrderSearch(@QueryMap Map<String, String> map);

    /**
     * 订单-查询 4申请退货
     */
    @GET("product/orderReturn")
    Observable<BaseBean> orderReturn(@Query("PRODUCT_ORDER_ID") String PRODUCT_ORDER_ID);

    /**
     * 支付宝支付
     */
    @GET("pay/aliPay")
    Observable<OrderBean> aliPay(@Query("ORDER_AMOUNT") String ORDER_AMOUNT, @Query("ORDER_NO") String ORDER_NO);

    /**
     * 考试-保存
     */
    @GET("check/checkTitleSave")
    Observable<BaseBean> checkTitleSave(@QueryMap Map<String, String> map);

    /**
     * 考试-查询
     */
    @GET("check/checkTitleSearch")
    Observable<TestListBean> checkTitleSearch(@QueryMap Map<String, String> map);

    /**
     * Takes a single CHECK_TITLE_ID and returns only BaseBean, unlike checkTitleSearch, which
     * returns TestListBean.
     */
    @GET("check/checkTitleDel")
    Observable<BaseBean> checkTitleDel(@Query("CHECK_TITLE_ID") String CHECK_TITLE_ID);

    /**
     * 考试-保存
     */
    @GET("check/checkSave")
    Observable<CheckBean> checkSave(@QueryMap Map<String, String> map);

    /**
     * 提醒-展示提醒
     */
    @GET("alert/alertListByDoctorID")
    Observable<WarningBean> alertListByDoctorID(@QueryMap Map<String, String> map);

    /**
     * 提醒-查询规则
     */
    @GET("alert/getUserAlertStatus")
    Observable<WarningSettingBean> getUserAlertStatus(@Query("DOCTOR_ID") String DOCTOR_ID);

    /**
     * 提醒-保存规则
     */
    @GET("alert/alertSave")
    Observable<BaseBean> alertSave(@QueryMap Map<String, String> map);

    /**
     * 提醒-设置
     */
    @GET("alert/alertSetSave")
    Observable<BaseBean> alertSetSave(@QueryMap Map<String, String> map);

    /**
     * 提醒-设置
     */
    @GET("alert/alertRangeSave")
    Observable<BaseBean> alertRangeSave(@QueryMap Map<String, String> map);

    /**
     * Has the same DOCTOR_ID, ALERT_ID signature as alertReplySave, so calling the wrong one still
     * compiles; only the path differs.
     */
    @GET("alert/alertDelete")
    Observable<BaseBean> alertDelete(@Query("DOCTOR_ID") String DOCTOR_ID, @Query("ALERT_ID") String ALERT_ID);

    /**
     * 提醒-保存
     */
    @GET("alert/alertReplySave")
    Observable<BaseBean> alertReplySave(@Query("DOCTOR_ID") String DOCTOR_ID, @Query("ALERT_ID") String ALERT_ID);

    /**
     * 录音-保存
     */
    @GET("recording/recordingSave")
    Observable<RiskQualityBean> recordingSave(@QueryMap Map<String, String> map);

    /**
     * 录音-删除
     */
    @GET("recording/recordingDelete")
    Observable<BaseBean> recordingDelete(@Query("RECORDING_ID") String RECORDING_ID);

    /**
     * 录音-查询
     */
    @GET("recording/recordingSearch")
    Observable<VoiceBean> recordingSearch(@QueryMap Map<String, String> map);

    /**
     * 风险评分与质控评分
     */
    @GET("common/riskQuality")
    Observable<RiskQualityBean> riskQuality(@QueryMap Map<String, String> map);

    /**
     * 考试-提交
     */
    @GET("check/checkRecordSave")
    Observable<BaseBean> checkRecordSave(@QueryMap Map<String, String> map);

    /**
     * 考试-提交
     */
    @GET("check/checkRecordCheckAuto")
    Observable<BaseBean> checkRecordCheckAuto(@Query("CHECK_RECORD_ID") String CHECK_RECORD_ID);

    /**
     * 考试-设置已读
     */
    @GET("check/checkRecordChecker")
    Observable<BaseBean> checkRecordChecker(@QueryMap Map<String, String> map);

    /**
     * 考试-查询
     */
    @GET("check/checkByMyMdgSearch")
    Observable<CheckListBean> checkByMyMdgSearch(@QueryMap Map<String, String> map);

    /**
     * checkDelete, checkFinish and checkClosed each take one CHECK_ID and return BaseBean, and
     * they differ only in path.
     */
    @GET("check/checkDelete")
    Observable<BaseBean> checkDelete(@Query("CHECK_ID") String CHECK_ID);

    /**
     * Same argument and reply as checkDelete; the path alone selects the action.
     */
    @GET("check/checkFinish")
    Observable<BaseBean> checkFinish(@Query("CHECK_ID") String CHECK_ID);

    /**
     * Same shape as checkDelete and checkFinish.
     */
    @GET("check/checkClosed")
    Observable<BaseBean> checkClosed(@Query("CHECK_ID") String CHECK_ID);

    /**
     * 考试-重考申请
     */
    @GET("check/recheckSave")
    Observable<BaseBean> recheckSave(@QueryMap Map<String, String> map);

    /**
     * 考试-查询
     */
    @GET("check/checkRecordByCheckIdAndDoctorSearch")
    Observable<CheckAnswerListBean> checkRecordByCheckIdAndDoctorSearch(@QueryMap Map<String, String> map);

    /**
     * 考试-未参加考试
     */
    @GET("check/noCheckRecordDoctorSearch")
    Observable<CheckAnswerListBean> noCheckRecordDoctorSearch(@QueryMap Map<String, String> map);

    /**
     * 考试-设置重考置状态
     */
    @GET("check/setRecheckStatus")
    Observable<BaseBean> setRecheckStatus(@Query("CHECK_RECORD_ID") String CHECK_RECORD_ID);

    /**
     * The reply shares MessageBean with messageNoRead, which takes only a DOCTOR_ID instead of a
     * map.
     */
    @GET("message/messageSearch")
    Observable<MessageBean> messageSearch(@QueryMap Map<String, String> map);

    /**
     * Takes a single MESSAGE_ID and returns BaseBean.
     */
    @GET("message/messageDelete")
    Observable<BaseBean> messageDelete(@Query("MESSAGE_ID") String MESSAGE_ID);

    /**
     * 查询最新未读消息
     */
    @GET("message/messageNoRead")
    Observable<MessageBean> messageNoRead(@Query("DOCTOR_ID") String DOCTOR_ID);

    /**
     * Unlike messageDelete it takes a map, so whatever parameters the caller puts in are sent
     * as-is in the query string.
     */
    @GET("message/messageRead")
    Observable<BaseBean> messageRead(@QueryMap Map<String, String> map);

    /**
     * 咨询-保存
     */
    @GET("consultation/consultationSave")
    Observable<MeetingBean> consultationSave(@QueryMap Map<String, String> map);

    /**
     * 咨询-查询
     */
    @GET("consultation/consultationSearch")
    Observable<MeetingListBean> consultationSearch(@QueryMap Map<String, String> map);

    /**
     * 咨询-取消
     */
    @GET("consultation/consultationCancel")
    Observable<BaseBean> consultationCancel(@Query("CONSULTATION_ID") String CONSULTATION_ID);

    /**
     * 咨询-删除
     */
    @GET("consultation/consultationDel")
    Observable<BaseBean> consultationDel(@Query("CONSULTATION_ID") String CONSULTATION_ID);

    /**
     * 咨询-详情
     */
    @GET("consultation/consultationDetails")
    Observable<MeetingBean> consultationDetails(@QueryMap Map<String, String> map);

    /**
     * 咨询-开始
     */
    @GET("consultation/consultationBegin")
    Observable<MeetingBean> consultationBegin(@Query("CONSULTATION_ID") String CONSULTATION_ID, @Query("HUANXIN_VIDEO_ID") String HUANXIN_VIDEO_ID);

    /**
     * 咨询-结束
     */
    @GET("consultation/consultationEnd")
    Observable<MeetingBean> consultationEnd(@Query("CONSULTATION_ID") String CONSULTATION_ID);

    /**
     * 咨询-保存会诊结果
     */
    @GET("consultation/consultationResult")
    Observable<BaseBean> consultationResult(@QueryMap Map<String, String> map);

    /**
     * 咨询-绑定病例
     */
    @GET("consultation/consultationBindCases")
    Observable<BaseBean> consultationBindCases(@Query("CONSULTATION_ID") String CONSULTATION_ID);

    /**
     * 咨询-查询记录
     */
    @GET("consultation/consultationRecordSearch")
    Observable<MeetingRecordBean> consultationRecordSearch(@QueryMap Map<String, String> map);

    /**
     * 咨询-保存记录
     */
    @GET("consultation/consultationRecordSave")
    Observable<BaseBean> consultationRecordSave(@QueryMap Map<String, String> map);

    /**
     * 咨询-删除记录
     */
    @GET("consultation/consultationRecordDel")
    Observable<BaseBean> consultationRecordDel(@Query("CONSULTATION_RECORD_ID") String CONSULTATION_RECORD_ID);

    /**
     * 收藏-查询
     */
    @GET("course/courseSearch")
    Observable<CaseRecordBean> courseSearch(@QueryMap Map<String, String> map);

    /**
     * 收藏-删除
     */
    @GET("course/courseDelete")
    Observable<BaseBean> courseDelete(@Query("COURSE_ID") String COURSE_ID);

    /**
     * courseSave takes a map while courseDelete takes only COURSE_ID. Both return BaseBean,
     * whereas courseSearch reads its reply as CaseRecordBean.
     */
    @GET("course/courseSave")
    Observable<BaseBean> courseSave(@QueryMap Map<String, String> map);

    /**
     * 课程-查询
     */
    @GET("course/courseShareSearch")
    Observable<CaseRecordBean> courseShareSearch(@QueryMap Map<String, String> map);

    /**
     * 课程-收藏
     */
    @GET("course/courseShareSave")
    Observable<BaseBean> courseShareSave(@QueryMap Map<String, String> map);

    /**
     * 查询所有未读消息
     */
    @GET("message/noReadCount")
    Observable<MyMessageBean> noReadCount(@Query("DOCTOR_ID") String DOCTOR_ID, @Query("TYPE") String TYPE);

    /**
     * Map-based counterpart to noReadCount, which sends DOCTOR_ID and TYPE as separate parameters
     * and returns MyMessageBean.
     */
    @GET("message/noReadEdit")
    Observable<BaseBean> noReadEdit(@QueryMap Map<String, String> map);

    /**
     * 留言
     */
    @GET("feedback/feedbackSave")
    Observable<BaseBean> feedbackSave(@QueryMap Map<String, String> map);

    /**
     * 查询栏目
     */
    @GET("column/columnList")
    Observable<ColumnBean> columnList(@Query("DOCTOR_ID") String DOCTOR_ID, @Query("MDG_ID") String MDG_ID);

    /**
     * 邀请
     */
    @GET("invitation/invitationSave")
    Observable<InvitationBean> invitationSave(@QueryMap Map<String, String> map);
}
