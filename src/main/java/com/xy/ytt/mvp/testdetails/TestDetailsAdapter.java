/*
 * Pager adapter that builds one page per question from the shared list. Each page shows its number
 * and the total, the question text, an answer hint that can be copied, and an answer box filled
 * from the shared map. The previous and next buttons do not move the pager themselves. They post
 * messages 1003 and 1004 with the page index to the activity's handler, which stores answers and
 * changes pages. The public pos field, together with getItemPosition, decides which pages are
 * rebuilt on notifyDataSetChanged.
 */
package com.xy.ytt.mvp.testdetails;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.xy.ytt.R;
import com.xy.ytt.mvp.createtest.TestBean;
import com.xy.ytt.utils.ToastUtils;
import com.xy.ytt.utils.Utils;

import java.util.List;
import java.util.Map;

public class TestDetailsAdapter extends PagerAdapter {

    private Context context;
    private List<TestBean> list;
    /**
     * Set by the activity to the page now shown, before it calls notifyDataSetChanged.
     */
    public int pos;
    private Map<String, String> map;
    private Handler handler;

    public TestDetailsAdapter(Context context, List<TestBean> list, Map<String, String> map, Handler handler) {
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
    public int getItemPosition(Object object) {
        // The tag is the position set in instantiateItem. The page at pos keeps its slot, and
        // every other page returns POSITION_NONE, so it is destroyed and inflated again with the
        // latest answers from map.
        int tag = (int) ((View) object).getTag();
        if (tag == pos) {
            return pos;
        } else {
            return POSITION_NONE;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching, because the view is added to the container at the end.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_testdetails, container, false);

        view.setTag(position);
        final TextView tvCurrent = view.findViewById(R.id.tv_current);
        final TextView tvTotal = view.findViewById(R.id.tv_total);
        final TextView tvContent = view.findViewById(R.id.tv_content);
        final EditText etAnswer = view.findViewById(R.id.et_answer);
        final TextView tvAnswer = view.findViewById(R.id.tv_answer);
        TextView tvTop = view.findViewById(R.id.tv_top);
        TextView tvNext = view.findViewById(R.id.tv_next);

        tvCurrent.setHint((position + 1) + "");
        tvTotal.setHint(list.size() + "");
        // Replaces the placeholder marker with a blank line to fill in and breaks the line before
        // a fixed phrase.
        tvContent.setText(list.get(position).getTITLE()
                .replace("|==yitiantian==|", ":________")
                .replace("可能会", ",\n可能会"));
        // The answer is stored as the hint with a label in front, and the long-press handler
        // strips that label again.
        tvAnswer.setHint("答案提示：" + list.get(position).getANSWER());

        // Shows a saved answer for this question, or clears the field, so a rebuilt page shows
        // what was typed before.
        if (!Utils.isEmpty(map.get(list.get(position).getCHECK_TITLE_ID()))) {
            etAnswer.setText(map.get(list.get(position).getCHECK_TITLE_ID()));
        } else {
            etAnswer.setText("");
        }
        tvAnswer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tvAnswer.getHint().toString().replace("答案提示：", ""));
                ToastUtils.toast("复制成功");
                // Returning false does not consume the long click.
                return false;
            }
        });
        etAnswer.setFocusable(true);//设置输入框可聚集
        etAnswer.setFocusableInTouchMode(true);//设置触摸聚焦
        etAnswer.requestFocus();//请求焦点

        if (position == 0) {
            // INVISIBLE hides the previous button on the first page but keeps its space in the
            // layout.
            tvTop.setVisibility(View.INVISIBLE);
        } else {
            tvTop.setVisibility(View.VISIBLE);
        }

        if (position == list.size() - 1) {
            // Only the label changes on the last page. The handler decides to submit because arg1
            // is the last index.
            tvNext.setText("提交");
        } else {
            tvNext.setText("下一题");
        }

        tvTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 1003;
                message.arg1 = position;
                handler.sendMessage(message);
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends nothing when Utils.isEmpty reports the field empty, so every 1004 message
                // carries an answer string.
                if (Utils.isEmpty(etAnswer)) {
                    ToastUtils.toast("请先填写答案");
                } else {
                    Message message = new Message();
                    message.what = 1004;
                    message.arg1 = position;
                    message.obj = etAnswer.getText().toString();
                    handler.sendMessage(message);
                }

            }
        });

        // The page must be added to the container and returned as its key, because
        // isViewFromObject compares the two by identity.
        container.addView(view);
        return view;
    }
}
