/*
 * Fills each item_orderlist row from an OrderListBean: creation time, total, a status label, the
 * pay or return button chosen by ORDER_STATUS, and up to two products, the first in rl_product and
 * the second in ll_other. Row views are recycled through a ViewHolder kept in the view's tag. The
 * list is the activity's own instance, so changes show after notifyDataSetChanged. Clicks are not
 * acted on here: they are posted to the handler as Messages with what 1000 (return), 1001 (buy),
 * 1002 (service) or 1003 (row) and arg1 holding the row position.
 */
package com.xy.ytt.mvp.orderlist;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xy.ytt.R;

import java.util.List;

public class OrderListAdapter  extends BaseAdapter {

	private Context context;
	private List<OrderListBean> list;
	/**
	 * Receives every click message; the receiver indexes its own order list with arg1.
	 */
	private Handler handler;

	public OrderListAdapter(Context context, List<OrderListBean> list, Handler handler){
		this.context=context;
		this.list=list;
		this.handler=handler;

	}

	@Override
	public int getCount() {
		// The count comes straight from the shared list, so it changes as soon as the activity
		// refills it.
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder;

		// Child views are looked up once per new row and cached in the holder, so recycled rows
		// skip findViewById.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_orderlist, null);

			viewHolder.tv_time=(TextView) convertView.findViewById(R.id.tv_time);
			viewHolder.tv_status=(TextView) convertView.findViewById(R.id.tv_status);
			viewHolder.rl_product=(RelativeLayout) convertView.findViewById(R.id.rl_product);
			viewHolder.img_logo=(ImageView) convertView.findViewById(R.id.img_logo);
			viewHolder.tv_product=(TextView) convertView.findViewById(R.id.tv_product);
			viewHolder.tv_money=(TextView) convertView.findViewById(R.id.tv_money);
			viewHolder.tv_one=(TextView) convertView.findViewById(R.id.tv_one);
			viewHolder.tv_num=(TextView) convertView.findViewById(R.id.tv_num);
			viewHolder.tv_specs=(TextView) convertView.findViewById(R.id.tv_specs);
			viewHolder.ll_other=(LinearLayout) convertView.findViewById(R.id.ll_other);
			viewHolder.img_chooselogo=(ImageView) convertView.findViewById(R.id.img_chooselogo);
			viewHolder.tv_choose_name=(TextView) convertView.findViewById(R.id.tv_choose_name);
			viewHolder.tv_choose_money=(TextView) convertView.findViewById(R.id.tv_choose_money);
			viewHolder.tv_choose_one=(TextView) convertView.findViewById(R.id.tv_choose_one);
			viewHolder.tv_choose_num=(TextView) convertView.findViewById(R.id.tv_choose_num);
			viewHolder.tv_choose_specs=(TextView) convertView.findViewById(R.id.tv_choose_specs);
			viewHolder.tv_total=(TextView) convertView.findViewById(R.id.tv_total);
			viewHolder.tv_return=(TextView) convertView.findViewById(R.id.tv_return);
			viewHolder.tv_buy=(TextView) convertView.findViewById(R.id.tv_buy);
			viewHolder.tv_service=(TextView) convertView.findViewById(R.id.tv_service);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Positions index the same list the activity refills in setList.
		OrderListBean bean = list.get(position);

		viewHolder.tv_time.setHint(bean.getCREATE_TIME());
		// The double is concatenated as is: 12.5 shows as "¥12.5" and 12 shows as "¥12.0".
		viewHolder.tv_total.setText("¥"+bean.getORDER_AMOUNT());
		// These are reset before the status switch because a recycled row may still show the buy
		// or return button of another order.
		viewHolder.tv_buy.setVisibility(View.GONE);
		viewHolder.tv_return.setVisibility(View.GONE);

		// getORDER_STATUS returns "" instead of null, so a missing status cannot break the switch.
		// Only status "0" shows the pay button; the paid ones ("1" to "3") show the return button.
		switch (bean.getORDER_STATUS()){
			case "0":
				viewHolder.tv_buy.setVisibility(View.VISIBLE);
				viewHolder.tv_status.setText("未支付");
				break;
			case "1":
				viewHolder.tv_return.setVisibility(View.VISIBLE);
				viewHolder.tv_status.setText("待发货");
				break;
			case "2":
				viewHolder.tv_return.setVisibility(View.VISIBLE);
				viewHolder.tv_status.setText("已发货");
				break;
			case "3":
				viewHolder.tv_return.setVisibility(View.VISIBLE);
				viewHolder.tv_status.setText("已完成");
				break;
			case "4":
				viewHolder.tv_status.setText("已取消");
				break;
			case "5":
				viewHolder.tv_status.setText("已关闭");
				break;
			case "6":
				viewHolder.tv_status.setText("用户申请退货");
				break;
			case "7":
				viewHolder.tv_status.setText("已退货");
				break;
			default:
				// The label is cleared for unknown codes so a recycled row does not keep another
				// order's status. Codes 4 to 7 show neither button because both were hidden above.
				viewHolder.tv_status.setText("");
				break;
		}


		// getProduct_list never returns null, so an order without products takes the else branch
		// and hides both product blocks.
		List<OrderListBean> listProduct = bean.getProduct_list();
		if (listProduct.size()>0){

			viewHolder.rl_product.setVisibility(View.VISIBLE);

			// Only the first two products are shown; an order with three or more products lists
			// just the first two.
			OrderListBean oneProduct = listProduct.get(0);
			Glide.with(context).load(oneProduct.getLOGO()).into(viewHolder.img_logo);
			viewHolder.tv_product.setText(oneProduct.getPRODUCT_NAME());
			// Prices are strings from the bean, shown after "¥ " with a space, unlike the order
			// total.
			viewHolder.tv_money.setText("¥ "+oneProduct.getPRICE_SUM());
			viewHolder.tv_one.setHint("¥ "+oneProduct.getPRICE());
			viewHolder.tv_num.setHint("x"+oneProduct.getQUANITY());
			viewHolder.tv_specs.setHint(oneProduct.getTYPE_NAME());

			if (listProduct.size()>1){
				viewHolder.ll_other.setVisibility(View.VISIBLE);

				OrderListBean twoProduct = listProduct.get(1);
				Glide.with(context).load(twoProduct.getLOGO()).into(viewHolder.img_chooselogo);
				viewHolder.tv_choose_name.setText(twoProduct.getPRODUCT_NAME());
				viewHolder.tv_choose_money.setText("¥ "+twoProduct.getPRICE_SUM());
				viewHolder.tv_choose_one.setHint("¥ "+twoProduct.getPRICE());
				viewHolder.tv_choose_num.setHint("x"+twoProduct.getQUANITY());
				viewHolder.tv_choose_specs.setHint(twoProduct.getTYPE_NAME());

			}else {
				// Hidden explicitly so a recycled row that once showed two products drops the
				// second one.
				viewHolder.ll_other.setVisibility(View.GONE);
			}

		}else {
			viewHolder.rl_product.setVisibility(View.GONE);
			viewHolder.ll_other.setVisibility(View.GONE);
		}



		// Listeners are reset on every bind because each one captures position; without this, a
		// recycled row would report the position of the order it showed before.
		viewHolder.tv_return.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The what codes used here must stay in step with the checks in
				// OrderListPresenter's handler.
				Message msg = new Message();
				msg.what=1000;
				msg.arg1=position;
				handler.sendMessage(msg);
			}
		});

		viewHolder.tv_buy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Message msg = new Message();
				msg.what=1001;
				msg.arg1=position;
				handler.sendMessage(msg);
			}
		});
		viewHolder.tv_service.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Message msg = new Message();
				msg.what=1002;
				msg.arg1=position;
				handler.sendMessage(msg);
			}
		});

		// A tap anywhere else on the row sends 1003, which the presenter turns into opening that
		// order's details.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Message msg = new Message();
				msg.what=1003;
				msg.arg1=position;
				handler.sendMessage(msg);
			}
		});



		return convertView;
	}

	/**
	 * Holds the views found for one inflated row; it lives in the row's tag for as long as the row
	 * is reused.
	 */
	class ViewHolder {

		TextView tv_time;
		TextView tv_status;
		RelativeLayout rl_product;
		ImageView img_logo;
		TextView tv_product;
		TextView tv_money;
		TextView tv_one;
		TextView tv_num;
		TextView tv_specs;
		LinearLayout ll_other;
		ImageView img_chooselogo;
		TextView tv_choose_name;
		TextView tv_choose_money;
		TextView tv_choose_one;
		TextView tv_choose_num;
		TextView tv_choose_specs;
		TextView tv_total;
		TextView tv_return;
		TextView tv_buy;
		TextView tv_service;
	}
}
