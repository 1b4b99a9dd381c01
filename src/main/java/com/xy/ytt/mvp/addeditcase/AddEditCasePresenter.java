/*
 * Posts the finished case form to the server, reacts to choices delivered as Handler messages, and
 * uploads chosen images one at a time. Two lists hold the URL and the id of each uploaded image at
 * the same index. Every add, removal or reset touches both lists and then passes them to the view
 * through setList. A batch upload is started by upImage and advanced by message 6666 after each
 * success. Because the batch uses the shared pos, size and files fields, only one batch should run
 * at a time.
 */
package com.xy.ytt.mvp.addeditcase;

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

public class AddEditCasePresenter extends BasePresenter<AddEditCaseView> {
    /**
     * Activity used to open the picker and the dialog, and after a save to set the result and
     * finish.
     */
    private Activity context;
    private List<String> list = new ArrayList<>();//已上传图片地址
    /**
     * Server ids of the uploaded images, kept index-aligned with list.
     */
    private List<String> ids = new ArrayList<>();

    public AddEditCasePresenter(AddEditCaseView view, Activity context) {
        attachView(view);
        this.context = context;
    }

    /**
     * Copies the given entries into this presenter's own lists, so later changes to the caller's
     * lists do not reach it. Both inputs should be the same length to keep the lists aligned.
     */
    public void setList(List<String> list, List<String> ids) {
        this.list.clear();
        this.list.addAll(list);
        this.ids.clear();
        this.ids.addAll(ids);
    }

    /**
     * Adds the doctor id from the inherited userId, overwriting any DOCTOR_ID already in params.
     * On success it reports result code 1001 to the calling activity and closes this one. On
     * failure it shows and logs the error and stops the loading indicator, leaving the screen
     * open.
     */
    public void casesSave(Map<String, String> params) {
        params.put("DOCTOR_ID", userId);
        subscribe(apiService.casesSave(params), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean model) {
                ToastUtils.toast("保存成功");
                context.setResult(1001);
                context.finish();
            }

            @Override
            public void onFail(String error) {
                ToastUtils.toast(error);
                LogUtils.e(error);
                view.stopLoading();
            }
        });
    }

    /**
     * One Handler dispatches every message code. Codes 4001 to 4003 and 5001 to 5003 each set one
     * fixed sex or marriage label, or clear it. The dialog built under 1111 is given this same
     * handler.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4001:
                    view.setSex("男");
                    break;
                case 4002:
                    view.setSex("女");
                    break;
                case 4003:
                    view.setSex("");
                    break;

                case 5001:
                    view.setMarriage("已婚");
                    break;
                case 5002:
                    view.setMarriage("未婚");
                    break;
                case 5003:
                    view.setMarriage("");
                    break;
                case 1111:
                    // Nine images is the cap: with nine already uploaded, the chooser is not
                    // opened at all.
                    if (list.size() >= 9) {
                        ToastUtils.toast("最多上传九张图片");
                        return;
                    }
                    ChooseImageDialog dialog = new ChooseImageDialog(context, handler);
                    dialog.builder().show();
                    break;
                case 2001://拍照
                    // The result goes straight to upImage, which reads each item's compressed
                    // path, so this relies on compression being on.
                    PictureSelector
                            .create(context)
                            .openCamera(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .minimumCompressSize(100)
                            .compress(true)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {

                                @Override
                                public void onResult(List<LocalMedia> localMediaList) {
                                    upImage(localMediaList);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                    break;
                case 2002://图库
                    PictureSelector
                            .create(context)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .maxSelectNum(9 - list.size())
                            .minimumCompressSize(100)
                            .compress(true)
                            .selectionMode(PictureConfig.MULTIPLE)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {

                                @Override
                                public void onResult(List<LocalMedia> localMediaList) {
                                    upImage(localMediaList);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                    break;

                // arg1 is an int, so remove(int) deletes by index rather than by value. Both lists
                // drop the same index to stay aligned.
                case 9999:
                    list.remove(msg.arg1);
                    ids.remove(msg.arg1);
                    view.setList(list, ids);
                    break;

                case 6666:
                    // Example with three files: upImage sends files[0] and sets pos to 1. Each
                    // success posts 6666, which sends files[1] (pos becomes 2) and then files[2]
                    // (pos becomes 3). The third 6666 finds pos equal to size and ends the batch.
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
    /**
     * Upload cursor shared by upImage and case 6666: pos is the index of the next file to send and
     * size is the batch length.
     */
    private int pos = 0;
    private int size;
    private List<File> files = new ArrayList<>();

    /**
     * Replaces any previous batch in files, resets the cursor and sends only the first file. The
     * rest are sent one after another from the handler, so results are appended in selection
     * order.
     */
    public void upImage(List<LocalMedia> list) {
        view.startLoading("上传中");
        files.clear();
        for (int i = 0; i < list.size(); i++) {
            File file = new File(list.get(i).getCompressPath());
            files.add(file);
        }
        pos = 0;
        size = files.size();
        upLoad(files.get(0));
        pos++;
    }

    /**
     * The part key closes the name with a quote and appends a filename attribute, so a form-data
     * header built around it carries the file's name. On success the returned URL and id are
     * appended together and 6666 is posted to continue the batch. On failure the chain stops, and
     * the images already uploaded stay in the lists and are shown.
     */
    public void upLoad(File file) {
        Map<String, RequestBody> map = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        map.put("file\"; filename=\"" + file.getName(), requestBody);
        subscribe(apiService.fileUp(map), new ApiCallBack<FileBean>() {
            @Override
            public void onSuccess(FileBean model) {
                list.add(model.getData().getFILES_URL());
                ids.add(model.getData().getFILES_ID());
                Message message = new Message();
                message.what = 6666;
                handler.sendMessage(message);
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
                view.stopLoading();
                view.setList(list, ids);
            }
        });
    }
}
