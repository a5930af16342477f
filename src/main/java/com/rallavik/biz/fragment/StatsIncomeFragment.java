/*
 * Displays income totals and two line charts, a week chart and a month chart, filled from one
 * network request. onCreateView inflates the layout and binds the view fields. onActivityCreated
 * then styles both charts, marks the fragment prepared and calls lazyLoad, which starts
 * requestData only when the inherited isVisible flag is set and no successful load has happened
 * yet. A successful reply fills the four total text views, turns the last seven items into week
 * data and every item into month data, then draws both charts. The loading overlay is hidden on
 * any reply or uncancelled failure, and onDestroyView cancels a request still in flight.
 */
package com.rallavik.biz.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.johnpersano.supertoasts.SuperToast;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.rallavik.biz.R;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.Data;
import com.rallavik.biz.model.Items;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyToast;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatsIncomeFragment extends CustomerBaseFragment {
    @BindView(R.id.income_today_money)
    TextView incomeTodayMoney;
    @BindView(R.id.income_month_money)
    TextView incomeMonthMoney;
    @BindView(R.id.income_week_money)
    TextView incomeWeekMoney;
    @BindView(R.id.income_total_money)
    TextView incomeTotalMoney;

    @BindView(R.id.line_chart_week)
    LineChart mLineChart;
    @BindView(R.id.line_chart_month)
    LineChart mLineChartMonth;

    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;

    /**
     * Week values and x labels are appended in step, so index i of each list describes the same
     * item.
     */
    private ArrayList<Float> mWeekDataYs = new ArrayList<>();
    private ArrayList<String> mWeekDataXs = new ArrayList<>();

    /**
     * Month values, with one blank x label per item so the month x axis shows no text.
     */
    private ArrayList<Float> mMonthDataYs = new ArrayList<>();
    private ArrayList<String> mMonthDataXs = new ArrayList<>();
    private List<Items> items = new ArrayList<>();
    /**
     * Set only after initView has styled both charts; lazyLoad does nothing before that.
     */
    private boolean isPrepared = false;
    /**
     * Becomes true only on a reply whose error is "0", so a failed or rejected request leaves
     * lazyLoad free to request again.
     */
    private boolean mHasLoadedOnce = false;
    /**
     * Legend range for the month chart, taken from the first and last items; both stay null if the
     * reply holds no items.
     */
    private String firstDate;
    private String lastDate;
    /**
     * The request in flight, cancelled when the view goes so its reply never reaches a detached
     * fragment.
     */
    private Call<BizResponse> mRequest;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stats_income, null);
        // Binding here, before onActivityCreated, is what lets initView use mLineChart and
        // mLineChartMonth.
        ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {
        setLineChart(mLineChart);
        setLineChart(mLineChartMonth);
        // isPrepared is set only after both charts are styled, so lazyLoad can never draw data
        // onto an unstyled chart.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    /**
     * 加载折线图数据
     *
     * @param chart
     */
    private void loadLineChartMonthData(LineChart chart) {
        ArrayList<LineDataSet> allLinesList = new ArrayList<>();
        ArrayList<Entry> entryList = new ArrayList<>();
        // Each value becomes an Entry whose x index is its list position, matching the blank label
        // at the same index in mMonthDataXs; 30 items give indices 0 to 29.
        for (int i = 0; i < mMonthDataYs.size(); i++) {
            Entry entry = new Entry(mMonthDataYs.get(i), i);
            entryList.add(entry);
        }

        //创建第1组数据集
        LineDataSet dataSet = new LineDataSet(entryList, firstDate + "到" + lastDate);
        dataSet.setLineWidth(2.0f);                                     //设置曲线的宽度
        dataSet.setCircleSize(3.0f);                                    //设置拐点圆圈的大小
        dataSet.setDrawCircles(false);                                  //false-始终不绘制实心圆圈   true-打开绘制实心圆圈模式
        dataSet.setDrawCubic(true);                                     //false-绘制折线(直线)  true-绘制三次贝塞尔曲线，就是曲线
        dataSet.setColor(ContextCompat.getColor(getActivity(), R.color.theme_color));   //设置曲线的颜色
        dataSet.setHighLightColor(Color.RED);                           //设置拐点点击后选框的颜色
        dataSet.setDrawValues(false);                                   //设置是否显示拐点上的值(数字)
        dataSet.setValueTextColor(Color.GREEN);                         //显示拐点上值(数字)的颜色
        dataSet.setValueTextSize(14.0f);                                //显示的数字大小
        allLinesList.add(dataSet);

        LineData mChartData = new LineData(mMonthDataXs, allLinesList);
        chart.setData(mChartData);
        // The line is revealed from left to right over 6000 ms, six seconds.
        chart.animateX(6000);
        chart.setVisibleYRangeMaximum(Float.MAX_VALUE, YAxis.AxisDependency.LEFT);
        chart.moveViewToY(0, YAxis.AxisDependency.LEFT);
    }

    /**
     * 初始化折线图控件属性
     *
     * @param chart
     */
    private void setLineChart(LineChart chart) {
        //属性设置
        chart.setBackgroundColor(Color.WHITE);                //数字图表背景颜色
        chart.setDrawGridBackground(true);                  //是否绘制网格背景
        chart.setGridBackgroundColor(Color.WHITE);          //网格背景颜色
        // With touch off the chart is display-only: no tap highlight, drag or zoom gesture reaches
        // it.
        chart.setTouchEnabled(false);                        //设置是否可以触摸
        chart.setDoubleTapToZoomEnabled(false);              //是否双击缩放
        chart.setScaleEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);             //是否双击缩放
        chart.setAutoScaleMinMaxEnabled(false);             //是否自动设置Y轴的最大值和最小值
        // The empty string keeps the chart's default description text from being drawn.
        chart.setDescription("");                             //设置描述文字

        //X轴属性设置
        XAxis xAxis = chart.getXAxis();                 //获取X轴
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);  //设置绘制X轴文字的位置
        xAxis.setEnabled(true);                         //是否启用X轴
        xAxis.setDrawGridLines(true);                   //是否显示X轴的网格线
        xAxis.setSpaceBetweenLabels(1);                 //设置X轴显示文本的间隔

        Legend legend = chart.getLegend();              //获取数字标识(设置曲线名称，形状，颜色，大小）
        legend.setTextSize(10f);
        legend.setFormSize(14f);
        // Each setForm call replaces the one before, so only the last applies and the legend
        // marker is a line.
        legend.setForm(Legend.LegendForm.SQUARE);         //设置显示样式，正方形
        legend.setForm(Legend.LegendForm.CIRCLE);         //设置显示样式，圆形
        legend.setForm(Legend.LegendForm.LINE);           //设置显示样式，线

        YAxis leftAxis = chart.getAxisLeft();           //获取左侧Y轴
        leftAxis.setTextSize(14.0f);                    // 设置Y轴的刻度字体大小
        // Asks for six Y labels; passing false lets the chart place them at rounded steps instead
        // of forcing exactly six.
        leftAxis.setLabelCount(6, false);               //设置Y轴显示的刻度数量
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);  //设置Y轴值的位置(当前左侧)

        YAxis rightAxis = chart.getAxisRight();         //获取右侧Y轴
        // The right axis keeps its line as a frame edge but shows no labels, leaving the left axis
        // as the only scale.
        rightAxis.setDrawAxisLine(true);                //显示Y轴图像
        rightAxis.setDrawLabels(false);                 //不显示文字
    }

    /**
     * 加载折线图数据
     *
     * @param chart
     */
    private void loadLineChartData(LineChart chart) {
        ArrayList<LineDataSet> allLinesList = new ArrayList<>();
        ArrayList<Entry> entryList = new ArrayList<>();
        // Built like the month series but from mWeekDataYs, with date labels and an empty legend
        // label; seven values give x indices 0 to 6, matching the seven labels in mWeekDataXs.
        for (int i = 0; i < mWeekDataYs.size(); i++) {
            Entry entry = new Entry(mWeekDataYs.get(i), i);
            entryList.add(entry);
        }

        //创建第1组数据集
        LineDataSet dataSet = new LineDataSet(entryList, "");
        dataSet.setLineWidth(2.0f);                                     //设置曲线的宽度
        dataSet.setCircleSize(3.0f);                                    //设置拐点圆圈的大小
        // Unlike the month line, this data set leaves circle drawing on, so each day's point is
        // marked in the theme colour.
        dataSet.setCircleColor(getResources().getColor(R.color.theme_color));
        dataSet.setColor(getResources().getColor(R.color.theme_color));   //设置曲线的颜色
        dataSet.setHighLightColor(Color.RED);                           //设置拐点点击后选框的颜色
        dataSet.setDrawValues(false);                                   //设置是否显示拐点上的值(数字)
        dataSet.setValueTextColor(Color.GREEN);                         //显示拐点上值(数字)的颜色
        dataSet.setValueTextSize(14.0f);                                //显示的数字大小

        allLinesList.add(dataSet);
        LineData mChartData = new LineData(mWeekDataXs, allLinesList);
        chart.setData(mChartData);
        chart.animateX(6000);
        chart.setVisibleYRangeMaximum(Float.MAX_VALUE, YAxis.AxisDependency.LEFT);
        chart.moveViewToY(0, YAxis.AxisDependency.LEFT);

    }

    @Override
    protected void lazyLoad() {
        // initView calls this right after setting isPrepared, so when isVisible is already true,
        // that call is what starts the first request.
        if (!isVisible || mHasLoadedOnce || !isPrepared) {
            return;
        }
        requestData();

    }

    public void requestData() {
        // The request body is an empty JSON object, {}, so the endpoint receives no parameters.
        JSONObject jsonObject = new JSONObject();
        String json = jsonObject.toString();
        // Kept in mRequest so onDestroyView can cancel it. enqueue returns at once, and Retrofit
        // delivers the callback later on the Android main thread.
        mRequest = HttpUtils.requestData("biz/tongji/money", json);
        mRequest.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                // Hiding the overlay before the body is checked means it goes away on every reply,
                // including replies passed on to onFailure below.
                hidenProgress();
                BizResponse bizResponse = response.body();
                if (bizResponse == null) {
                    // Retrofit gives a null body for a non-2xx status, so such replies are handled
                    // as a network failure carrying the status code.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // error "0" means success.
                if (bizResponse.error.equals("0")) {
                    mHasLoadedOnce = true;
                    Data data = bizResponse.data;
                    // The chart lists below are appended to, not cleared; this relies on
                    // mHasLoadedOnce stopping lazyLoad from requesting again.
                    items = data.items;
                    incomeTodayMoney.setText(data.today_money);
                    incomeWeekMoney.setText(data.week_money);
                    incomeMonthMoney.setText(data.month_money);
                    incomeTotalMoney.setText(data.total_money);
                    // 最近7天
                    for (int i = Math.max(0, items.size() - 7); i < items.size(); i++) {
                        String date = items.get(i).date;
                        // Drops the first five characters of the date for the label; a date
                        // shorter than five characters makes substring throw.
                        String day = date.substring(5);
                        mWeekDataXs.add(day);
                        // money must be a numeric string, or parseFloat throws
                        // NumberFormatException.
                        mWeekDataYs.add(Float.parseFloat(items.get(i).money));
                    }

                    for (int i = 0; i < items.size(); i++) {

                        // The first and last items give the legend range; with a single item, both
                        // come from index 0.
                        if (i == 0) {
                            firstDate = items.get(i).date.substring(5);
                        }
                        if (i == items.size() - 1) {
                            lastDate = items.get(i).date.substring(5);
                        }
                        // A blank label per point keeps mMonthDataXs the same length as
                        // mMonthDataYs.
                        mMonthDataXs.add("");
                        mMonthDataYs.add(Float.parseFloat(items.get(i).money));
                    }

                    loadLineChartData(mLineChart);
                    loadLineChartMonthData(mLineChartMonth);
                } else {
                    // Any error value other than "0" shows the server's message and leaves
                    // mHasLoadedOnce false.
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // A cancel from onDestroyView arrives here. Returning early keeps the callback
                // from touching views or showing a toast after the view is gone.
                if (call.isCanceled()) {
                    return;
                }
                hidenProgress();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });


    }

    public void hidenProgress() {
        flLoading.setVisibility(View.GONE);
        ivLoading.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mRequest is null if requestData never ran, for example if the fragment was never visible
        // once prepared.
        if (mRequest != null) {
            mRequest.cancel();
        }
    }
}
