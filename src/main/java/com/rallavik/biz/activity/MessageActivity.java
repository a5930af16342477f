/*
 * Hosts four message pages behind four tab labels, each with a count badge beside it. initData
 * pairs tab i, badge i and fragment i, and takes each page title from its tab text. It also
 * recolors the tabs when the page changes. The static instance lets other code reach
 * showMessageNum, which sets or hides all four badges in one call.
 */
package com.rallavik.biz.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rallavik.biz.R;
import com.rallavik.biz.adapter.PagerAdapter;
import com.rallavik.biz.fragment.MessageComplainFragment;
import com.rallavik.biz.fragment.MessageEvaluationFragment;
import com.rallavik.biz.fragment.MessageOrderFragment;
import com.rallavik.biz.fragment.MessageSystemFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心: order, evaluation, complaint and system messages in four tabs, each tab with its
 * unread count as its fragments report it.
 */
public class MessageActivity extends BaseActivity {

    /**
     * Set in onCreate to the latest created screen, so showMessageNum can be called from outside.
     */
    public static MessageActivity instance;

    private ViewPager viewPager;
    private TextView[] tabs;
    /**
     * One badge per tab, in the same order as tabs.
     */
    private TextView[] nums;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        instance = this;
        initData();
    }

    private void initData() {
        ((TextView) findViewById(R.id.title_name)).setText(R.string.消息中心);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tabs = new TextView[]{(TextView) findViewById(R.id.text1), (TextView) findViewById(R.id.text2),
                (TextView) findViewById(R.id.text3), (TextView) findViewById(R.id.text4)};
        nums = new TextView[]{(TextView) findViewById(R.id.num1), (TextView) findViewById(R.id.num2),
                (TextView) findViewById(R.id.num3), (TextView) findViewById(R.id.num4)};
        viewPager = (ViewPager) findViewById(R.id.message_viewpager);

        fragments.add(new MessageOrderFragment());
        fragments.add(new MessageEvaluationFragment());
        fragments.add(new MessageComplainFragment());
        fragments.add(new MessageSystemFragment());
        for (int i = 0; i < tabs.length; i++) {
            titleList.add(tabs[i].getText().toString());
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
        }

        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragments, titleList));
        // Three off-screen pages plus the current one keep all four fragments created and alive.
        // Every tab can then load its messages without being visited.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTabTitleColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // onPageSelected is not fired for the opening page, so the first tab is colored here.
        setTabTitleColor(0);
    }

    private void setTabTitleColor(int k) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(ContextCompat.getColor(this, k == i ? R.color.theme_color : R.color.black));
        }
    }

    /**
     * Unread counts of the order, evaluation, complaint and system tabs; an empty or zero count
     * hides that tab's badge.
     */
    public void showMessageNum(String odrmsg_count, String pijmsg_count, String tsumsg_count, String sysmsg_count) {
        // The argument order must follow the tab order; each count lands on the badge with the
        // same index.
        String[] counts = {odrmsg_count, pijmsg_count, tsumsg_count, sysmsg_count};
        for (int i = 0; i < nums.length; i++) {
            // Example: ("3", "0", "", "12") shows 3 on the first badge and 12 on the last, and
            // hides the two between. A string such as "00" is not treated as zero and is shown.
            if (TextUtils.isEmpty(counts[i]) || "0".equals(counts[i])) {
                nums[i].setVisibility(View.GONE);
            } else {
                nums[i].setVisibility(View.VISIBLE);
                nums[i].setText(counts[i]);
            }
        }
    }
}
