/*
 * Lets the user choose which locally stored groups are in range and saves that choice to the
 * server. initView marks each group found in the comma-separated ids from the intent. Row taps
 * flip a "0"/"1" flag on the shared list. doing() joins the flagged MDG_IDs and hands them to the
 * inner presenter, and a successful save returns result code 1001 and closes the screen.
 */
package com.xy.ytt.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.db.GroupTable;
import com.xy.ytt.mvp.groupdetails.GroupBean;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.adapter.SelectRangesAdapter;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectRangesActivity extends BaseActivity<SelectRangesActivity.SelectRangesPresenter> implements EmptyView {
	@BindView(R.id.listview)
	ListView listview;

	private String ids;
	private SelectRangesAdapter adapter;
	private List<GroupBean> list;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// setContentView has to run before ButterKnife.bind, which looks listview up in the
		// inflated layout.
		setContentView(R.layout.activity_selectranges, "预警范围");
		ButterKnife.bind(this);

		getDoingView().setText("确定");
		getDoingView().setVisibility(View.VISIBLE);
	}

	@Override
	public void doing()
	{
		// Builds the ids with a trailing comma and then cuts the last character: chosen MDG_IDs 5
		// and 8 give "5,8," and then "5,8".
		String ids = "";
		for(int i = 0; i < list.size(); i++)
		{
			if(list.get(i).getIsChoose().equals("1"))
			{
				ids += list.get(i).getMDG_ID() + ",";
			}
		}
		// With nothing chosen ids is "", where length() - 1 is -1 and substring would throw, so
		// this check must stay ahead of it.
		if(Utils.isEmpty(ids))
		{
			ToastUtils.toast("请选择小组");
		}
		else
		{
			presenter.alertRangeSave(ids.substring(0, ids.length() - 1));
		}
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
	protected SelectRangesPresenter createPresenter()
	{
		return new SelectRangesPresenter(this);
	}

	@Override
	protected void initView()
	{
		list = GroupTable.getInstance().queryAll();
		ids = getIntent().getStringExtra("ids");
		String[] split = ids.split(",");
		// Each row is reset to "0" before matching, so every flag is a known string for the equals
		// checks later; ids "3,7" over groups 3, 5 and 7 marks 3 and 7.
		for(int i = 0; i < list.size(); i++)
		{
			list.get(i).setIsChoose("0");
			for(int j = 0; j < split.length; j++)
			{
				if(split[j].equals(list.get(i).getMDG_ID()))
				{
					list.get(i).setIsChoose("1");
				}
			}

		}
		adapter = new SelectRangesAdapter(context, list);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				if(list.get(position).getIsChoose().equals("0"))
				{
					list.get(position).setIsChoose("1");
				}
				else
				{
					list.get(position).setIsChoose("0");
				}
				adapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * As a non-static inner class, its callbacks can call the activity's setResult and finish
	 * directly.
	 */
	class SelectRangesPresenter extends BasePresenter<EmptyView>
	{
		public SelectRangesPresenter(EmptyView view)
		{
			attachView(view);
		}

		@SuppressLint("CheckResult")
		public void alertRangeSave(String ids)
		{
			Map<String, String> map = new HashMap<>();
			map.put("DOCTOR_ID", userId);
			// DOCTOR_IDS goes out empty; the selection travels only in MDG_IDS.
			map.put("DOCTOR_IDS", "");
			map.put("MDG_IDS", ids);
			subscribe(apiService.alertRangeSave(map), new ApiCallBack<BaseBean>()
			{
				@Override
				public void onSuccess(BaseBean bean)
				{
					ToastUtils.toast("设置成功");
					setResult(1001);
					finish();
				}

				@Override
				public void onFail(String errorMsg)
				{
					ToastUtils.toast(errorMsg);
					LogUtils.e(errorMsg);
				}
			});
		}
	}
}
