/*
 * Shows a swipeable intro with a row of dots and a sliding indicator dot. Its last page holds a
 * start button that opens the login screen when Api.TOKEN is empty and the main screen otherwise.
 * initView builds one dot per image id and the list of page views before the pager gets its
 * adapter. GuideAdapter serves those prebuilt views, and GuidePageListener slides the indicator
 * and fades the dot area near the end.
 */
package com.rallavik.biz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rallavik.biz.R;
import com.rallavik.biz.model.Api;

import java.util.ArrayList;

public class GuideActivity extends Activity {
	private ArrayList<View> imageViewList;// 页面视图的集合
	private LinearLayout mGuideCircleContainer;// 底部小圆点容器
	private RelativeLayout mLastPage;// 最后一页
	private View mPoint;// 图标里面的小圆点
	/**
	 * The length of this array sets both the page count and the dot count.
	 */
	private static final int[] imageIds = new int[] {// 轮播图上面的图片资源id
	R.mipmap.guide01, R.mipmap.guide02, R.mipmap.guide03, };
	private FrameLayout mAllPointContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_activity);

		ViewPager guideViewPager = (ViewPager) findViewById(R.id.guide_viewpager);
		mLastPage = (RelativeLayout) View.inflate(this,
				R.layout.guide_last_page, null);// 最后一页的跟布局
		Button startButton = (Button) mLastPage.findViewById(R.id.start_button);// 应用开启按钮
		mGuideCircleContainer = (LinearLayout) findViewById(R.id.guide_circle_container);
		mPoint = findViewById(R.id.guide_point);// 轮播图下面的小圆点
		mAllPointContainer = (FrameLayout) findViewById(R.id.guide_all_point_container);
		// initView must run before setAdapter, because the adapter reads imageViewList.
		initView();
		guideViewPager.setAdapter(new GuideAdapter());// 轮播图设置适配器
		guideViewPager.addOnPageChangeListener(new GuidePageListener());
		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				if(TextUtils.isEmpty(Api.TOKEN)){
					i.setClass(GuideActivity.this, LoginActivity.class);
				}else{
					i.setClass(GuideActivity.this, MainActivity.class);
				}
				
				startActivity(i);
				// Finishing means back does not return to the guide; the fade is applied after
				// startActivity and finish.
				finish();
				overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
			}
		});
	}

	// 初始化页面的方法
	private void initView() {
		imageViewList = new ArrayList<View>();
		for (int i = 0; i < imageIds.length; i++) {
			View circle = new View(GuideActivity.this);// 底下轮播图动态添加小圆点
			circle.setBackgroundResource(R.drawable.guide_bottom_circle);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					getResources().getDimensionPixelSize(
							R.dimen.guide_point_size),
					getResources().getDimensionPixelSize(
							R.dimen.guide_point_size));
			// Only the first dot has no left margin, so the dots sit exactly one size-plus-margin
			// apart, the same step onPageScrolled uses.
			if (i != 0) {
				params.leftMargin = getResources().getDimensionPixelSize(
						R.dimen.guide_point_margin);
			}
			mGuideCircleContainer.addView(circle, params);
			// The last id gets a dot but no image page. With 3 ids the pages are guide01, guide02
			// and the last-page layout.
			if (i < imageIds.length - 1) {
				ImageView image = new ImageView(GuideActivity.this);
				image.setBackgroundResource(imageIds[i]);
				imageViewList.add(image);
			} else {// 最后一页就是包含按钮的跟布局
				imageViewList.add(mLastPage);
			}
		}
	}

	// 轮播图的适配器
	class GuideAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imageIds.length;// 轮播图的数目
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The keys returned by instantiateItem are the page views themselves, so identity is
			// enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page is one prebuilt view, so it must be removed in destroyItem before the
			// pager can add it again.
			container.addView(imageViewList.get(position));
			return imageViewList.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	// 小点页面监听
	class GuidePageListener implements ViewPager.OnPageChangeListener {
		// 在轮播图滚动的时候，position表示当前位置，positionOffset表示滚动的百分比(0---1),positionOffsetPixels表示轮播图位置的像素值
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			int pointWidth = getResources().getDimensionPixelSize(
					R.dimen.guide_point_size);// 底下每个点图片的宽度
			int pointMargin = getResources().getDimensionPixelSize(
					R.dimen.guide_point_margin);// 点与点之前的间隙
			int distance = pointWidth + pointMargin;// 一个点宽度和距离的总间隙
			// If the size were 10 px and the margin 20 px, then position 1 with offset 0.25 gives
			// 30 × 1.25 + 0.5 = 38, truncated to 38 px. The +0.5 rounds rather than truncates.
			int movedistance = (int) (distance * (position + positionOffset) + 0.5f);
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mPoint
					.getLayoutParams();
			params.leftMargin = movedistance;
			mPoint.setLayoutParams(params);
			// While scrolling from the second-to-last page toward the last, the dot area fades
			// from 1 to 0.
			if (position == imageIds.length - 2) {// 透明度渐变
				mAllPointContainer.setAlpha(1 - positionOffset);
			}
			if (position == imageIds.length - 1) {
				mAllPointContainer.setAlpha(1 - positionOffset);
				// Once settled on the last page (offset 0), the formula would give 1, so the dot
				// area is forced fully transparent instead.
				if (positionOffset == 0) {
					mAllPointContainer.setAlpha(0);
				}
			}
		}

		@Override
		public void onPageSelected(int position) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	}
}
