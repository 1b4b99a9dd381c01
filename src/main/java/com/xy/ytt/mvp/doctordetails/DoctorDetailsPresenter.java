/*
 * Backs a doctor's profile edit screen. Its Handler turns message codes into actions: 2001 and
 * 2002 open the camera or a single-pick gallery for a square-cropped image, and 4001 to 4003 push
 * a sex value into the view. A picked crop goes through upImage and then upLoad, and the returned
 * file URL is handed to the view with setHead. doctorEdit sends the edited fields together with
 * the current user id and, on success, closes the activity with result 1001.
 */
package com.xy.ytt.mvp.doctordetails;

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
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.bean.FileBean;
import com.xy.ytt.utils.GlideEngine;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DoctorDetailsPresenter extends BasePresenter<DoctorDetailsView> {
    private Activity context;
    /**
     * The Handler is built on the thread whose Looper is current when the presenter is created, so
     * messages are handled there. Codes not listed below are ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2001:
                    // Camera capture is cropped to 1:1, so upImage later reads the crop through
                    // getCutPath rather than the original file.
                    PictureSelector.create(context)
                            .openCamera(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                            .minimumCompressSize(100)
                            .compress(true)
                            .enableCrop(true)
                            .withAspectRatio(1, 1)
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
                    // The gallery uses the same crop and compress settings but allows only one
                    // pick, which matches upImage reading only the first item.
                    PictureSelector.create(context)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .minimumCompressSize(100)
                            .compress(true)
                            .enableCrop(true)
                            .withAspectRatio(1, 1)
                            .selectionMode(PictureConfig.SINGLE)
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
                // Codes 4001 and 4002 map to male and female. Code 4003 clears the value with an
                // empty string.
                case 4001:
                    view.setSex("男");
                    break;
                case 4002:
                    view.setSex("女");
                    break;
                case 4003:
                    view.setSex("");
                    break;
            }
        }
    };

    public DoctorDetailsPresenter(DoctorDetailsView view, Activity context) {
        attachView(view);
        this.context = context;
    }

    /**
     * @param item
     * @description ：医生信息修改保存
     */
    public void doctorEdit(Map<String, String> item) {
        // This writes the doctor id into the caller's own map, so the caller sees the added
        // DOCTOR_ID entry after the call.
        item.put("DOCTOR_ID", userId);
        subscribe(apiService.doctorEdit(item), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean item) {
                // Loading is dismissed on both the success path and the failure path.
                view.stopLoading();
                ToastUtils.toast("保存成功");
                // setResult runs before finish so that result code 1001 reaches the screen that
                // opened this activity and can tell it the profile was saved.
                context.setResult(1001);
                context.finish();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
                LogUtils.e(msg);
                view.stopLoading();
            }
        });
    }

    /**
     * Shows the uploading dialog, then uploads the cropped file of the first selected item. The
     * list must hold at least one item, because get(0) is read without a check.
     */
    public void upImage(List<LocalMedia> list) {
        view.startLoading("上传中");
        String cutPath = list.get(0).getCutPath();
        File file = new File(cutPath);
        upLoad(file);
    }


    /**
     * @param file
     * @description ：上传图片
     */
    public void upLoad(File file) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);

        // The key embeds quotes so that, once it is placed inside a quoted part name, it also
        // carries a filename. For example, a.jpg gives the key file"; filename="a.jpg.
        params.put("file\"; filename=\"" + file.getName(), body);
        subscribe(apiService.fileUp(params), new ApiCallBack<FileBean>() {
            @Override
            public void onSuccess(FileBean item) {
                // On success only the head image URL is passed on to the view.
                view.setHead(item.getData().getFILES_URL());
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
                view.stopLoading();
            }
        });
    }


}
