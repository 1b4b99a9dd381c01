/*
 * Shows the contacts stored in FriendsTable, sorted by px, and shows or hides a red dot depending
 * on whether pending friend applications exist. On each resume, the presenter asks the server for
 * applications, and its result toggles viewRed. Meanwhile contactList is rebuilt from the local
 * table, sorted and passed to EaseContactList. Row taps look up contactList by position, so its
 * order must match what init received. doing() opens AddFriendDialog with this activity's handler.
 * Handler code 3001 opens SearchUserActivity, and 3002 saves an invitation on the server and
 * shares a link carrying the returned id through the WeChat Open SDK.
 */
package com.xy.ytt.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.xy.ytt.R;
import com.xy.ytt.base.AppConfig;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.db.FriendsTable;
import com.xy.ytt.dialog.AddFriendDialog;
import com.xy.ytt.easeui.domain.EaseUser;
import com.xy.ytt.easeui.widget.EaseContactList;
import com.xy.ytt.mvp.friendmessage.FriendMessageActivity;
import com.xy.ytt.mvp.friendmessage.FriendMessageBean;
import com.xy.ytt.mvp.userdetails.UserDetailsActivity;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.bean.InvitationBean;
import com.xy.ytt.ui.bean.UserBean;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is also the presenter's EmptyView, but its loading callbacks do nothing, so no
 * progress UI appears for either request.
 */
public class TranslateActivity extends BaseActivity<TranslateActivity.TranslatePresenter> implements EmptyView {
    @BindView(R.id.contact_list)
    EaseContactList contactListLayout;
    @BindView(R.id.ll_friend)
    LinearLayout llFriend;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.view_red)
    View viewRed;

    /**
     * Row taps index this list by position, so it must stay in the same order that was passed to
     * contactListLayout.init.
     */
    protected List<EaseUser> contactList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate, "");
        ButterKnife.bind(this);
        getImg_pic().setImageDrawable(getResources().getDrawable(R.drawable.case_add));
        getImg_pic().setVisibility(View.VISIBLE);
    }

    @Override
    protected TranslatePresenter createPresenter() {
        return new TranslatePresenter(this);
    }

    @Override
    public void doing() {
        // The dialog receives this activity's handler, and handleMessage below acts on codes 3001
        // and 3002.
        new AddFriendDialog(context, handler, "friend").builder().show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request is asynchronous, so the red dot may update after the contact list below has
        // already been drawn.
        presenter.doctorApplyList();
        // The list is cleared first so that each resume, including returning from
        // FriendMessageActivity, rebuilds it instead of appending duplicates.
        contactList.clear();
        List<UserBean> list = FriendsTable.getInstance().queryAll();
        for (int i = 0; i < list.size(); i++) {
            //将本地数据库联系人存放至Ease的联系人中
            UserBean userBean = list.get(i);
            // The EaseUser username is the DOCTOR_ID, which the row click later sends as the "id"
            // extra.
            EaseUser easeUser = new EaseUser(userBean.getDOCTOR_ID());
            easeUser.setAvatar(userBean.getHEAD());
            easeUser.setNickname(userBean.getNAME());
            easeUser.setPx(userBean.getPx());
            contactList.add(easeUser);
        }

        // This is an ascending bubble sort on px, done in place. It swaps only when px is strictly
        // greater, so equal px values keep their table order. For px 3,1,2, pass one swaps to
        // 1,3,2 and then 1,2,3, and later passes make no swaps. With zero or one contact, no
        // comparison runs.
        for (int i = 0; i < contactList.size(); i++) {//外循环是循环的次数
            // After i passes, the last i entries are already in their final place, and the minus
            // one keeps j + 1 inside the list.
            for (int j = 0; j < contactList.size() - i - 1; j++) {//内循环是 外循环一次比较的次数

                EaseUser temp = contactList.get(j);
                EaseUser temp1 = contactList.get(j + 1);
                if (temp.getPx() > temp1.getPx()) {
                    contactList.set(j, temp1);
                    contactList.set(j + 1, temp);
                }

            }

        }

        // init runs only after sorting, so displayed row positions line up with contactList
        // indices.
        contactListLayout.init(contactList);
    }

    @Override
    protected void initView() {
        contactListLayout.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(context, UserDetailsActivity.class);
                // The tapped contact's DOCTOR_ID is sent, together with "from" set to "list".
                intent.putExtra("id", contactList.get(position).getUsername());
                intent.putExtra("from", "list");
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.ll_friend, R.id.ll_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_friend:
                // When FriendMessageActivity returns, onResume runs again, which re-requests the
                // application list and refreshes the red dot.
                Intent intent = new Intent(context, FriendMessageActivity.class);
                startActivityForResult(intent, 1001);
                break;
        }
    }

    /**
     * The handler is created on the thread that builds the activity. Codes other than 3001 and
     * 3002 are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 3001) {
                Intent intent = new Intent(context, SearchUserActivity.class);
                startActivity(intent);
            }
            if (msg.what == 3002) {
                presenter.invitation();
            }
        }
    };

    /**
     * This is an inner class because its callbacks touch viewRed and call buildTransaction on the
     * enclosing activity.
     */
    class TranslatePresenter extends BasePresenter<EmptyView> {
        public TranslatePresenter(EmptyView o) {
            attachView(o);
        }

        /**
         * Requests APPLY_STATUS "1" applications naming userId as APPLIED_DOCTOR_ID. A single page
         * of up to 9999 rows is asked for, and only the count of results is used.
         */
        public void doctorApplyList() {
            Map<String, String> map = new HashMap<>();
            map.put("APPLIED_DOCTOR_ID", userId);
            map.put("currentPage", "0");
            map.put("showCount", "9999");
            map.put("APPLY_STATUS", "1");
            subscribe(apiService.doctorApplyList(map), new ApiCallBack<FriendMessageBean>() {
                @Override
                public void onSuccess(FriendMessageBean model) {
                    // Any non-empty result shows the dot. INVISIBLE, rather than GONE, keeps the
                    // dot's layout space when hidden.
                    if (model.getData().getResult_list().size() == 0) {
                        viewRed.setVisibility(View.INVISIBLE);
                    } else {
                        viewRed.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFail(String message) {
                    ToastUtils.toast(message);
                    LogUtils.e(message);
                }
            });
        }

        /**
         * Saves a TYPE "1" invitation for userId with an empty MDG_ID. On success, the returned id
         * is shared as a link.
         */
        public void invitation() {
            final Map<String, String> map = new HashMap<>();
            map.put("DOCTOR_ID", userId);
            map.put("TYPE", "1");
            map.put("MDG_ID", "");
            subscribe(apiService.invitationSave(map), new ApiCallBack<InvitationBean>() {
                @Override
                public void onSuccess(InvitationBean model) {
                    WXWebpageObject webpage = new WXWebpageObject();
                    // AppConfig.isDebug picks the host, and the invitation id is appended as the
                    // last path segment.
                    if (AppConfig.isDebug) {
                        webpage.webpageUrl = "http://www.app-host.example/ytt/app/login/" + model.getData().getId();
                    } else {
                        webpage.webpageUrl = "http://admin.app-host.example/ytt/app/login/" + model.getData().getId();
                    }
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = "康伴注册邀请";
                    msg.description = "";
                    // The app logo is converted to bytes to serve as the link's thumbnail.
                    Bitmap thumb = BitmapFactory.decodeResource(TranslateActivity.this.getResources(), R.drawable.logo);
                    msg.thumbData = Utils.bmpToByteArray(thumb, true);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The transaction string is "webpage" followed by the current epoch
                    // milliseconds.
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    // WXSceneSession sends the link to a single chat, not to a timeline.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    MyApplication.mWxApi.sendReq(req);
                }

                @Override
                public void onFail(String message) {
                    ToastUtils.toast(message);
                    LogUtils.e(message);
                }
            });
        }
    }


    /**
     * For "webpage", the result is "webpage" with the millisecond count appended, and a null type
     * gives only the digits. Two calls in the same millisecond return the same string.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    @Override
    public void startLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }
}
