/*
 * Drives the consultation conclusion screen: it uploads picked or photographed images one at a
 * time, keeps their URLs and server file ids in two index-aligned lists, submits the conclusion
 * and syncs the case record. Dialogs, the image adapter and upload callbacks all report back
 * through the shared handler. Its message codes select choosing images, opening the camera or
 * gallery, deleting, syncing, finishing, or continuing the upload chain. Upload progress lives in
 * pos, size and files, so upImage must start a batch before a 6666 message is meaningful.
 */
package com.xy.ytt.mvp.meetingresult;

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
import com.xy.ytt.dialog.MeetingResultDialog;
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

public class MeetingResultPresenter extends BasePresenter<MeetingResultView> {

    /**
     * Image URLs and their file ids: index i in one matches index i in the other, so every add and
     * remove touches both.
     */
    private List<String> list = new ArrayList<>();
    private List<String> ids = new ArrayList<>();
    private Activity activity;
    /**
     * Consultation id, assigned by the activity and read by the 3001 sync message.
     */
    public String id;

    public MeetingResultPresenter(MeetingResultView view, Activity activity) {
        this.attachView(view);
        this.activity = activity;
    }


    /*处理各种消息*/
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                /*弹窗选择图片*/
                case 1111:
                    // Nine images is the cap: at nine or more, a toast is shown instead of the
                    // chooser dialog.
                    if (list.size() >= 9) {
                        ToastUtils.toast("最多上传九张图片");
                    } else {
                        ChooseImageDialog dialog = new ChooseImageDialog(activity, handler);
                        dialog.builder().show();
                    }
                    break;
                /*调用相机*/
                case 2001:
                    PictureSelector.create(activity)
                            .openCamera(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())// 设置图片加载引擎
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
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
                /*调用相册*/
                case 2002:
                    // 进入相册
                    PictureSelector.create(activity)
                            .openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .loadImageEngine(GlideEngine.createGlideEngine())// 设置图片加载引擎
                            .maxSelectNum(9 - list.size())// 最大图片选择数量
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .compress(true)// 是否压缩
                            .selectionMode(PictureConfig.MULTIPLE)// 多选
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                // Selection above is limited to 9 - list.size(), so with four
                                // images already uploaded at most five more can be picked. The
                                // whole selection then goes to upImage as one batch.
                                @Override
                                public void onResult(List<LocalMedia> result) {
                                    upImage(result);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                    break;
                /*删除图片*/
                case 9999:
                    // arg1 is the index of the image to drop. Removing it from both lists keeps
                    // them aligned before the screen refreshes.
                    list.remove(msg.arg1);
                    ids.remove(msg.arg1);
                    view.setList(list, ids);
                    break;
                /*同步病历*/
                case 3001:
                    consultationBindCases(id);
                    break;
                /*返回结果并关闭*/
                case 3002:
                    activity.setResult(1001);
                    activity.finish();
                    break;
                /*逐张上传，全部完成后刷新列表*/
                case 6666:
                    // Sent after each successful upload. pos counts the files already started, so
                    // when it equals size the last one has finished; otherwise the next file
                    // starts and pos advances.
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


    private int pos = 0, size;
    private List<File> files = new ArrayList<>();

    /*上传处理*/
    public void upImage(List<LocalMedia> result) {
        // Starts a batch: it collects each result's compressed file, resets the counter and
        // uploads the first file, and the rest follow through 6666 messages. With three files, f0
        // starts and pos becomes 1. Its success uploads f1 (pos 2), then f2 (pos 3), and the third
        // success finds pos equal to size and refreshes the screen.
        view.startLoading("上传中");
        files.clear();
        for (int i = 0; i < result.size(); i++) {
            File file = new File(result.get(i).getCompressPath());
            files.add(file);
        }
        pos = 0;
        size = files.size();
        upLoad(files.get(0));
        pos++;
    }

    public void upLoad(File file) {
        Map<String, RequestBody> map = new HashMap<>();
        // 创建 请求体：body  type--->MediaType.parse("image/*")
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        // The part key splices a filename attribute after the name file, so the uploaded part
        // carries the file's own name.
        map.put("file\"; filename=\"" + file.getName(), body);
        subscribe(apiService.fileUp(map), new ApiCallBack<FileBean>() {
            @Override
            public void onSuccess(FileBean data) {
                // The server's URL and id are appended together before signalling the handler,
                // keeping the two lists aligned.
                list.add(data.getData().getFILES_URL());
                ids.add(data.getData().getFILES_ID());
                Message message = new Message();
                message.what = 6666;
                handler.sendMessage(message);
            }

            @Override
            public void onFail(String msg) {
                // A failure ends the batch: files not yet uploaded are skipped, and the screen
                // shows whatever succeeded.
                ToastUtils.toast(msg);
                view.stopLoading();
                view.setList(list, ids);
            }
        });
    }

    /*诊断结果*/
    public void consultationResult(Map<String,String> map){
        subscribe(apiService.consultationResult(map), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                // The dialog gets the handler, so its choices come back as handler messages.
                new MeetingResultDialog(activity, handler).builder().show();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
                LogUtils.e(msg);
            }
        });
    }

    /*同步病历*/
    public void consultationBindCases(String id) {
        subscribe(apiService.consultationBindCases(id), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                // A successful sync closes the screen with result 1001, the same result the 3002
                // message sets.
                ToastUtils.toast("同步成功");
                activity.setResult(1001);
                activity.finish();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
                LogUtils.e(msg);
            }
        });
    }

}
