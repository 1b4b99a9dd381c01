/*
 * Uploads feedback images one at a time and saves the feedback form. Handler codes drive the flow:
 * 1111 opens the image source dialog unless nine images already exist, 2001 and 2002 open the
 * camera or a multi-select gallery, 9999 removes an image, and 6666 moves the upload forward. Each
 * successful upLoad appends a URL and an id and then posts 6666. That either uploads the next file
 * or, once every file is done, stops loading and gives both lists to the view. list and ids always
 * grow and shrink together, so their indexes stay aligned.
 */
package com.xy.ytt.mvp.feedback;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.dialog.ChooseImageDialog;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.bean.FileBean;
import com.xy.ytt.utils.GlideEngine;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FeedBackPresenter extends BasePresenter<FeedBackView> {

    private Activity activity;

    public FeedBackPresenter(Activity activity, FeedBackView view) {
        this.activity = activity;
        attachView(view);
    }

    /**
     * @param item
     * @description ：添加反馈
     */
    public void feedbackSave(Map<String, String> item) {
        // On success the activity finishes with result 1001. On failure the form stays open with
        // only a toast and a log line.
        subscribe(apiService.feedbackSave(item), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean item) {
                activity.setResult(1001);
                ToastUtils.toast("发布成功");
                activity.finish();

            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
                LogUtils.e("feedbackSave="+msg);


            }
        });
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2001:
                    PictureSelector.create(activity)
                            .openCamera(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                            .minimumCompressSize(100)
                            .compress(true)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> result) {
                                    upImage(result);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                    break;
                case 2002:
                    PictureSelector.create(activity)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .minimumCompressSize(100)
                            .compress(true)
                            .selectionMode(PictureConfig.MULTIPLE)
                            .maxSelectNum(9 - list.size())
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> result) {
                                    upImage(result);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                    break;
                case 1111:
                    if (list.size() >= 9) {
                        ToastUtils.toast("最多上传九张图片");
                    } else {
                        new ChooseImageDialog(activity, handler).builder().show();
                    }

                    break;
                // Example with 3 files: upImage uploads file 0 and sets pos to 1. Each success
                // posts this code, which uploads files 1 and 2 and moves pos to 3. After the third
                // success pos equals size, so loading stops and the lists are shown.
                case 6666: //多张图片逐张上传，每张上传成功后通知
                    if (pos == size) {
                        view.stopLoading();
                        view.setList(list,ids);
                    } else {
                        upLoad(files.get(pos));
                        pos++;
                    }

                    break;
                case 9999:
                    // arg1 is a position. Calling remove(int) on both lists removes the URL and
                    // the id at the same index, which keeps them aligned.
                    list.remove(msg.arg1);
                    ids.remove(msg.arg1);
                    view.setList(list,ids);
                    break;

            }
        }
    };
    private int size;

    private List<String> list = new ArrayList<>();
    private List<String> ids = new ArrayList<>();

    private int pos = 0;

    private List<File> files = new ArrayList<>();



    public void upImage(List<LocalMedia> list) {
        view.startLoading("上传中");
        // Only the pending files are reset for each new batch. URLs and ids already uploaded stay
        // in list and ids, so new ones are appended after them.
        files.clear();
        for (int i = 0; i < list.size(); i++) {
            // Uses the compressed path because both pickers enable compression.
            String compressPath = list.get(i).getCompressPath();
            File file = new File(compressPath);
            files.add(file);

        }
        pos = 0;
        size = files.size();
        // At least one selected item is needed here, because files.get(0) is read without a check.
        upLoad(files.get(0));
        pos++;
    }


    /**
     * @param file
     * @description ：上传图片
     */
    public void upLoad(File file) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);

        params.put("file\"; filename=\"" + file.getName(), body);
        subscribe(apiService.fileUp(params), new ApiCallBack<FileBean>() {
            @Override
            public void onSuccess(FileBean item) {
                // URLs and ids land in selection order, because the next upload starts only after
                // this one succeeds.
                list.add(item.getData().getFILES_URL());
                ids.add(item.getData().getFILES_ID());
                Message message = new Message();
                message.what = 6666;
                handler.sendMessage(message);
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
                view.stopLoading();
                // A failure ends the chain: the files after the failed one are not uploaded, and
                // the view shows the images uploaded so far.
                view.setList(list,ids);
            }
        });
    }
}
