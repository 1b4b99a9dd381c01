/*
 * Lets the user pick a province, city and district from three linked lists, built from a JSON
 * asset named City.txt, and returns the choice to the caller's Handler. builder() inflates the
 * views, attaches one AreaAdapter per list over the shared lists, and then parses the asset. After
 * parsing, map holds each province's cities and areamap holds each city's districts. Picking a
 * province reloads the city and district lists, and picking a city reloads the districts; each
 * adapter's pos records its selection. The ok button sends message 1001 carrying a Bundle with the
 * three selected names.
 */
package com.xy.ytt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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

/**
 * 展示地区选择框
 *
 */
public class ChooseAddressDialog {

	private Context context;
	private Dialog dialog;
	private Display display;

	private TextView tv_ok;

	private Handler handler;
	
	private ListView listview_province;
	private AreaAdapter province;
	/**
	 * The adapters wrap these exact list objects, so the lists are refilled in place with clear
	 * and addAll rather than replaced.
	 */
	private List<String> provinceList = new ArrayList<String>();
	private ListView listview_city;
	private AreaAdapter city;
	private List<String> citylist = new ArrayList<String>();
	private ListView listview_area;
	private AreaAdapter area;
	private List<String> arealist = new ArrayList<String>();

	private Map<String, List<String>> map = new HashMap<String, List<String>>();
	/**
	 * Maps the key built by areaKey(province, city) to that city's district names.
	 */
	private Map<String, List<String>> areamap = new HashMap<String, List<String>>();

	public ChooseAddressDialog(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public ChooseAddressDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_chooseaddress, null);

		// 设置Dialog最小宽度为屏幕宽度
		view.setMinimumWidth(display.getWidth());
		
		initView(view);

		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.FromBottomDialogStyle);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view);

		// 调整dialog位置
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0; // 新位置X坐标
		lp.y = 0; // 新位置Y坐标
		dialogWindow.setAttributes(lp);
		// On a read or JSON error the user sees a toast, the dialog is dismissed and no listeners
		// are attached, but builder() still returns this.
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
		// Scrolls back to the saved selections. Calling show() before builder() fails, because the
		// list views are still null.
		listview_province.smoothScrollToPosition(province.pos);
		listview_city.smoothScrollToPosition(city.pos);
		dialog.show();
	}

	private void initView(View view) {
		tv_ok = (TextView) view.findViewById(R.id.tv_ok);
		
		listview_province = (ListView) view.findViewById(R.id.listview_province);
		province = new AreaAdapter(context,provinceList);
		listview_province.setAdapter(province);
		
		listview_city = (ListView) view.findViewById(R.id.listview_city);
		city = new AreaAdapter(context,citylist);
		listview_city.setAdapter(city);
		
		listview_area = (ListView) view.findViewById(R.id.listview_area);
		area = new AreaAdapter(context,arealist);
		listview_area.setAdapter(area);
	}
	
	private void initData() throws Exception {
		AssetManager am = context.getResources().getAssets();
		// Expected format: an array of provinces. Each has a "name" and a "city" array, and each
		// city entry has a "name" and an "area" array of strings.
		InputStream is = am.open("City.txt");

		BufferedReader br = new BufferedReader(new InputStreamReader(is));
		StringBuffer sb = new StringBuffer();
		try {
			String line = br.readLine();
			while (line != null) {
				sb.append(line);
				line = br.readLine();
			}
		} finally {
			br.close();
		}
		JSONArray prov_arr = new JSONArray(sb.toString());
		JSONObject jo = null;
		JSONObject jo_city = null;
		JSONArray city_arr = null;
		JSONArray area_arr = null;
		for (int i = 0; i < prov_arr.length(); i++) {
			jo = prov_arr.getJSONObject(i);
			String pro = jo.getString("name");
			// Entries are added without clearing the list first, so running builder() twice on the
			// same instance would list every province twice.
			provinceList.add(pro);
			city_arr = jo.getJSONArray("city");
			List<String> cities = new ArrayList<String>();
			for (int j = 0; j < city_arr.length(); j++) {
				jo_city = city_arr.getJSONObject(j);
				String city = jo_city.getString("name");
				cities.add(city);
				area_arr = jo_city.getJSONArray("area");
				List<String> areas = new ArrayList<String>();
				for (int k = 0; k < area_arr.length(); k++) {
					areas.add(area_arr.getString(k));
				}
				// Keyed by province and city name, so a city name repeated in another province
				// keeps its own areas.
				areamap.put(areaKey(pro, city), areas);
			}
			map.put(pro, cities);
		}
		province.pos = 0;
		province.notifyDataSetChanged();
		// Starts on the first province and its first city. get(0) throws when the file has no
		// province, or when that province has no city, and builder() turns that into the failure
		// toast.
		citylist.addAll(map.get(provinceList.get(province.pos)));
		city.pos = 0;
		city.notifyDataSetChanged();
		arealist.addAll(areamap.get(areaKey(provinceList.get(province.pos), citylist.get(city.pos))));
		area.pos = 0;
		area.notifyDataSetChanged();
		
		initEvent();
	}

	private static String areaKey(String pro, String city) {
		// Putting the province's length first keeps keys apart where plain concatenation would
		// clash. For example, province "AB" with city "C" gives "2:ABC", while "A" with "BC" gives
		// "1:ABC".
		return pro.length() + ":" + pro + city;
	}

	/**
	 * 初始化事件
	 */
	private void initEvent() {
		
		tv_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle data = new Bundle();
				// Reads the three adapter positions. If the chosen city has an empty area array,
				// arealist.get(0) throws here.
				data.putString("province", provinceList.get(province.pos));
				data.putString("city", citylist.get(city.pos));
				data.putString("area", arealist.get(area.pos));

				Message msg = new Message();
				// Code 1001 marks this result. The Bundle travels in obj rather than through
				// setData, so the receiver must cast obj to get it.
				msg.what = 1001;
				msg.obj = data; // 返回选中的省市区
				handler.sendMessage(msg);
				dialog.dismiss();
			}
		});
		listview_province.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				province.pos = position;
				province.notifyDataSetChanged();
				// Example: tapping position 2 sets province.pos to 2, swaps in that province's
				// cities, resets the city to index 0 and loads the districts of that first city.
				// This way a city or district index left over from the previous province is never
				// reused.
				citylist.clear();
				citylist.addAll(map.get(provinceList.get(province.pos)));
				city.pos = 0;
				city.notifyDataSetChanged();
				listview_city.smoothScrollToPosition(0);
				
				arealist.clear();
				// A province with an empty city array makes citylist.get(0) throw here, and unlike
				// in initData nothing catches it.
				arealist.addAll(areamap.get(areaKey(provinceList.get(province.pos), citylist.get(city.pos))));
				area.pos = 0;
				area.notifyDataSetChanged();
				listview_area.smoothScrollToPosition(0);
			}
		});
		listview_city.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				city.pos = position;
				city.notifyDataSetChanged();
				
				arealist.clear();
				arealist.addAll(areamap.get(areaKey(provinceList.get(province.pos), citylist.get(city.pos))));
				area.pos = 0;
				area.notifyDataSetChanged();
				listview_area.smoothScrollToPosition(0);
			}
		});
		listview_area.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Choosing a district only records its index for the ok button; the other two
				// lists do not change.
				area.pos = position;
				area.notifyDataSetChanged();
			}
		});
	}
}
