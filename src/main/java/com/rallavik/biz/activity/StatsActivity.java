/*
 * Hosts a three-page statistics screen that shows income, order and product-source fragments in a
 * ViewPager, with one text tab and one underline indicator per page. A tab switches pages through
 * OnTitleClickListener, and a swipe reports back through onPageSelected. Both paths end in show
 * and setTabTitleColor, which keep the indicator and the highlighted label in step with the page
 * index.
 */
package com.rallavik.biz.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallavik.biz.R;
import com.rallavik.biz.adapter.PagerAdapter;
import com.rallavik.biz.fragment.StatsIncomeFragment;
import com.rallavik.biz.fragment.StatsOrderFragment;
import com.rallavik.biz.fragment.ProductSourceFragment;

import java.util.ArrayList;
import java.util.List;

public class StatsActivity extends BaseActivity {
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private List<String> titleList = new ArrayList<String>();
	/**
	 * The tab shown first.
	 */
	private int startTab = 0;
	@BindView(R.id.title_back)
	ImageView titleBack;
	@BindView(R.id.title_name)
	TextView titleName;
	@BindView(R.id.text1)
	TextView mIncomeTv;
	@BindView(R.id.text2)
	TextView mOrderTv;
	@BindView(R.id.text3)
	TextView mSourceTv;

	@BindView(R.id.viewpager)
	ViewPager mViewPager;

	@BindView(R.id.all_text_bottom)
	ImageView all_text_bottom;
	@BindView(R.id.presend_text_bottom)
	ImageView presend_text_bottom;
	@BindView(R.id.prepay_text_bottom)
	ImageView prepay_text_bottom;
	@BindView(R.id.linearLayout1)
	LinearLayout linearLayout1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stats);
		ButterKnife.bind(this);

		initView();
	}

	private void initView() {
		titleName.setText(R.string.统计报表);
		mIncomeTv.setOnClickListener(new OnTitleClickListener(0));
		mOrderTv.setOnClickListener(new OnTitleClickListener(1));
		mSourceTv.setOnClickListener(new OnTitleClickListener(2));

		// The order of these adds fixes the index the tabs use: 0 is income, 1 is order and 2 is
		// source.
		this.fragments.add(new StatsIncomeFragment());
		this.fragments.add(new StatsOrderFragment());
		this.fragments.add(new ProductSourceFragment());
		PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), fragments, titleList);
		mViewPager.setAdapter(adapter);
		// A limit of 2 keeps every page alive: from page 0, pages 1 and 2 both stay attached, so
		// switching tabs does not tear a fragment down.
		mViewPager.setOffscreenPageLimit(2);

		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				show(position);
				setTabTitleColor(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		// ViewPager fires onPageSelected only when the item changes, and a new pager already sits
		// on 0, so the tab colour and indicator are set by hand below.
		mViewPager.setCurrentItem(startTab);
		setTabTitleColor(startTab);
		show(this.startTab);

	}

	@OnClick(R.id.title_back)
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_back:
			finish();
			break;

		default:
			break;
		}
	}

	public class OnTitleClickListener implements View.OnClickListener {
		/**
		 * index is the page this tab selects. setCurrentItem then triggers onPageSelected, which
		 * updates the tab colour and indicator.
		 */
		private int index = 0;

		public OnTitleClickListener(int index) {
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			mViewPager.setCurrentItem(index);
		}
	}

	/**
	 * 设置 选中 标题颜色
	 * 
	 * @param position
	 */
	private void setTabTitleColor(int position) {
		// The array order must match the page order. For example, position 1 gives mOrderTv
		// theme_color and turns the other two labels black.
		TextView[] tabs = { mIncomeTv, mOrderTv, mSourceTv };
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setTextColor(getResources().getColor(position == i ? R.color.theme_color : R.color.black));
		}
	}

	private void show(int position) {
		// Indicators are hidden with INVISIBLE, not GONE, so they keep their space in the layout.
		// For example, position 1 shows only prepay_text_bottom.
		all_text_bottom.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
		prepay_text_bottom.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
		presend_text_bottom.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
	}

}
