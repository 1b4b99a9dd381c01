/*
 * Loads a province and city list from the City.txt asset into a two-column bottom sheet, then
 * posts the chosen pair to the caller's Handler. builder() inflates the layout and binds both
 * ListViews to adapters over provinceList and citylist. It then configures the Dialog and parses
 * the data, so show() must follow builder(). A province tap refills citylist from map and resets
 * the city index. tv_ok joins the two selected names into a message with what=1001 and dismisses.
 * Each selected index lives in its adapter's pos field, which the listeners and show() share.
 */
package com.xy.ytt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.xy.ytt.R;
import com.xy.ytt.ui.adapter.AreaAdapter;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChooseAreaDialog {

	private Context context;
	private Dialog dialog;
	private Handler handler;
	private Display display;

	private ListView listview_province;
	private AreaAdapter province;
	private List<String> provinceList = new ArrayList<>();
	private ListView listview_city;
	private AreaAdapter city;
	/**
	 * Holds only the cities of the currently selected province; it is the list the city adapter
	 * was given, so it is cleared and refilled in place and never reassigned.
	 */
	private List<String> citylist = new ArrayList<>();// 每个省市个数不一样
	/**
	 * Filled once by initData; a repeated province name would replace the earlier city list while
	 * provinceList keeps both entries.
	 */
	private Map<String, List<String>> map = new HashMap<>();// 省为key，city为list

	/**
	 * Set only on tv_ok, as province name followed directly by city name with no separator, e.g.
	 * "A" and "B" give "AB".
	 */
	private String area;// 返回选择的内容

	private TextView tv_ok;

	public ChooseAreaDialog(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public ChooseAreaDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_choosearea, null);
		view.setMinimumWidth(display.getWidth());

		// Views and adapters must exist before initData, which fills their backing lists and
		// notifies them.
		initView(view);

		dialog = new Dialog(context, R.style.FromBottomDialogStyle);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		// Bottom-left gravity with zero offsets, plus the full-width minimum set above, puts the
		// sheet flush along the bottom edge.
		dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);

		// A missing asset, a missing JSON key or an empty province array (get(0) throws) all land
		// here; initEvent has then not run, so no click listeners are set, and this is still
		// returned.
		try {
			initData();
		} catch (Exception e) {
			ToastUtils.toast("地区信息获取失败");
			LogUtils.e("地区信息获取失败" + e.toString());
			dialog.dismiss();
		}

		return this;
	}

	public void show() {
		// Scrolls each column to its saved index first, so reopening the same instance shows the
		// last selection.
		listview_province.smoothScrollToPosition(province.pos);
		listview_city.smoothScrollToPosition(city.pos);
		dialog.show();
	}

	private void initView(View view) {
		tv_ok = (TextView) view.findViewById(R.id.tv_ok);

		listview_province = (ListView) view.findViewById(R.id.listview_province);
		province = new AreaAdapter(context, provinceList);
		listview_province.setAdapter(province);
		listview_city = (ListView) view.findViewById(R.id.listview_city);
		city = new AreaAdapter(context, citylist);
		listview_city.setAdapter(city);
	}

	private void initData() throws Exception {
		// readLine drops line breaks, which leaves JSON tokens intact when they are joined into
		// one string.
		InputStream is = context.getResources().getAssets().open("City.txt");
		BufferedReader br = new BufferedReader(new InputStreamReader(is));
		StringBuffer sb = new StringBuffer();
		String temp;
		try {
			temp = br.readLine();
			while (temp != null) {
				sb.append(temp);
				temp = br.readLine();
			}
		} finally {
			// Closing the reader also closes the asset stream, and the finally block runs even
			// when a read throws.
			br.close();
		}
		// Expects an array of objects, each with a string name and a city array of objects that
		// carry a name.
		JSONArray provinceArray = new JSONArray(sb.toString());
		for (int i = 0; i < provinceArray.length(); i++) {
			JSONObject jsonObject = provinceArray.getJSONObject(i);
			String name = jsonObject.getString("name");
			provinceList.add(name);
			JSONArray cityArray = jsonObject.getJSONArray("city");
			List<String> list = new ArrayList<>();
			for (int j = 0; j < cityArray.length(); j++) {
				list.add(cityArray.getJSONObject(j).getString("name"));
			}
			map.put(name, list);
		}

		// Selects the first province and preloads its cities, so the right column is filled on
		// first show.
		province.pos = 0;
		province.notifyDataSetChanged();
		citylist.addAll(map.get(provinceList.get(province.pos)));
		city.pos = 0;
		city.notifyDataSetChanged();

		// Listeners are attached only after the lists are loaded, so a click never indexes an
		// empty list.
		initEvent();
	}

	private void initEvent() {
		tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Indexes are read at click time, e.g. province.pos 2 and city.pos 0 give the
				// third province's name plus its first city.
				area = provinceList.get(province.pos) + citylist.get(city.pos);
				Message msg = new Message();
				msg.what = 1001;
				msg.obj = area;
				handler.sendMessage(msg);
				dialog.dismiss();
			}
		});
		listview_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				province.pos = position;
				province.notifyDataSetChanged();
				citylist.clear();
				citylist.addAll(map.get(provinceList.get(province.pos)));
				// Reset to 0 because the old city index may be beyond the new province's city
				// count.
				city.pos = 0;
				city.notifyDataSetChanged();
			}
		});
		listview_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				city.pos = position;
				city.notifyDataSetChanged();
			}
		});
	}

}
