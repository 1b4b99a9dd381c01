/*
 * Base screen for the MVP activities: it creates the presenter before super.onCreate, paints a
 * white status bar with dark icons, warns when offline, and registers itself in MyApplication's
 * activity list, removing itself and detaching the presenter on destroy. The layout-id forms of
 * setContentView wrap the layout in root_layout: the untitled form hides the head area, while the
 * titled form inflates head_layout and wires its buttons to back(), doing() and doingTwo() before
 * initView(). Subclasses supply createPresenter() and initView() and may override createHeadView()
 * for a custom title bar.
 */
package com.xy.ytt.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;

import butterknife.ButterKnife;

import com.xy.ytt.R;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;
import com.xy.ytt.view.LoadingDialog;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    protected P presenter;
    public Context context;
    private LinearLayout headParent;
    private LinearLayout bodyParent;
    private ImageView backView;
    private TextView titleView;
    private TextView doingView;
    private TextView twoView;
    private ImageView img_pic;
    private ImageView img_pic_two;
    public LoadingDialog loadingDialog;
    public Window window;

    /**
     * Read once when the activity is constructed; it is "" when unset and does not follow later
     * changes to the stored userId.
     */
    public String userId = MyApplication.getInstance().getStringValue("userId");

    /**
     * Shared MATCH_PARENT params, used both for the body view and for the head view added into
     * root_layout.
     */
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate() and before context is assigned, so createPresenter() must
        // not depend on views or on that field; a null result is tolerated by onDestroy.
        presenter = createPresenter();
        context = this;
        super.onCreate(savedInstanceState);
        window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        // White has luminance 1.0, so this always takes the light-status-bar branch, giving dark
        // icons on the white bar.
        if (ColorUtils.calculateLuminance(Color.WHITE) >= 0.5) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // A result of -1 is treated as no connection; the toast only warns and the activity still
        // opens.
        if (Utils.getNetWorkState(this) == -1) {
            ToastUtils.toast("网络未连接");
        }
        loadingDialog = new LoadingDialog(this);
        // Registering here and removing in onDestroy keeps MyApplication's list matched to live
        // activities, which getFrontActivity and removeAllActivity depend on.
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter drop its view reference when the screen dies; skipped when
        // createPresenter returned null.
        MyApplication.getInstance().removeActivity(this);
        if (presenter != null)
            presenter.detachView();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Head is hidden and createHeadView is never called on this path, so the head view fields
        // stay null and onAfterSetContentView must not run here.
        setContentViewNoTitle(View.inflate(this, layoutResID, null));
        // Binding happens after the wrapper is attached so ButterKnife finds views inside it, and
        // initView() then sees bound fields.
        ButterKnife.bind(this);
        initView();
    }

    public void setContentView(int layoutResID, String titleText) {
        // Order matters: head built, fields bound, head buttons wired, then initView(), so
        // subclasses can change head widgets in initView.
        setContentView(View.inflate(this, layoutResID, null), titleText);
        ButterKnife.bind(this);
        onAfterSetContentView();
        initView();
    }

    /**
     * 在setContentView()，initView()调用之间执行
     * 可以使用ButterKnife
     */
    protected void onAfterSetContentView() {
        // The text button and first image both call doing(), and both second buttons call
        // doingTwo(), so one override covers whichever widget is shown; these fields come from
        // createHeadView and are null if an override skips assigning them.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        doingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doing();
            }
        });
        twoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doingTwo();
            }
        });
        img_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doing();
            }
        });
        img_pic_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doingTwo();
            }
        });
    }

    /**
     * Default back action just finishes the activity; override to intercept it.
     */
    public void back() {
        finish();
    }

    /**
     * 右侧按钮
     */
    public void doing() {

    }
    /**
     * Hook for the second right-hand head button; does nothing unless overridden.
     */
    public void doingTwo() {

    }

    /**
     * Called from onCreate before super.onCreate; may return null.
     */
    protected abstract P createPresenter();

    /**
     * Called after the content view is set and ButterKnife has bound fields.
     */
    protected abstract void initView();

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    /**
     * 为这个View包裹带标题栏的父容器
     */
    public void setContentView(View view, String titleText) {
        // create ContentView
        View parentView = View.inflate(this, R.layout.root_layout, null);
        // Every call inflates a fresh root_layout and replaces headParent and bodyParent, so
        // getHeadParent returns the latest wrapper.
        headParent = (LinearLayout) parentView
                .findViewById(R.id.root_layout_head);
        bodyParent = (LinearLayout) parentView.findViewById(R.id.root_layout_body);

        // build headView
        buildHeadView(headParent, titleText);

        bodyParent.addView(view, params);

        // Goes straight to AppCompatActivity, bypassing this class's setContentView overrides.
        super.setContentView(parentView);
    }

    public void setContentViewNoTitle(View view) {
        View parentView = View.inflate(this, R.layout.root_layout, null);
        headParent = (LinearLayout) parentView
                .findViewById(R.id.root_layout_head);
        bodyParent = (LinearLayout) parentView.findViewById(R.id.root_layout_body);
        headParent.setVisibility(View.GONE);

        bodyParent.addView(view, params);

        super.setContentView(parentView);
    }

    private void buildHeadView(LinearLayout headParent, String titleText) {
        // A null head view from an override hides the head container instead of leaving an empty
        // strip.
        View headView = createHeadView(titleText);
        if (headView != null) {
            headParent.setVisibility(View.VISIBLE);
            headParent.addView(headView, params);
        } else {
            headParent.setVisibility(View.GONE);
        }
    }

    /**
     * 如果子类要使用 自定义HeadView 请复写此方法
     */
    public View createHeadView(String titleText) {
        // create HeadView
        View headview = View.inflate(this, R.layout.head_layout, null);
        backView = headview.findViewById(R.id.back);
        titleView = headview.findViewById(R.id.title);
        doingView = headview.findViewById(R.id.doing);
        twoView = headview.findViewById(R.id.doing_two);
        img_pic = headview.findViewById(R.id.img_pic);
        img_pic_two = headview.findViewById(R.id.img_pic_two);
        titleView.setText(titleText);
        return headview;
    }

    public ImageView getBackView() {
        return backView;
    }

    public ImageView getImg_pic() {
        return img_pic;
    }

    public ImageView getImg_pic_two() {
        return img_pic_two;
    }

    public TextView getDoingView() {
        return doingView;
    }

    public TextView getTwoView() {
        return twoView;
    }

    public LinearLayout getHeadParent() {
        return headParent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * setToDefaults gives fontScale 1.0, and pushing that into the resources on every call keeps
     * text at its default size whatever the system font setting.
     */
    @Override
    public Resources getResources() {
        // 禁止app字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();//设置默认
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

}
