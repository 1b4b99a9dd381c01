/*
 * Submits a finished warning and manages the images attached to it. Messages on the public handler
 * drive the image work: 1111 opens the camera-or-gallery chooser, 2001 and 2002 open the camera or
 * gallery, 9999 removes an image, and 6666 advances an upload chain. upImage and upLoad upload
 * picked images one at a time; each success appends a URL and file id and posts 6666 to start the
 * next. The presenter owns the image lists and pushes them to the view with setList after a
 * finished chain, a failure or a removal.
 */
package com.xy.ytt.mvp.warning;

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

public class WarningPresenter extends BasePresenter<WarningView> {

    private Activity activity;
    /**
     * Uploaded image URLs; kept at nine or fewer by the checks in the handler.
     */
    private List<String> list = new ArrayList<>();
    /**
     * File ids from the server, kept at the same indexes as list.
     */
    private List<String> ids = new ArrayList<>();
    /**
     * Index of the next file to upload in files; size is the count of the current batch.
     */
    private int pos = 0;
    private List<File> files = new ArrayList<>();
    private int size;

    public WarningPresenter(Activity activity, WarningView view) {
        super();
        attachView(view);
        this.activity = activity;
    }

    public void alertSave(Map<String, String> map) {
        subscribe(apiService.alertSave(map), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                view.stopLoading();
                // Result code 1001 tells the calling screen that a warning was published.
                activity.setResult(1001);
                ToastUtils.toast("发布成功");
                activity.finish();
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtils.toast(errorMsg);
                LogUtils.e(errorMsg);
            }
        });
    }


    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // pick images from the gallery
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
                // take a photo with the camera
                case 2001:
                    PictureSelector.create(activity)
                            .openCamera(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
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
                // add an image: offer camera or gallery
                case 1111:
                    // The guard keeps the total at nine; below that, the chooser dialog is given
                    // this handler to report back on.
                    if (list.size() >= 9) {
                        ToastUtils.toast("最多上传九张图片");
                    } else {
                        new ChooseImageDialog(activity, handler).builder().show();
                    }
                    break;
                // remove the image at arg1
                case 9999:
                    // arg1 is an int, so both calls remove by index; removing from both lists
                    // keeps URLs and ids aligned.
                    list.remove(msg.arg1);
                    ids.remove(msg.arg1);
                    view.setList(list, ids);
                    break;
                // one upload finished: continue with the next file or finish
                case 6666:
                    // Trace with three files: upImage uploads file 0 and sets pos to 1, and each
                    // 6666 uploads files[pos] and increments pos, so files 1 and 2 follow. The
                    // third 6666 finds pos equal to size 3 and ends the chain.
                    if (pos == size) {
                        view.stopLoading();
                        view.setList(list, ids);
                    } else {
                        upLoad(files.get(pos));
                        pos++;
                    }
                    break;
            }
        }
    };


    public void upImage(List<LocalMedia> result) {
        view.startLoading("上传中");
        // Starting a new batch discards the previous file list; URLs and ids already uploaded stay
        // in list and ids.
        files.clear();
        for (int i = 0; i < result.size(); i++) {
            // The compressed path is used, matching compress(true) in both picker setups.
            File file = new File(result.get(i).getCompressPath());
            files.add(file);
        }
        pos = 0;
        size = files.size();
        // Only the first upload starts here; each later one is started by the 6666 message that
        // follows a success.
        upLoad(files.get(0));
        pos++;
    }

    public void upLoad(File file) {
        Map<String, RequestBody> map = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        // The key carries the file name after a closing quote, so a part header written as
        // name="key" reads name="file"; filename="<name>".
        map.put("file\"; filename=\"" + file.getName(), requestBody);
        subscribe(apiService.fileUp(map), new ApiCallBack<FileBean>() {
            @Override
            public void onSuccess(FileBean data) {
                list.add(data.getData().getFILES_URL());
                ids.add(data.getData().getFILES_ID());
                // The next step goes through the handler instead of calling upLoad directly, so it
                // runs from the handler's message loop.
                Message message = new Message();
                message.what = 6666;
                handler.sendMessage(message);
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtils.toast(errorMsg);
                // A failure ends the chain because no 6666 is posted; later files are not
                // uploaded, and images uploaded earlier are still shown.
                view.stopLoading();
                view.setList(list, ids);
            }
        });
    }

}
