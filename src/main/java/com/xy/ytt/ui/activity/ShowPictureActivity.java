/*
 * Shows the image strings passed in the intent full-screen in a pager, starting at the "pos"
 * extra. onPageSelected keeps pos and the "n/total" counter on the current page. The save button
 * downloads that page's image to a timestamped .png in AppConfig.PIC_FILE. DownloadUtils reports
 * back through the handler, which on success asks the media scanner to index the saved file.
 */
package com.xy.ytt.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.xy.ytt.R;
import com.xy.ytt.base.AppConfig;
import com.xy.ytt.utils.DownloadUtils;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.PermissionsUtils;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.view.touchview.PhotoView;
import com.xy.ytt.view.touchview.PhotoViewPager;

import java.io.File;
import java.util.Date;
import java.util.List;

public class ShowPictureActivity extends Activity implements ViewPager.OnPageChangeListener {
	private Context context;
	private PhotoViewPager viewPager;
	private List<String> list;
	private int pos;
	private ShowPictureAdapter adapter;
	private ImageView img_back, img_save;
	private TextView tv_num;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showpicture);
		context = this;
		list = getIntent().getStringArrayListExtra("list");
		pos = getIntent().getIntExtra("pos", 0);
		initView();
	}

	private void initView()
	{
		String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DCIM/Camera/";
		LogUtils.e("toPath=" + path);


		PermissionsUtils.initPermission(ShowPictureActivity.this);
		img_back = findViewById(R.id.img_back);
		img_save = findViewById(R.id.img_save);
		tv_num = findViewById(R.id.tv_num);
		viewPager = findViewById(R.id.viewPager);
		// Keeps up to list.size() pages alive on each side, so no page is rebuilt while swiping.
		viewPager.setOffscreenPageLimit(list.size());
		viewPager.setOnPageChangeListener(this);
		adapter = new ShowPictureAdapter(this);
		viewPager.setAdapter(adapter);
		// pos + 1 is added as numbers before the string is joined, so pos 0 with three images
		// reads "1/3".
		tv_num.setText(pos + 1 + "/" + list.size());


		// Set after the adapter, since the pager ignores a current item while it has no adapter.
		viewPager.setCurrentItem(pos);

		img_back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

		img_save.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{


				// Named by the current time in milliseconds; kept in the file field so the handler
				// can broadcast it once the download ends.
				file = new File(AppConfig.PIC_FILE, new Date().getTime() + ".png");
				DownloadUtils.download(list.get(pos), file, handler);
			}
		});
	}

	private File file;
	/**
	 * Created on the main thread while the activity is built, so handleMessage runs there and may
	 * show toasts.
	 */
	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(@NonNull Message msg)
		{
			if(msg.what == 9000)//成功的回调
			{
				// The scan broadcast with the file's URI lets the gallery list the new image.
				ToastUtils.toast("保存成功");
				//通知系统相册刷新
				Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				Uri uri = Uri.fromFile(file);//传一个文件路径
				intent.setData(uri);
				sendBroadcast(intent);
			}
			if(msg.what == 9002)//失败的回调
			{
				ToastUtils.toast("保存失败");
			}
		}
	};

	@Override
	public void onPageScrollStateChanged(int state)
	{

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2)
	{
	}

	@Override
	public void onPageSelected(int arg0)
	{
		// The save button reads pos, so it must follow the visible page.
		pos = arg0;
		tv_num.setText(arg0 + 1 + "/" + list.size());
	}

	private class ShowPictureAdapter extends PagerAdapter
	{
		private Context context;

		public ShowPictureAdapter(Context context)
		{
			super();
			this.context = context;
		}

		@Override
		public int getCount()
		{
			return list.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1)
		{
			// instantiateItem returns the page view itself as its key, so identity is the match.
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			LayoutInflater inflater = LayoutInflater.from(context);
			// Inflated without attaching and then added by hand, because the pager expects
			// instantiateItem to put the view into container.
			View itemView = inflater.inflate(R.layout.item_showpicture, container, false);
			PhotoView img = itemView.findViewById(R.id.img);
			Glide.with(context).load(list.get(position)).into(img);
			container.addView(itemView);
			return itemView;
		}
	}
}
