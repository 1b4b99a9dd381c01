/*
 * Builds one pager page per question, showing the question text, the given and correct answers,
 * and a right or wrong badge. The page data comes from the list and maps the activity passes in
 * and keeps filling. Each page's previous and next buttons send the page position to the
 * activity's handler. The handler moves the pager and sets pos, and getItemPosition then uses pos
 * to decide which pages are rebuilt.
 */
package com.xy.ytt.mvp.mytestdetails;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.xy.ytt.R;
import com.xy.ytt.mvp.createtest.TestBean;
import com.xy.ytt.utils.Utils;

import java.util.List;
import java.util.Map;

public class MyTestDetailsAdapter extends PagerAdapter {

    private List<TestBean> list;
    /**
     * Given answers keyed by question id; a missing or empty entry is shown as a blank answer.
     */
    private Map<String, String> map;
    /**
     * Marks keyed by question id; every question shown must have an entry here.
     */
    public Map<String, String> answer;
    public String title;
    private Context context;
    private Handler handler;
    /**
     * Index of the current page, kept up to date by the activity.
     */
    public int pos;

    public MyTestDetailsAdapter(Context context, List<TestBean> list, Map<String, String> map, Handler handler) {
        this.context = context;
        this.list = list;
        this.map = map;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    // only the current page is kept; all others are recreated on notifyDataSetChanged
    @Override
    public int getItemPosition(@NonNull Object object) {
        // The tag set in instantiateItem holds the page position.
        int index = (int) ((View) object).getTag();
        if (index == pos) {
            // Returning pos, which equals the page's own index here, keeps that page where it is.
            return pos;
        } else {
            return POSITION_NONE;
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater lif = LayoutInflater.from(context);
        View view = lif.inflate(R.layout.item_mytestdetails, container, false);
        // getItemPosition reads this tag back.
        view.setTag(position);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_current = view.findViewById(R.id.tv_current);
        TextView tv_total = view.findViewById(R.id.tv_total);
        TextView tv_content = view.findViewById(R.id.tv_content);
        TextView tv_answer = view.findViewById(R.id.tv_answer);
        TextView tv_rightanswer = view.findViewById(R.id.tv_rightanswer);
        TextView tv_top = view.findViewById(R.id.tv_top);
        TextView tv_next = view.findViewById(R.id.tv_next);
        ImageView img_status = view.findViewById(R.id.img_status);
        TextView tv_status = view.findViewById(R.id.tv_status);
        tv_title.setText(title);
        // The page counters are set as hints rather than as text.
        tv_current.setHint("" + (position + 1));
        tv_total.setHint("" + list.size());
        // The marker in the question text becomes a fill-in blank, and a comma and line break are
        // inserted before each occurrence of the second phrase.
        tv_content.setText(list.get(position).getTITLE()
                .replace("|==yitiantian==|", ":________")
                .replace("可能会", ",\n可能会"));
        if (!Utils.isEmpty(map.get(list.get(position).getCHECK_TITLE_ID()))) {
            tv_answer.setText(map.get(list.get(position).getCHECK_TITLE_ID()));
        } else {
            tv_answer.setText("");
        }
        tv_rightanswer.setText(list.get(position).getANSWER());
        // The first page hides "previous" and the last page hides "next"; with a single question
        // both are hidden.
        if (position == 0) {
            tv_top.setVisibility(View.INVISIBLE);
        } else {
            tv_top.setVisibility(View.VISIBLE);
        }
        if (position == list.size() - 1) {
            tv_next.setVisibility(View.INVISIBLE);
        } else {
            tv_next.setVisibility(View.VISIBLE);
        }

        // A question id absent from answer makes get() return null and throws here. "0" selects
        // the right icon with the theme colour; any other value selects the error icon in red.
        if (answer.get(list.get(position).getCHECK_TITLE_ID()).equals("0")) {
            img_status.setImageResource(R.drawable.check_right);
            tv_status.setText("正确");
            tv_status.setTextColor(context.getResources().getColor(R.color.color_theme));
        } else {
            img_status.setImageResource(R.drawable.check_error);
            tv_status.setText("错误");
            tv_status.setTextColor(context.getResources().getColor(R.color.color_red));
        }

        tv_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 1003;
                // position is captured per page, so arg1 always names the page the button sits on.
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 1004;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });

        // The page view itself is the key object, which isViewFromObject matches by identity.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
