/*
 * Shows a group's member list passed in by the caller and, when the viewer is the group creator,
 * lets them delete members or add new ones. Tapping a row opens that member's details, or in
 * delete mode toggles the row into select_list, which the grid above mirrors. Confirming deletion
 * sends the comma-joined member IDs through the inner presenter, which on success returns result
 * 1001 and finishes. The add action opens AddFriendDialog with the shared handler, whose messages
 * 3001 and 3002 either start SelectUserActivity or save an invitation and share it as a WeChat
 * webpage link.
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
import android.widget.GridView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.xy.ytt.R;
import com.xy.ytt.base.AppConfig;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.dialog.AddFriendDialog;
import com.xy.ytt.dialog.AllDialog;
import com.xy.ytt.mvp.userdetails.UserDetailsActivity;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.adapter.DeleteUsersAdapter;
import com.xy.ytt.ui.adapter.SelectFriendsAdapter;
import com.xy.ytt.ui.bean.InvitationBean;
import com.xy.ytt.ui.bean.UserBean;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupUserActivity extends BaseActivity<GroupUserActivity.GroupUserPresenter> implements EmptyView {

    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.listview)
    ListView listview;

    /**
     * "0" is browse mode and "1" is delete mode; doing() flips it and the item click listener
     * reads it to choose between selecting and opening details.
     */
    private String choose = "0";
    /**
     * Caller-supplied role; only "creater" turns on the delete and add actions.
     */
    private String type;
    private String id;
    /**
     * DOCTOR_ID of the group creator; that row can never be selected for deletion, and the adapter
     * gets the same value.
     */
    private String createUser;

    /**
     * All members from the "list" extra, drawn by the list view; each bean's choose flag holds its
     * selection state.
     */
    private List<UserBean> list = new ArrayList<>();
    /**
     * Members picked for deletion, holding the same bean objects as list and drawn by the grid;
     * its order is the order of taps.
     */
    private List<UserBean> select_list = new ArrayList<>();
    private DeleteUsersAdapter adapter;
    private SelectFriendsAdapter selectAdapter;
    /**
     * Shared with AllDialog and AddFriendDialog, so their results arrive here as message codes
     * 9999, 3001 and 3002.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Joins the selected IDs with commas and drops the trailing one, so IDs "a" and "b"
            // become "a,b," and then "a,b". An empty select_list would make substring throw, which
            // is why doing() only opens the confirm dialog when something is selected.
            if (msg.what == 9999) {
                startLoading("删除中");
                String s = "";
                for (int i = 0; i < select_list.size(); i++) {
                    s = s + (select_list.get(i).getDOCTOR_ID() + ",");
                }
                s = s.substring(0, s.length() - 1);
                presenter.mdgKickOut(s);
            }
            // Starts member selection for this group; the reply with request code 1001 is handled
            // in onActivityResult.
            if (msg.what == 3001) {
                Intent intent = new Intent(context, SelectUserActivity.class);
                intent.putExtra("id", id);
                startActivityForResult(intent, 1001);
            }
            if (msg.what == 3002) {
                presenter.invitation();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupuser, "小组成员");
        ButterKnife.bind(this);
    }

    /**
     * First press enters delete mode, relabels the button and hides the add action. A later press
     * asks for confirmation if any member is selected; otherwise it leaves delete mode, restores
     * the label and colour, and shows the add action again.
     */
    @Override
    public void doing() {
        if (choose.equals("0")) {
            choose = "1";
            // adapter.type is kept in step with choose before each redraw so the rows match the
            // current mode.
            adapter.type = "1";
            getDoingView().setText("完成");
            getDoingView().setTextColor(getResources().getColor(R.color.color_red));
            getTwoView().setVisibility(View.GONE);

            adapter.notifyDataSetChanged();
        } else {

            if (select_list.size() > 0) {
                new AllDialog(context, handler).builder("确定删除成员？").show();
            } else {
                // Leaving delete mode with nothing selected needs no reset of flags, since no row
                // has choose set to "1".
                adapter.type = "0";
                choose = "0";
                getDoingView().setText("删除");
                getDoingView().setTextColor(getResources().getColor(R.color.color_text));
                getTwoView().setVisibility(View.VISIBLE);

                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void doingTwo() {
        new AddFriendDialog(context, handler, "group").builder().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 1001 result for request 1001 is passed on, and the caller receives the same 1001
        // code before this screen closes.
        if (resultCode == 1001 && requestCode == 1001) {
            setResult(1001);
            finish();
        }
    }

    @Override
    public void startLoading(String msg) {
        loadingDialog.setTitle(msg);
        loadingDialog.show();
    }

    @Override
    public void stopLoading() {
        loadingDialog.dismiss();
    }

    @Override
    protected GroupUserPresenter createPresenter() {
        return new GroupUserPresenter(this);
    }

    @Override
    protected void initView() {
        // The type and list extras must be present: a missing type makes equals throw, and a
        // missing list makes addAll throw.
        type = getIntent().getStringExtra("type");
        createUser = getIntent().getStringExtra("createUser");
        id = getIntent().getStringExtra("id");
        list.addAll((List<UserBean>) getIntent().getSerializableExtra("list"));

        // Only the creator gets visible, labelled delete and add actions.
        if (type.equals("creater")) {
            getDoingView().setVisibility(View.VISIBLE);
            getDoingView().setText("删除");
            getDoingView().setTextColor(getResources().getColor(R.color.color_text));
            getTwoView().setVisibility(View.VISIBLE);
            getTwoView().setText("添加");
            getTwoView().setTextColor(getResources().getColor(R.color.color_theme));
        }
        selectAdapter = new SelectFriendsAdapter(context, select_list);
        gridview.setAdapter(selectAdapter);

        adapter = new DeleteUsersAdapter(context, list);
        adapter.type = "0";
        adapter.createUser = createUser;
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In delete mode a tap toggles the row between list and select_list and redraws
                // both adapters.
                if (choose.equals("1")) {
                    if (list.get(position).getChoose().equals("0")) {

                        // The creator's row is refused with a toast, so the creator can never be
                        // kicked out.
                        if (list.get(position).getDOCTOR_ID().equals(createUser)) {
                            ToastUtils.toast("不能删除组长");
                        } else {
                            list.get(position).setChoose("1");
                            select_list.add(list.get(position));
                        }
                    } else {
                        list.get(position).setChoose("0");
                        select_list.remove(list.get(position));
                    }
                    adapter.notifyDataSetChanged();
                    selectAdapter.notifyDataSetChanged();
                } else {
                    // Outside delete mode a tap opens the tapped member's details by DOCTOR_ID.
                    Intent intent1 = new Intent(context, UserDetailsActivity.class);
                    intent1.putExtra("id", list.get(position).getDOCTOR_ID());
                    startActivity(intent1);
                }
            }
        });
    }

    /**
     * Inner rather than static, so its callbacks read the activity's group id and call setResult
     * and finish directly.
     */
    class GroupUserPresenter extends BasePresenter<EmptyView> {

        public GroupUserPresenter(EmptyView view) {
            attachView(view);
        }

        /**
         * DOCTOR_IDS is the comma-joined string built in the handler; success closes the screen
         * with result 1001, while failure hides the loader, shows the message and keeps the screen
         * open.
         */
        public void mdgKickOut(String DOCTOR_IDS) {
            subscribe(apiService.mdgKickOut(id, DOCTOR_IDS), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean model) {
                    view.stopLoading();
                    ToastUtils.toast("删除成功");
                    setResult(1001);
                    finish();

                }

                @Override
                public void onFail(String msg) {
                    view.stopLoading();
                    ToastUtils.toast(msg);
                    LogUtils.e(msg);
                }
            });
        }

        /**
         * Saves an invitation with DOCTOR_ID, TYPE "2" and MDG_ID set to this group, then shares
         * the returned invitation as a webpage message in a WeChat chat.
         */
        public void invitation() {
            Map<String, String> map = new HashMap<>();
            map.put("DOCTOR_ID", userId);
            map.put("TYPE", "2");
            map.put("MDG_ID", id);

            subscribe(apiService.invitationSave(map), new ApiCallBack<InvitationBean>() {


                @Override
                public void onSuccess(InvitationBean model) {
                    WXWebpageObject webpage = new WXWebpageObject();
                    // AppConfig.isDebug picks which host the link points to; either way the path
                    // ends with the saved invitation's id.
                    if (AppConfig.isDebug) {
                        webpage.webpageUrl = "http://www.group-invite.example/site/app/login/" + model.getData().getId();
                    } else {
                        webpage.webpageUrl = "http://admin.group-invite.example/site/app/login/" + model.getData().getId();
                    }
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = "医天天小组邀请";
                    msg.description = "";
                    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
                    // The logo bitmap is converted to bytes for the share thumbnail.
                    msg.thumbData = Utils.bmpToByteArray(thumb, true);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // Gives each share request its own transaction tag.
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;// 发送到微信会话
                    MyApplication.mWxApi.sendReq(req);

                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.toast(msg);
                    LogUtils.e(msg);
                }
            });
        }


    }

    /**
     * Tags a request with its type plus the current time in milliseconds, so "webpage" gives
     * "webpage" followed by the millisecond digits; a null type yields the digits alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
