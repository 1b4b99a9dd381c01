/*
 * Runs the case-record screen's network work: saving or deleting a record and uploading picked
 * images. Messages reaching the Handler pick a step: camera, gallery, the choose-image dialog,
 * sending the next file, or removing an image. Uploaded URLs and file ids build up in two paired
 * lists capped at nine, and the view gets them after each batch or removal. upImage starts a
 * batch, and every successful upload posts 6666 to send the next file until pos reaches size.
 */
package com.xy.ytt.mvp.caserecord;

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
import com.xy.ytt.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CaseRecordPresenter extends BasePresenter<CaseRecordView> {
    //多图片上传
    private int size;
    /**
     * Index i of list pairs with index i of ids, which removal by msg.arg1 relies on.
     */
    private List<String> list = new ArrayList<>();
    private List<String> ids = new ArrayList<>();
    /**
     * pos is the index of the next file to send; size is the batch's file count.
     */
    private int pos = 0;
    private List<File> files = new ArrayList<>();
    private Activity context;

    public CaseRecordPresenter(CaseRecordView view, Activity context) {
        attachView(view);
        this.context = context;
    }

    /**
     * Copies the contents in, so later uploads append to these and the nine-image limit counts
     * them.
     */
    public void setList(List<String> list, List<String> ids) {
        this.list.clear();
        this.list.addAll(list);
        this.ids.clear();
        this.ids.addAll(ids);
    }

    public void courseSave(Map<String, String> map) {
        subscribe(apiService.courseSave(map), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                ToastUtils.toast("保存成功");
                // The result code is set before finish so the calling screen receives it.
                context.setResult(1001);
                context.finish();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
            }
        });
    }

    public void courseDelete(String id) {
        subscribe(apiService.courseDelete(id), new ApiCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                ToastUtils.toast("删除成功");
                context.setResult(1001);
                context.finish();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
            }
        });
    }

    /**
     * The no-argument Handler binds to the Looper of the thread building the presenter.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2001:
                    PictureSelector.create(context)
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
                case 2002:
                    // Selection is capped at the free slots: with 6 images held, at most 3 can be
                    // picked.
                    PictureSelector.create(context)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .maxSelectNum(9 - list.size())
                            .minimumCompressSize(100)
                            .compress(true)
                            .selectionMode(PictureConfig.MULTIPLE)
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
                    // The dialog opens only below nine images and is given this handler.
                    if (list.size() >= 9) {
                        ToastUtils.toast("最多上传九张图片");
                    } else {
                        ChooseImageDialog dialog = new ChooseImageDialog(context, handler).builder();
                        dialog.show();
                    }
                    break;
                case 6666:
                    // For three files, upImage sends file 0 and sets pos to 1. Each success posts
                    // 6666, sending file 1 (pos 2), then file 2 (pos 3), and the next 6666 finds
                    // pos equal to size and ends the batch.
                    if (pos == size) {
                        view.stopLoading();
                        view.setList(list, ids);
                    } else {
                        upLoad(files.get(pos));
                        pos += 1;
                    }
                    break;
                case 9999:
                    // Removing the same index from both lists keeps URLs and ids paired; arg1 is
                    // an int, so remove(int) deletes by position.
                    list.remove(msg.arg1);
                    ids.remove(msg.arg1);
                    view.setList(list, ids);
                    break;
            }
        }
    };

    public void upImage(List<LocalMedia> result) {
        view.startLoading("上传中");
        files.clear();
        for (int i = 0; i < result.size(); i++) {
            // The compressed path is read to match compress(true) in both picker calls.
            File file = new File(result.get(i).getCompressPath());
            files.add(file);
        }
        pos = 0;
        size = files.size();
        // Only the first file is sent here; the rest follow one at a time from 6666 messages, so
        // uploads never overlap.
        upLoad(files.get(0));
        pos += 1;
    }

    public void upLoad(File file) {
        Map<String, RequestBody> map = new HashMap<>();
        RequestBody image = RequestBody.create(MediaType.parse("image/*"), file);
        // The key injects the file name into the part header: a.jpg yields file"; filename="a.jpg,
        // sending part name file with that filename.
        map.put("file" + "\"; filename=\"" + file.getName(), image);
        subscribe(apiService.fileUp(map), new ApiCallBack<FileBean>() {
            @Override
            public void onSuccess(FileBean bean) {
                list.add(bean.getData().getFILES_URL());
                ids.add(bean.getData().getFILES_ID());
                // Posting instead of calling upLoad directly runs the next step on the handler's
                // thread, after this callback returns.
                Message msg = new Message();
                msg.what = 6666;
                handler.sendMessage(msg);
            }

            @Override
            public void onFail(String msg) {
                // A failure ends the chain. Later files are not sent, and images already uploaded
                // stay in list and ids and are passed to the view.
                ToastUtils.toast(msg);
                view.stopLoading();
                view.setList(list, ids);
            }
        });
    }
}
