/*
 * Lets the user set a count with add and subtract buttons, shows it in printerNum and keeps it in
 * Hawk storage under "print". initData loads the saved value, defaulting to 1. Each accepted click
 * writes the new value back immediately, so there is no separate save step.
 */
package com.rallavik.biz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.rallavik.biz.R;

public class BluPrintSetActivity extends BaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.printer_num)
    TextView printerNum;
    private int num=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blu_print_set);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText("打印机设置");
        // 1 is used when nothing has been stored under "print" yet.
        num = Hawk.get("print", 1);
        printerNum.setText(num+"");
    }

    @OnClick({R.id.title_back, R.id.printer_add, R.id.printer_sub})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.printer_add:
                // At 99 the count is not raised and a toast is shown. Otherwise the new value is
                // saved and then displayed.
                if (num==99){
                    Toast.makeText(BluPrintSetActivity.this, getString(R.string.不能再加啦), Toast.LENGTH_SHORT).show();
                }else {
                    num++;
                    Hawk.put("print",num);
                    printerNum.setText(num+"");
                }
                break;
            case R.id.printer_sub:
                // At 1 the count is not lowered, so stepping down from a stored 1 leaves both
                // storage and display unchanged.
                if (num==1){
                    Toast.makeText(BluPrintSetActivity.this, getString(R.string.不能再减啦), Toast.LENGTH_SHORT).show();
                }else {
                    num--;
                    Hawk.put("print",num);
                    printerNum.setText(num+"");
                }
                break;
        }
    }
}
