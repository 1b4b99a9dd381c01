/*
 * Picks friends from the local friend table to add to the group named by the intent's "id" extra.
 * Tapping a row toggles its "0"/"1" choose flag and adds it to or removes it from select_list,
 * which the grid shows as the current picks. doing() joins the picked DOCTOR_IDs, and the inner
 * presenter submits them with the group id, closing with result 1001 on success.
 */
package com.xy.ytt.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.db.FriendsTable;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.adapter.FriendsAdapter;
import com.xy.ytt.ui.adapter.SelectFriendsAdapter;
import com.xy.ytt.ui.bean.UserBean;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectUserActivity extends BaseActivity<SelectUserActivity.SelectFriendsPresenter> implements EmptyView {
	@BindView(R.id.gridview)
	GridView gridview;
	@BindView(R.id.listview)
	ListView listview;

	private List<UserBean> list = new ArrayList<>();
	/**
	 * Shared with selectAdapter, so changes here show in the gridview once it is notified.
	 */
	private List<UserBean> select_list = new ArrayList<>();
	private SelectFriendsAdapter selectAdapter;
	private FriendsAdapter adapter;
	private String id;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectuser, "添加成员");
		getDoingView().setVisibility(View.VISIBLE);
		getDoingView().setText("确定");
		ButterKnife.bind(this);

	}


	@Override
	protected SelectFriendsPresenter createPresenter()
	{
		return new SelectFriendsPresenter(this);
	}

	@Override
	public void doing()
	{
		if(select_list.size() > 0)
		{
			// The dialog shown here is dismissed in both presenter callbacks.
			startLoading("提交中");
			// Ids are joined as "a,b," and trimmed to "a,b"; the size check keeps an empty list
			// from reaching substring with -1.
			String ids = "";
			for(int i = 0; i < select_list.size(); i++)
			{
				ids += select_list.get(i).getDOCTOR_ID() + ",";
			}
			presenter.mdgIn(ids.substring(0, ids.length() - 1));
		}
		else
		{
			ToastUtils.toast("请先选择好友");
		}

	}

	@Override
	public void startLoading(String title)
	{
		loadingDialog.setTitle(title);
		loadingDialog.show();
	}

	@Override
	public void stopLoading()
	{
		loadingDialog.dismiss();
	}

	@Override
	protected void initView()
	{
		id = getIntent().getStringExtra("id");
		selectAdapter = new SelectFriendsAdapter(context, select_list);
		gridview.setAdapter(selectAdapter);
		list.addAll(FriendsTable.getInstance().queryAll());
		adapter = new FriendsAdapter(context, list);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Inside this listener id is the row id parameter, not the group id field. The
				// tapped object itself goes into or out of select_list, keeping the grid in step
				// with the flags.
				if(list.get(position).getChoose().equals("0"))
				{
					list.get(position).setChoose("1");
					select_list.add(list.get(position));
				}
				else
				{
					list.get(position).setChoose("0");
					select_list.remove(list.get(position));
				}
				// Both adapters are refreshed because one tap changes both the row and the grid of
				// picks.
				adapter.notifyDataSetChanged();
				selectAdapter.notifyDataSetChanged();
			}
		});
	}


	class SelectFriendsPresenter extends BasePresenter<EmptyView>
	{
		public SelectFriendsPresenter(EmptyView view)
		{
			attachView(view);
		}

		@SuppressLint("CheckResult")
		public void mdgIn(String ids)
		{
			// Sends the activity's id field, the group from the intent, together with the joined
			// friend ids.
			subscribe(apiService.mdgIn(id, ids), new ApiCallBack<BaseBean>()
			{
				@Override
				public void onSuccess(BaseBean bean)
				{
					view.stopLoading();
					ToastUtils.toast("添加成功");
					setResult(1001);
					finish();
				}

				@Override
				public void onFail(String errorMsg)
				{
					view.stopLoading();
					ToastUtils.toast(errorMsg);
					LogUtils.e(errorMsg);
				}
			});
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A child screen answering 1001 to request 1001 makes this screen pass 1001 on and close
		// too.
		if (requestCode == 1001 && resultCode == 1001){
			setResult(1001);
			finish();
		}
	}
}
