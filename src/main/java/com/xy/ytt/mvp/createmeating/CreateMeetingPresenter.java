/*
 * Backs the create-meeting screen by saving the meeting and by handling image choosing and
 * uploading for the grid. It owns two parallel lists, uploaded image URLs and file ids, where
 * index i of one matches index i of the other, and pushes them to the view with setList. Uploads
 * go one file at a time: upImage queues the files and sends the first, each success posts 6666 to
 * handler, and handler sends the next one until pos reaches size. The same handler takes the
 * grid's add and delete messages and the camera or gallery choice.
 */
package com.xy.ytt.mvp.createmeating;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.dialog.ChooseImageDialog;
import com.xy.ytt.mvp.meetingdetails.MeetingBean;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.activity.CreateMeetingSuccessActivity;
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

public class CreateMeetingPresenter extends BasePresenter<CreateMeetingView> {
    /**
     * The success screen is started through this activity, so its result returns to
     * CreateMeetingActivity.onActivityResult.
     */
    private Activity activity;
    private List<String> list = new ArrayList<>();
    private List<String> ids = new ArrayList<>();

    public CreateMeetingPresenter(Activity activity, CreateMeetingView view) {
        attachView(view);
        this.activity = activity;
    }

    public void consultationSave(Map<String, String> map) {
        subscribe(apiService.consultationSave(map), new ApiCallBack<MeetingBean>() {
            @Override
            public void onSuccess(MeetingBean model) {
                view.stopLoading();
                Intent intent = new Intent(activity, CreateMeetingSuccessActivity.class);
                intent.putExtra("id", model.getData().getCONSULTATION_ID());
                // CreateMeetingActivity.onActivityResult watches for request code 1001.
                activity.startActivityForResult(intent, 1001);
            }

            @Override
            public void onFail(String msg) {
                view.stopLoading();
                ToastUtils.toast(msg);
                LogUtils.e(msg);
            }
        });
    }

    //上传选中的图片
    public void upImage(List<LocalMedia> list) {
        view.startLoading("上传中");
        files.clear();
        // files, pos and size are reset on each call, so a new batch restarts the queue, while the
        // URL and id lists keep earlier uploads.
        for (int i = 0; i < list.size(); i++) {
            File file = new File(list.get(i).getCompressPath());
            files.add(file);
        }
        pos = 0;
        size = files.size();
        // Only the first file is sent here. With three files: send 0 and pos becomes 1; a success
        // sends 1 and pos becomes 2; a success sends 2 and pos becomes 3; the last success finds
        // pos equal to size and ends the batch.
        upLoad(files.get(0));
        pos++;
    }

    private int pos = 0, size;
    private List<File> files = new ArrayList<>();

    //文件上传
    public void upLoad(File file) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        // The key closes the part name and adds a filename attribute, so the multipart header
        // carries the file's own name.
        params.put("file\"; filename=\"" + file.getName(), requestFile);
        subscribe(apiService.fileUp(params), new ApiCallBack<FileBean>() {
            @Override
            public void onSuccess(FileBean model) {
                // URL and id are appended together, which keeps the two lists aligned.
                list.add(model.getData().getFILES_URL());
                ids.add(model.getData().getFILES_ID());
                // The next upload starts from a posted message rather than here, so the caller's
                // pos++ has already run when it is handled.
                Message message = new Message();
                message.what = 6666;
                handler.sendMessage(message);
            }

            @Override
            public void onFail(String msg) {
                // A failure stops the chain: later files are not sent, and the images uploaded so
                // far are still shown.
                ToastUtils.toast(msg);
                view.stopLoading();
                view.setList(list, ids);
            }
        });
    }

    /**
     * Messages are handled one at a time on this handler's thread, which the upload chain relies
     * on to advance pos before the next 6666 is read.
     */
    public Handler handler = new Handler() {//点击图片事件
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1111://加号点击事件
                    // The nine-image limit counts uploaded images only.
                    if (list.size() >= 9) {
                        ToastUtils.toast("最多上传九张图片");
                    } else
                        new ChooseImageDialog(activity, handler).builder().show();
                    break;
                case 2001:
                    PictureSelector.create(activity)
                            .openCamera(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .compress(true)// 是否压缩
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
                    // The gallery allows only the remaining slots: with four images uploaded, up
                    // to five more can be chosen.
                    PictureSelector.create(activity)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                            .maxSelectNum(9 - list.size())// 最大图片选择数量
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .compress(true)// 是否压缩
                            .selectionMode(PictureConfig.MULTIPLE)//设置多选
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
                case 9999://删除点击事件
                    // arg1 is an int, so remove(int) deletes by position, and removing the same
                    // index from both lists keeps them aligned.
                    list.remove(msg.arg1);
                    ids.remove(msg.arg1);
                    view.setList(list, ids);
                    break;
                case 6666:
                    // pos counts files already sent, so pos == size means the last upload has just
                    // succeeded.
                    if (pos == size) {
                        view.stopLoading();
                        view.setList(list, ids);//上传完毕
                    } else {
                        upLoad(files.get(pos));
                        pos++;
                    }
                    break;
            }
        }
    };
}
