/*
 * Lists the tests of one check, fetched by its cid, and lets the user open them. initView wires a
 * TestAdapter given the handler, which opens ItemOverviewActivity for a tapped test. The toolbar
 * action opens CheckManageDetailsActivity for a result instead. After the list loads, the
 * presenter marks any matching local message as read on the server and posts a GETMESSAGE event.
 */
package com.xy.ytt.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.db.MessageTable;
import com.xy.ytt.mvp.createtest.TestAdapter;
import com.xy.ytt.mvp.createtest.TestBean;
import com.xy.ytt.mvp.createtest.TestListBean;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.bean.CheckBean;
import com.xy.ytt.ui.bean.MyMessageBean;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TestOverviewActivity extends BaseActivity<TestOverviewActivity.TestOverviewPresenter> implements EmptyView {
	@BindView(R.id.listview)
	ListView listview;

	private List<TestBean> list = new ArrayList<>();
	private TestAdapter adapter;
	private String name;
	private String cid;
	private CheckBean bean;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		cid = getIntent().getStringExtra("cid");
		name = getIntent().getStringExtra("name");
		// bean is only forwarded to the details screen; cid keys both the server query and the
		// local message lookup.
		bean = (CheckBean)getIntent().getSerializableExtra("bean");
		setContentView(R.layout.activity_testoverview, name);
		getDoingView().setText("考核详情");
		// The one-argument setTextSize takes sp units.
		getDoingView().setTextSize(10);
		getDoingView().setVisibility(View.VISIBLE);
	}

	@Override
	public void doing()
	{
		Intent intent = new Intent(context, CheckManageDetailsActivity.class);
		intent.putExtra("bean", bean);
		startActivityForResult(intent, 1001);
	}

	@Override
	public void startLoading(String title)
	{

	}

	@Override
	public void stopLoading()
	{

	}

	@Override
	protected TestOverviewPresenter createPresenter()
	{
		return new TestOverviewPresenter(this);
	}

	@Override
	protected void initView()
	{
		adapter = new TestAdapter(this, list, handler);
		listview.setAdapter(adapter);
		presenter.checkTitleSearch();
	}

	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(@NonNull Message msg)
		{
			// A 1002 message carries the row position in arg1, which indexes list.
			if(msg.what == 1002)
			{
				//打开该试卷的题目总览
				Intent intent = new Intent(context, ItemOverviewActivity.class);
				intent.putExtra("bean", list.get(msg.arg1));
				intent.putExtra("cid", cid);
				startActivity(intent);
			}
		}
	};

	class TestOverviewPresenter extends BasePresenter<EmptyView>
	{
		public TestOverviewPresenter(EmptyView view)
		{
			attachView(view);
		}

		@SuppressLint("CheckResult")
		public void checkTitleSearch()
		{
			Map<String, String> map = new HashMap<>();
			// Page 1 with showCount 9999 asks for up to 9999 rows, fetching the whole list in one
			// request.
			map.put("currentPage", "1");
			map.put("showCount", "9999");
			map.put("CHECK_ID", cid);
			subscribe(apiService.checkTitleSearch(map), new ApiCallBack<TestListBean>()
			{
				@Override
				public void onSuccess(TestListBean bean)
				{
					// Cleared and refilled in place rather than reassigned, keeping the same list
					// object the adapter was built with.
					list.clear();
					list.addAll(bean.getData().getResult_list());
					adapter.notifyDataSetChanged();
					// Marking as read runs only after a successful load.
					noReadEdit();
				}

				@Override
				public void onFail(String errorMsg)
				{
					LogUtils.e(errorMsg);
					ToastUtils.toast(errorMsg);
				}
			});
		}

		@SuppressLint("CheckResult")
		public void noReadEdit()
		{
			MyMessageBean messageBean = MessageTable.getInstance().queryById(cid);
			// With no stored message for this cid there is nothing to mark, so no request is sent.
			if(messageBean==null){
				return;
			}
			Map<String, String> map = new HashMap<>();
			map.put("DOCTOR_ID", userId);
			map.put("TYPE", messageBean.getTYPE());
			map.put("RELATE_ID", messageBean.getRELATE_ID());
			map.put("MDG_ID", messageBean.getMDG_ID());
			subscribe(apiService.noReadEdit(map), new ApiCallBack<BaseBean>()
			{
				@Override
				public void onSuccess(BaseBean o)
				{
					// Posted on the default EventBus only after the server accepts the edit.
					EventBus.getDefault().post(new MessageEvent(MessageEvent.GETMESSAGE));
				}

				@Override
				public void onFail(String errorMsg)
				{
					ToastUtils.toast(errorMsg);
				}
			});
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// CheckManageDetailsActivity is opened with request 1001; when it answers 1001 this screen
		// passes 1001 on and closes too.
		if (requestCode == 1001 && resultCode == 1001){
			setResult(1001);
			finish();
		}
	}
}
