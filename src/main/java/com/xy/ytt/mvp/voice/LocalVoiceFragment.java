/*
 * Lists the recording files in a per-user directory under AppConfig.PCM_CACHE and handles play,
 * upload and delete for them. LocalVoiceAdapter posts row actions to handler, which stores the
 * chosen file in the shared field file. The inner presenter reads that field to upload the file,
 * then saves the returned URL as a record and marks the name as uploaded in VoiceTable. After a
 * delete or a successful save, the fragment casts its activity to DeviceVoiceActivity to refresh
 * the online list, so it must be hosted there.
 */
package com.xy.ytt.mvp.voice;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xy.ytt.R;
import com.xy.ytt.base.AppConfig;
import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BaseFragment;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.db.VoiceTable;
import com.xy.ytt.dialog.AllDialog;
import com.xy.ytt.dialog.PlayVoiceDialog;
import com.xy.ytt.dialog.VoiceDeleteDialog;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.ui.bean.FileBean;
import com.xy.ytt.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LocalVoiceFragment extends BaseFragment<LocalVoiceFragment.LocalVoicePresenter> implements EmptyView {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    private View rootView;
    /**
     * The file the current action applies to. handler sets it before opening a dialog or starting
     * an upload, and codes 9999 and 4001 and the presenter callbacks read it later, so a newer
     * action overwrites the target of a pending one.
     */
    private File file;
    private LocalVoiceAdapter adapter;
    /**
     * The same instance is given to the adapter; it is cleared and refilled in place, never
     * replaced, so the adapter sees each reload.
     */
    private List<File> list = new ArrayList<>();
    private File parentFile;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                file = (File) msg.obj;
                new PlayVoiceDialog(getActivity(), file).builder().show();
            }
            if (msg.what == 1002) {
                startLoading("上传中");
                file = (File) msg.obj;
                presenter.upLoad();
            }
            // A re-upload only opens a confirmation dialog that is given this handler; the upload
            // itself runs when code 9999 arrives.
            if (msg.what == 1004) {
                file = (File) msg.obj;
                new AllDialog(getActivity(), handler).builder("是否重新上传").show();
            }
            if (msg.what == 9999) {
                // Uploads whatever file was last stored, without reading msg.obj.
                startLoading("上传中");
                presenter.upLoad();
            }
            if (msg.what == 1003) {
                file = (File) msg.obj;
                // Only a file whose flag is "0" gets a confirmation dialog; any other file skips
                // straight to the 4001 delete path.
                if ("0".equals(VoiceTable.getInstance().queryUpload(file.getName()))) {
                    new VoiceDeleteDialog(getActivity(), handler).builder("未上传文件删除后将不可恢复").show();
                } else {
                    handler.sendEmptyMessage(4001);
                }
            }
            if (msg.what == 4001) {
                // Removes the file from disk and its VoiceTable row, then rebuilds list from a
                // fresh directory listing instead of removing a single entry, and updates the
                // empty view.
                file.delete();
                VoiceTable.getInstance().delete(file.getName());
                list.clear();
                File[] files = parentFile.listFiles();
                for (int i = 0; i < files.length; i++) {
                    list.add(files[i]);
                }
                adapter.notifyDataSetChanged();
                ifEmpty();
                ((DeviceVoiceActivity) (getActivity())).refreshOnline();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_devicevoice, null);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    protected LocalVoicePresenter createPresenter() {
        return new LocalVoicePresenter(this);
    }

    protected void initView() {
        // The directory is named by userId under PCM_CACHE and is created if missing, so it exists
        // before its files are listed.
        parentFile = new File(AppConfig.PCM_CACHE, MyApplication.getInstance().getStringValue("userId"));
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        // Row order follows File.listFiles, which guarantees no particular order.
        File[] fileArr = parentFile.listFiles();
        list.clear();
        for (int i = 0; i < fileArr.length; i++) {
            list.add(fileArr[i]);
        }
        adapter = new LocalVoiceAdapter(getActivity(), list, handler);
        listview.setAdapter(adapter);
        ifEmpty();
    }

    @Override
    public void startLoading(String msg) {
        loadingDialog.setTitle(msg);
        loadingDialog.show();
    }

    @Override
    public void stopLoading() {
        loadingDialog.dismiss();
    }

    /**
     * As an inner class, the presenter reads the fragment's file, adapter and activity directly,
     * so it always acts on the file most recently chosen in handler.
     */
    class LocalVoicePresenter extends BasePresenter<EmptyView> {

        public LocalVoicePresenter(EmptyView view) {
            attachView(view);
        }

        public void upLoad() {
            Map<String, RequestBody> bodyMap = new HashMap<>();
            RequestBody body = RequestBody.create(MediaType.parse("audio/*"), file);
            // the key carries the multipart filename attribute
            bodyMap.put("file\"; filename=\"" + file.getName(), body);
            // Success does not end the loading state; it chains into recordingSave with the
            // returned FILES_URL and the file name as REMARK. Only a failure at either step, or
            // success of the save, hides the loading dialog.
            subscribe(apiService.fileUp(bodyMap), new ApiCallBack<FileBean>() {
                @Override
                public void onSuccess(FileBean model) {
                    Map<String, String> map = new HashMap<>();
                    map.put("FILES_URL", model.getData().getFILES_URL());
                    map.put("REMARK", file.getName());
                    recordingSave(map);
                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.toast(msg);
                    view.stopLoading();
                }
            });
        }

        public void recordingSave(Map<String, String> map) {
            // Adds the DOCTOR_ID entry from the presenter's userId to the map built in upLoad.
            map.put("DOCTOR_ID", userId);
            subscribe(apiService.recordingSave(map), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean model) {
                    ToastUtils.toast("上传成功");
                    // Setting the flag to "1" makes the adapter draw the uploaded badge after
                    // notifyDataSetChanged; the online page is then reloaded so the new record
                    // appears there.
                    VoiceTable.getInstance().update(file.getName(), "1");
                    adapter.notifyDataSetChanged();
                    view.stopLoading();
                    ((DeviceVoiceActivity) (getActivity())).refreshOnline();
                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.toast(msg);
                    view.stopLoading();
                }
            });
        }

    }

    /**
     * Re-runs initView, which re-reads the directory into list and installs a new adapter.
     */
    public void refresh() {
        initView();
    }

    private void ifEmpty() {
        // Shows llEmpty in place of the list when there are no files; otherwise shows the list.
        if (list.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
        }
    }


}
