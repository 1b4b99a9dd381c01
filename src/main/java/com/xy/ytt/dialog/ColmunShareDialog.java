package com.xy.ytt.dialog;

import android.content.Context;
import android.os.Handler;

/**
 * Share sheet for a column article: 微信好友 posts 9999 and the caller sends the page to a WeChat
 * chat through MyApplication.mWxApi.
 */
public class ColmunShareDialog extends ChooseListDialog {

	public ColmunShareDialog(Context context, Handler handler) {
		super(context, handler);
	}

	public ColmunShareDialog builder() {
		build("分享到", "微信好友");
		return this;
	}

	@Override
	protected void onChoose(int index, String item) {
		handler.sendEmptyMessage(9999);
	}

}
