package com.xy.ytt.dialog;

import android.content.Context;
import android.os.Handler;

/**
 * WeChat share sheet for the product page: 微信好友 posts 2001 (a chat), 微信朋友圈 posts 2002
 * (moments). The caller builds and sends the SendMessageToWX request.
 */
public class ShareDialog extends ChooseListDialog {

	public ShareDialog(Context context, Handler handler) {
		super(context, handler);
	}

	public ShareDialog builder() {
		build("分享到", "微信好友", "微信朋友圈");
		return this;
	}

	@Override
	protected void onChoose(int index, String item) {
		handler.sendEmptyMessage(2001 + index);
	}

}
