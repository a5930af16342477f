/*
 * Shows two swipeable pages, fans and ordering customers, under a pair of tab labels. Tapping a
 * label switches to its page, and the label of the shown page turns the theme color. initData
 * pairs tab i with fragment i and takes each page title from its tab's text. The page-change
 * listener keeps the colors in step.
 */
package com.rallavik.biz.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.rallavik.biz.R;
import com.rallavik.biz.adapter.PagerAdapter;
import com.rallavik.biz.fragment.FansFragment;
import com.rallavik.biz.fragment.OrderCustomerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户管理: the shop's fans and the customers who ordered, in two tabs.
 */
public class CustomerManagerActivity extends BaseActivity {

    private ViewPager viewPager;
    private TextView[] tabs;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_manager);
        initData();
    }

    private void initData() {
        ((TextView) findViewById(R.id.title_name)).setText(R.string.客户管理);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The order here must match the fragment order below; tab i selects page i.
        tabs = new TextView[]{(TextView) findViewById(R.id.text1), (TextView) findViewById(R.id.text2)};
        viewPager = (ViewPager) findViewById(R.id.customer_viewpager);

        fragments.add(new FansFragment());
        fragments.add(new OrderCustomerFragment());
        for (int i = 0; i < tabs.length; i++) {
            // Page titles are read from the tab labels in the layout, so renaming a tab renames
            // its page.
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
        // ViewPager does not call onPageSelected for the page it opens on, so page 0 is colored by
        // hand.
        setTabTitleColor(0);
    }

    private void setTabTitleColor(int selected) {
        for (int i = 0; i < tabs.length; i++) {
            // For selected 1: tab 0 gets black and tab 1 gets theme_color.
            tabs[i].setTextColor(ContextCompat.getColor(this, selected == i ? R.color.theme_color : R.color.black));
        }
    }
}
