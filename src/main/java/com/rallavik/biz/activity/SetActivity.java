/*
 * Settings screen that mirrors the music-stream volume, stores two toggle choices, shows a
 * connection label and the app version, and handles logout. onCreate inflates the layout, and
 * ButterKnife fills the @BindView fields and routes the five clickable ids to onClick; initData
 * then wires the controls. The seekbar writes both the Hawk key "volume" and the real stream
 * volume, and the toggles persist to the Hawk keys "auto" and "autoJiedan". onResume re-reads the
 * Hawk key "connect" on every return to the screen. Logout launches the login screen, closes the
 * activities registered with ActivityCollector and resets the stored session keys and Api.TOKEN.
 */
package com.rallavik.biz.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.tencent.bugly.beta.Beta;
import com.rallavik.biz.R;
import com.rallavik.biz.model.Api;
import com.rallavik.biz.model.Data;
import com.rallavik.biz.utils.ActivityCollector;
import com.rallavik.biz.utils.Utils;

public class SetActivity extends BaseActivity {


    /**
     * Screen width in pixels, read in initData.
     */
    int width;
    int n;
    int fDensity;//每平分的区域
    @BindView(R.id.title_name)
    TextView titleName;
    RelativeLayout.LayoutParams paramsStrength;
    int streamMaxVolume;
    DisplayMetrics displayMetrics;
    @BindView(R.id.setting_seekbar)
    SeekBar settingSeekbar;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_shop_status)
    LinearLayout llShopStatus;
    @BindView(R.id.ll_print_setting)
    LinearLayout llPrintSetting;
    @BindView(R.id.ll_update)
    LinearLayout llUpdate;
    @BindView(R.id.exit_login)
    TextView exitLogin;
    @BindView(R.id.tb_auto_print)
    ToggleButton tbAutoPrint;
    Data data;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tb_auto_jiedan)
    ToggleButton tbAutoJiedan;
    private String mStaffInfo;
    private String mDownUrl, mVersion;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and initData must follow binding because it dereferences the bound fields.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Registration lets ActivityCollector.finishAll close this screen along with the others at
        // logout.
        ActivityCollector.addActivity(this);
        titleName.setText(R.string.设置);

        paramsStrength = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout
                .LayoutParams.WRAP_CONTENT);

        displayMetrics = getResources().getDisplayMetrics();
        width = displayMetrics.widthPixels;//屏幕宽
        // Declared final because the seekbar listener below captures it.
        final AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        streamMaxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int nowVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Remaining width divided evenly among the volume steps, using integer division. For
        // example, if the width is 1080, Utils.dipToPx returns 153 and the maximum is 15, the
        // result is (1080 - 153) / 15 = 927 / 15 = 61.
        fDensity = (width - Utils.dipToPx(this, 51)) / streamMaxVolume;

        // Using the stream's maximum as the bar's maximum makes each progress step map one-to-one
        // to a volume index.
        settingSeekbar.setMax(streamMaxVolume);
        settingSeekbar.setProgress(nowVolume);

        // The listener is attached after setProgress, so setting the initial position does not
        // write to Hawk or to the AudioManager.
        settingSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Runs on every change, from the user or from code, storing the value and applying
                // it immediately; flag 0 asks AudioManager to show no volume UI of its own.
                Hawk.put("volume", progress);
                am.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // This listener is registered before the stored state is restored below. If the restored
        // value differs from the current state, setChecked fires the listener, which only writes
        // back the same value.
        tbAutoPrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Hawk.put("auto", isChecked);
            }
        });


        // A missing key restores to unchecked.
        tbAutoPrint.setChecked(Hawk.get("auto", false));

        tbAutoJiedan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Hawk.put("autoJiedan", isChecked);
            }
        });

        // Restoring the state fires the listener just registered only when the value changes, and
        // it rewrites the stored value unchanged.
        tbAutoJiedan.setChecked(Hawk.get("autoJiedan", false));


        tvVersion.setText("V" + Utils.getVersionName(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A missing key counts as not connected; any stored value other than "no" shows the
        // connected text. Because this runs in onResume, a change made on another screen shows up
        // when returning here.
        String status = Hawk.get("connect", "no");
        if ("no".equals(status)) {
            tvStatus.setText("未连接");
        } else {
            tvStatus.setText("已连接");
        }
    }

    @OnClick({R.id.title_back, R.id.ll_shop_status, R.id.ll_print_setting, R.id.ll_update, R.id.exit_login})
    public void onClick(View view) {
        // Shared by the two navigation cases; the other branches ignore it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_shop_status:
                intent.setClass(this, ShopStatusActivityUp.class);
                startActivity(intent);
                break;
            case R.id.ll_print_setting:
                intent.setClass(this, SelectPrintSetActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_update:
                Beta.checkUpgrade();
                break;
            case R.id.exit_login:
                // The login screen is started before finishAll closes every registered activity,
                // this one included.
                Intent i = new Intent(this, LoginActivity.class);
                startActivity(i);
                ActivityCollector.finishAll();
                // Session values are cleared by overwriting them in Hawk: some with null,
                // "if_show_invite" with "0" and the rest with empty strings. The in-memory
                // Api.TOKEN is then emptied too.
                Hawk.put("user", null);
                Hawk.put("token", null);
                Hawk.put("upload_token", null);
                Hawk.put("bank", null);
                Hawk.put("if_show_invite", "0");
                Hawk.put("jwt", "");
                Hawk.put("isvip", "");
                Hawk.put("ylh_id", "");
                Hawk.put("ylh_mobile", "");
                Api.TOKEN = "";
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
