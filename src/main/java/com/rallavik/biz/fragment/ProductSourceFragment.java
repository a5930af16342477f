/*
 * Draws two pie charts of order counts by channel, one for the week and one for the month, from a
 * single biz/tongji/sales request with an empty JSON body. onCreateView binds the views, and
 * onActivityCreated then styles both charts, sets isPrepared and tries lazyLoad. On success,
 * shares turns each period's per-channel counts into percentages of that period's total.
 * setPieData then labels those percentages with the R.array.订单来源 names and applies the colour
 * array.
 */
package com.rallavik.biz.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.johnpersano.supertoasts.SuperToast;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.rallavik.biz.R;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.MonthCount;
import com.rallavik.biz.model.WeekCount;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyToast;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商品排行
 */

public class ProductSourceFragment extends CustomerBaseFragment {

    @BindView(R.id.pie_chart_week)
    PieChart pieChartWeek;
    @BindView(R.id.pie_chart_month)
    PieChart pieChartMonth;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;

    /**
     * The slice colours of the channels, in the order of R.array.订单来源.
     */
    int[] weekColor;
    /**
     * Assigned the same array as weekColor in onResponse, so both charts use one palette, and
     * changing an element of one changes the other.
     */
    int[] monthColor;


    private boolean isPrepared = false;
    private boolean mHasLoadedOnce = false;
    /**
     * Replaced as a whole on each successful response, never added to.
     */
    private ArrayList<Float> mWeekData = new ArrayList<>();
    private ArrayList<Float> mMothData = new ArrayList<>();
    /**
     * Parsed from the response's _count text. A total of 0 makes shares return zeros.
     */
    Double mWeekTotal = 0.00;
    Double mMonthTotal = 0.00;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_source, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        setPieChart(pieChartWeek);
        setPieChart(pieChartMonth);
        // Set before lazyLoad so its check can pass; isVisible still decides whether a request is
        // made.
        isPrepared = true;
        lazyLoad();
    }

    private void setPieChart(PieChart pieChart) {
        pieChart.setHoleRadius(0);  //半径
        pieChart.setTransparentCircleRadius(0); // 半透明圈
        pieChart.setDrawSliceText(false);
        // The values passed in are already percentages from shares, so the chart must not convert
        // them again.
        pieChart.setUsePercentValues(false);  //使用百分比
        pieChart.setRotationAngle(0);   //旋转角度
        pieChart.setHoleColorTransparent(false); //半透明环
        pieChart.setBackgroundColor(Color.WHITE);
        pieChart.setDescription("");
        pieChart.setDrawingCacheBackgroundColor(Color.YELLOW);
    }

    @Override
    protected void lazyLoad() {
        // A request is made only when the fragment is visible, prepared and mHasLoadedOnce is
        // false.
        if (!isVisible || mHasLoadedOnce || !isPrepared) {
            return;
        }
        requestData();
    }

    public void requestData() {
        JSONObject object = new JSONObject();
        // The body sent is always "{}"; this request has no parameters.
        String params = object.toString();
        HttpUtils.requestData("biz/tongji/sales", params).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                // Called before the body check so the overlay hides on every outcome. This screen
                // has no SpringView to stop.
                hidenProgress();
                BizResponse res = response.body();
                // Retrofit leaves body() null for non-2xx replies; such replies go through
                // onFailure, so a 500 shows the network toast.
                if (res == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (res.error.equals("0")) {
                    WeekCount week = res.data.week_count;
                    MonthCount month = res.data.month_count;
                    // Four colours, applied in order to the four slices. The order must match the
                    // count order passed to shares below.
                    weekColor = monthColor = new int[]{0xFF4CAF50, 0xFF2196F3, 0xFF9E9E9E, 0xFFFF8C00};
                    // _count arrives as text. A value that is not a number throws
                    // NumberFormatException here and ends the callback before either chart is set.
                    mWeekTotal = Double.valueOf(week._count);
                    mMonthTotal = Double.valueOf(month._count);
                    // Argument order fixes slice order: weixin, android, ios, wap. This must match
                    // the order of the names array and of the colours.
                    mWeekData = shares(mWeekTotal, week.weixin_count, week.android_count, week.ios_count, week.wap_count);
                    mMothData = shares(mMonthTotal, month.weixin_count, month.android_count, month.ios_count, month.wap_count);
                    setPieData(pieChartWeek, mWeekData, weekColor);
                    setPieData(pieChartMonth, mMothData, monthColor);
                } else {
                    MyToast.getInstance().showToast(res.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                hidenProgress();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * Each channel's share of the total in percent.
     */
    private ArrayList<Float> shares(Double total, String... counts) {
        ArrayList<Float> shares = new ArrayList<>();
        for (String count : counts) {
            // With total 10 and counts "2","3","5","0", the shares are 20, 30, 50 and 0. A total
            // of 0 gives all zeros instead of the NaN or infinity the division would produce.
            shares.add(total > 0 ? (float) (Double.valueOf(count) * 100 / total) : 0f);
        }
        return shares;
    }

    private void setPieData(PieChart pieChart, ArrayList<Float> data, int[] colors) {
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Entry> yVals = new ArrayList<>();
        String[] names = getResources().getStringArray(R.array.订单来源);
        // names needs at least data.size() entries, four here, or names[i] throws
        // ArrayIndexOutOfBoundsException. The index i ties each value to its label.
        for (int i = 0; i < data.size(); i++) {
            xVals.add(names[i]);
            yVals.add(new Entry(data.get(i), i));
        }
        PieDataSet dataSet = new PieDataSet(yVals, "");
        // Colours are assigned to slices in entry order, so the first colour goes to the first
        // channel.
        dataSet.setColors(colors);
        pieChart.setData(new PieData(xVals, dataSet));
        // Forces a redraw so the new data appears immediately.
        pieChart.invalidate();
    }

    /**
     * Hides only the loading overlay; there is no refresh header here to finish.
     */
    public void hidenProgress() {
        ivLoading.setVisibility(View.GONE);
        flLoading.setVisibility(View.GONE);
    }
}
