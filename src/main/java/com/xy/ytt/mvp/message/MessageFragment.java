package com.xy.ytt.mvp.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseFragment;
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.db.MessageTable;
import com.xy.ytt.mvp.main.MainActivity;
import com.xy.ytt.mvp.messagelist.MessageListActivity;
import com.xy.ytt.ui.activity.TranslateActivity;
import com.xy.ytt.ui.bean.MyMessageBean;
import com.xy.ytt.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Messages tab: entries to the system messages (MessageListActivity) and to the contacts
 * (TranslateActivity), each with its unread marker. It handles GETMESSAGE: the unread counts are
 * fetched again into MessageTable and MESSAGENOTIFY is posted; the red dots of the main tabs
 * (messages, groups, safety) follow the same table. SYSTEMREAD (a tapped push notification) marks
 * that message read first.
 */
public class MessageFragment extends BaseFragment<MessagePresenter> implements MessageView {
    @BindView(R.id.ll_system)
    LinearLayout llSystem;
    @BindView(R.id.img_system)
    ImageView imgSystem;
    @BindView(R.id.ll_contacts)
    LinearLayout llContacts;
    @BindView(R.id.img_contacts)
    ImageView imgContacts;
    private View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_message, null);
        ButterKnife.bind(this, rootView);
        presenter.noReadCount();
        return rootView;
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessag(MessageEvent event) {
        if (MessageEvent.GETMESSAGE.equals(event.getMsg())) {
            presenter.noReadCount();
        }
        if (MessageEvent.SYSTEMREAD.equals(event.getMsg())) {
            presenter.messageRead(event.getContent());
        }
    }

    @Override
    public void setPoint() {
        List<MyMessageBean> all = MessageTable.getInstance().queryAll();
        boolean contacts = false, group = false, safe = false;
        for (MyMessageBean bean : all) {
            String type = bean.getTYPE();
            if ("2".equals(type) || "13".equals(type)) {
                contacts = true;
            }
            if (type.matches("14[0-3]")) {
                safe = true;
            }
            if (!Utils.isEmpty(bean.getMDG_ID())) {
                group = true;
            }
        }
        if (imgSystem != null) {
            imgSystem.setVisibility(all.size() > 0 ? View.VISIBLE : View.GONE);
            imgContacts.setVisibility(contacts ? View.VISIBLE : View.GONE);
        }
        if (getActivity() instanceof MainActivity) {
            MainActivity main = (MainActivity) getActivity();
            main.setPoint(all.size() > 0 ? View.VISIBLE : View.GONE);
            main.setGroup(group ? View.VISIBLE : View.GONE);
            main.setSafe(safe ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick({R.id.ll_system, R.id.ll_contacts})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_system:
                startActivity(new Intent(getActivity(), MessageListActivity.class));
                break;
            case R.id.ll_contacts:
                startActivity(new Intent(getActivity(), TranslateActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void startLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }
}
