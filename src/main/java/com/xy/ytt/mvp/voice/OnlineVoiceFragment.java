/*
 * Lists the current user's server recordings in a paged list with pull-to-refresh and load-more,
 * and lets the user download, play or delete each row. The inner presenter requests pages and
 * deletions and writes the results straight into the fragment's list, currentPage and views. A
 * Handler dispatches row actions and download progress by message code. Its branches share the
 * voiceBean and file fields, so a finished download plays the file chosen by the latest 1001
 * message. initView must run first, since it sets parentFile and the adapter and starts the first
 * refresh.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.xy.ytt.R;
import com.xy.ytt.base.AppConfig;
import com.xy.ytt.base.BaseBean;
import com.xy.ytt.base.BaseFragment;
import com.xy.ytt.base.BasePresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.base.MyApplication;
import com.xy.ytt.db.VoiceTable;
import com.xy.ytt.dialog.PlayVoiceDialog;
import com.xy.ytt.dialog.VoiceDeleteDialog;
import com.xy.ytt.network.ApiCallBack;
import com.xy.ytt.utils.DownloadUtils;
import com.xy.ytt.utils.LogUtils;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineVoiceFragment extends BaseFragment<OnlineVoiceFragment.OnlineVoicePresenter> implements EmptyView, OnRefreshLoadMoreListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * The list is cleared and refilled in place, never reassigned, because the adapter was built
     * with this same reference.
     */
    private List<VoiceBean> list = new ArrayList<>();
    private OnLineVoiceAdapter adapter;
    /**
     * This is the next page that load-more requests. It starts at 1 and becomes 2 after each
     * successful refresh.
     */
    private int currentPage = 1;
    private View rootView;
    /**
     * These hold the row most recently acted on, which later messages (4001, 9000) read.
     */
    private VoiceBean voiceBean;
    private File parentFile;
    private File file;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_onlinevoice, null);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    protected OnlineVoicePresenter createPresenter() {
        return new OnlineVoicePresenter(this);
    }

    class OnlineVoicePresenter extends BasePresenter<EmptyView> {

        public OnlineVoicePresenter(EmptyView view) {
            attachView(view);
        }

        /**
         * The type argument picks the behaviour. "onRefresh" always requests page 1 and replaces
         * the list, while "onLoadMore" requests currentPage and appends to the list.
         */
        public void recordingSearch(String type) {
            int page = currentPage;
            if (type.equals("onRefresh")) {
                page = 1;
            }
            Map<String, String> map = new HashMap<>();
            map.put("currentPage", "" + page);
            map.put("showCount", AppConfig.SIZE);
            map.put("DOCTOR_ID", userId);
            subscribe(apiService.recordingSearch(map), new ApiCallBack<VoiceBean>() {
                @Override
                public void onSuccess(VoiceBean model) {
                    // The local list shadows the fragment field, so the field is reached through
                    // OnlineVoiceFragment.this.
                    int totalPage = model.getData().getTotalPage();
                    List<VoiceBean> list = model.getData().getRecording_list();
                    if (type.equals("onRefresh")) {
                        OnlineVoiceFragment.this.list.clear();
                        OnlineVoiceFragment.this.list.addAll(list);
                        // Page 1 was just loaded, so the next load-more must ask for page 2.
                        currentPage = 2;
                        setList();
                        view.stopLoading();
                    }
                    //上拉加载更多
                    if (type.equals("onLoadMore")) {
                        // The requested page is appended while it exists (currentPage <= totalPage); past the
                        // last page the footer shows that there is no more data.
                        if (currentPage <= totalPage) {
                            // For example, with totalPage 3: after a refresh, pages 2 and 3 are
                            // appended and currentPage rises to 4. The next request for page 4
                            // falls into the else branch and appends nothing.
                            currentPage++;
                            OnlineVoiceFragment.this.list.addAll(list);
                            setList();
                            view.stopLoading();
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }

                @Override
                public void onFail(String message) {
                    LogUtils.e("recordingSearch=" + message);
                    view.stopLoading();
                    ToastUtils.toast(message);
                }
            });
        }

        /**
         * After a successful delete the list is reloaded from page 1, so the removed row drops out
         * and paging restarts.
         */
        public void recordingDelete(String RECORDING_ID) {
            subscribe(apiService.recordingDelete(RECORDING_ID), new ApiCallBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean model) {
                    ToastUtils.toast("删除成功");
                    presenter.recordingSearch("onRefresh");
                }

                @Override
                public void onFail(String message) {
                    LogUtils.e("recordingDelete=" + message);
                    ToastUtils.toast(message);
                }
            });
        }
    }

    /**
     * Messages carry a code in what. For the row codes, arg1 is a position in list, so the list
     * must not change between posting and handling.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                voiceBean = list.get(msg.arg1);
                File target = new File(parentFile, voiceBean.getREMARK());
                // REMARK comes from the server and is used as a file name. Any name that resolves
                // outside the user's folder is refused before a File is kept.
                if (!isInsideFolder(parentFile, target)) {
                    ToastUtils.toast("下载失败");
                    return;
                }
                file = target;
                //判断本地是否存在
                if (Utils.isEmpty(VoiceTable.getInstance().queryFile(voiceBean.getREMARK()))) {
                    startLoading("下载中");
                    DownloadUtils.download(voiceBean.getFILES_URL(), file, handler);
                } else {
                    new PlayVoiceDialog(getActivity(), file).builder().show();
                }
            }
            if (msg.what == 1002) {
                voiceBean = list.get(msg.arg1);
                //判断本地是否存在
                if (Utils.isEmpty(VoiceTable.getInstance().queryFile(voiceBean.getREMARK()))) {
                    // When the recording is not stored locally, deletion first asks for
                    // confirmation. A locally stored one is deleted at once.
                    new VoiceDeleteDialog(getActivity(), handler).builder("此录音未下载到本地，删除后将无法重新下载").show();
                } else {
                    presenter.recordingDelete(voiceBean.getRECORDING_ID());
                }
            }
            if (msg.what == 4001) {
                // This uses the voiceBean kept by the earlier 1002 branch, so it only makes sense
                // after a row was chosen there.
                presenter.recordingDelete(voiceBean.getRECORDING_ID());
            }
            if (msg.what == 9000) {
                stopLoading();
                ToastUtils.toast("下载成功");
                String format = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                // Recording the name marks the file as local, which sends later 1001 messages
                // straight to playback.
                VoiceTable.getInstance().insert(voiceBean.getREMARK(), format, "1");
                adapter.notifyDataSetChanged();
                ((DeviceVoiceActivity) getActivity()).refreshLocal();
                //播放
                new PlayVoiceDialog(getActivity(), file).builder().show();
            }
            if (msg.what == 9001) {
                // msg.obj is shown as a percentage in the dialog title.
                loadingDialog.setTitle("下载中 " + msg.obj + "%");
            }
            if (msg.what == 9002) {
                stopLoading();
                ToastUtils.toast("下载失败");
            }
        }
    };

    /**
     * Both paths are made canonical, so ".." segments and links are resolved. For example, base
     * /c/u1 with child "../x" gives /c/x, which is rejected. Appending the separator keeps
     * /c/u10/a from matching base /c/u1.
     */
    private static boolean isInsideFolder(File base, File child) {
        try {
            String basePath = base.getCanonicalPath();
            String childPath = child.getCanonicalPath();
            return childPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    protected void initView() {
        // Each user's downloads go in a folder named after their id under the cache root. The
        // handler resolves every file against this folder.
        parentFile = new File(AppConfig.PCM_CACHE, MyApplication.getInstance().getStringValue("userId"));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter = new OnLineVoiceAdapter(getActivity(), list, handler);
        listview.setAdapter(adapter);
        presenter.recordingSearch("onRefresh");
    }

    @Override
    public void stopLoading() {
        // Both animations are ended because callers do not track which one is running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    public void setList() {
        adapter.notifyDataSetChanged();
        // The empty placeholder replaces the list whenever no rows are loaded.
        if (list.size() > 0) {
            listview.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        } else {
            listview.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.recordingSearch("onLoadMore");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.recordingSearch("onRefresh");
    }

    public void refresh() {
        presenter.recordingSearch("onRefresh");
    }

    @Override
    public void startLoading(String title) {

    }
    
}
