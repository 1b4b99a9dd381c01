/*
 * Builds one marking page per question, showing the title, its position out of the total, the
 * question text, the given answer from the details map and the reference answer. The colors of the
 * error and right buttons reflect the mark the answer map holds for that question. The adapter
 * does not change marks itself: each button click is posted to the activity's handler with the
 * page position. Because getItemPosition returns POSITION_NONE, every notifyDataSetChanged
 * rebuilds the pages, so a new mark shows up at once.
 */
package com.xy.ytt.mvp.testmarking;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.xy.ytt.R;
import com.xy.ytt.mvp.createtest.TestBean;
import com.xy.ytt.utils.Utils;

import java.util.List;
import java.util.Map;

public class TestMarkingAdapter extends PagerAdapter {
    private Context context;
    private List<TestBean> list;
    private Map<String, String> map;
    private Handler handler;
    /**
     * Public so the activity can pass in its own mark map; it is read but never written here.
     */
    public Map<String, String> answer;
    public String title;

    public TestMarkingAdapter(Context context, List<TestBean> list, Map<String, String> map, Handler handler) {
        this.context = context;
        this.list = list;
        this.map = map;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the inflated view itself, so identity comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_testmarking, container, false);
        view.setTag(position);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvCurrent = (TextView) view.findViewById(R.id.tv_current);
        TextView tvTotal = (TextView) view.findViewById(R.id.tv_total);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        TextView tvAnswer = (TextView) view.findViewById(R.id.tv_answer);
        TextView tvRightAnswer = (TextView) view.findViewById(R.id.tv_rightanswer);
        TextView tvTop = (TextView) view.findViewById(R.id.tv_top);

        TextView tvNext = (TextView) view.findViewById(R.id.tv_next);
        TextView tvError = (TextView) view.findViewById(R.id.tv_error);
        TextView tvRight = (TextView) view.findViewById(R.id.tv_right);
        tvTitle.setText(title);
        // Hints are one-based, so page 0 shows "1" against a total such as "10".
        tvCurrent.setHint(position + 1 + "");
        tvTotal.setHint(list.size() + "");
        // Swaps the placeholder token in the question text for a blank line of underscores and
        // breaks the line before the fixed phrase that follows it.
        tvContent.setText(list.get(position).getTITLE().replace("|==yitiantian==|", ":________").replace("可能会", ",\n可能会"));
        // Looks up the given answer by question id in the details map; a missing or empty value
        // shows an empty field.
        if (!Utils.isEmpty(map.get(list.get(position).getCHECK_TITLE_ID()))) {
            tvAnswer.setText(map.get(list.get(position).getCHECK_TITLE_ID()));
        } else {

            tvAnswer.setText("");
        }
        tvRightAnswer.setText(list.get(position).getANSWER());
        if (position == 0)
            tvTop.setVisibility(View.INVISIBLE);
        else
            tvTop.setVisibility(View.VISIBLE);
        // The last page labels its next button as submit; the activity treats a next click from
        // that page as a submit request.
        if (position == list.size() - 1) {
            tvNext.setText("提交");
        } else {
            tvNext.setText("下一题");
        }
        // Sets both buttons to their unmarked style first, so only the mark stored below changes
        // one of them.
        tvError.setTextColor(context.getResources().getColor(R.color.color_red));
        tvRight.setTextColor(context.getResources().getColor(R.color.color_theme));
        tvError.setBackground(context.getResources().getDrawable(R.drawable.a14_red));
        tvRight.setBackground(context.getResources().getDrawable(R.drawable.a14_blue));
        // Mark "0", stored by the right button, fills that button; mark "1", stored by the error
        // button, fills the error button.
        if ("0".equals(answer.get(list.get(position).getCHECK_TITLE_ID()))) {
            tvRight.setTextColor(context.getResources().getColor(R.color.white));
            tvRight.setBackground(context.getResources().getDrawable(R.drawable.theme_14));
        }
        if ("1".equals(answer.get(list.get(position).getCHECK_TITLE_ID()))) {
            tvError.setTextColor(context.getResources().getColor(R.color.white));
            tvError.setBackground(context.getResources().getDrawable(R.drawable.red_14));
        }
        // Posts code 1001 with this page's position; the position is captured when the page is
        // built, so it stays correct after the user swipes.
        tvError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 1001;
                message.arg1 = position;
                handler.sendMessage(message);
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 1002;
                message.arg1 = position;
                handler.sendMessage(message);
            }
        });

        // Code 1003 asks the activity to go one page back.
        tvTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 1003;
                message.arg1 = position;
                handler.sendMessage(message);
            }
        });

        // Code 1004 asks the activity to advance, or to submit when posted from the last page.
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 1004;
                message.arg1 = position;
                handler.sendMessage(message);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces ViewPager to drop and re-instantiate every page on each notify, so the highlight
        // and the refilled list are redrawn.
        return PagerAdapter.POSITION_NONE;
    }
}
