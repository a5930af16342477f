/*
 * Shows a shop's environment album as a photo grid and lets the user add one photo at a time or
 * delete the checked photos, keeping the server in sync. onCreate binds the views and calls
 * initData, which loads the list through request. An upload runs from the add cell through the
 * camera or picker dialog, then onActivityResult, myPhotopath and addPhoto, and ends in a reload.
 * A delete runs from edit mode through onClick and deletePhot, and also ends in a reload. The
 * shared state is photos, whose size is also the grid position of the add cell, together with
 * myPhotopath, isAllselected and the adapter's checkbox mode.
 */
package com.rallavik.biz.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.RequestParams;

import com.github.johnpersano.supertoasts.SuperToast;
import com.rallavik.biz.R;
import com.rallavik.biz.adapter.AlbumAdapter;
import com.rallavik.biz.dialog.ActionSheetDialog;
import com.rallavik.biz.interfaces.OnOperItemClickL;
import com.rallavik.biz.model.BizResponse;
import com.rallavik.biz.model.Data;
import com.rallavik.biz.model.Items;
import com.rallavik.biz.utils.HttpUtils;
import com.rallavik.biz.utils.MyToast;
import com.rallavik.biz.widget.CustomeroadingIndicatorDialog;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 店铺环境相册中相片界面
 */
public class EviAlbumActivity extends BaseActivity {

    //返回按钮
    @BindView(R.id.title_back)
    ImageView titleBack;
    //当前页面名称
    @BindView(R.id.title_name)
    TextView titleName;
    //编辑按钮
    @BindView(R.id.title_right)
    TextView titleRight;
    //相册gridview
    @BindView(R.id.grid_view)
    GridView gridView;
    //转圈
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    //内容区域
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    //底部删除按钮
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    //第二个右侧按钮
    @BindView(R.id.tv_second_right)
    TextView tvSecondRight;
    //gridview数据
    private List<Items> photos = new ArrayList<>();
    //相册适配器
    private AlbumAdapter albumAdapter;
    //获取环境相册数据类型
    public String photoType;
    //从相册选择照片的请求码
    static int REQUEST_IMAGE = 0x111;
    //拍照
    static int CAPTURE_IMAGE = 0x123;
    //照片路径
    List<String> myPhotopath = new ArrayList<>();
    //标记是否全选
    boolean isAllselected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evi_album);
        // Binding must come after setContentView, because the views are looked up by id in the
        // inflated layout, and initData then uses those bound fields.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        titleName.setText(R.string.环境相册);
        // The adapter starts empty and is only attached to the grid after the first successful
        // load.
        albumAdapter = new AlbumAdapter(this);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(getString(R.string.编辑));
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.white));
        // Photo cells are toggled through the grid's own check state, so this listener only reacts
        // to the add cell.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // With 3 photos, positions 0 to 2 are photos and position 3 opens the
                // camera-or-album dialog.
                if (position == photos.size()) {
                    actionSheetDialogNoTitle();
                }
            }
        });
        // The first load passes false, so the inline ivLoading/flLoading indicator shows progress
        // instead of the modal dialog.
        request(photoType, false);
    }

    /**
     * activity与服务器交互函数
     */
    public void request(String type, boolean isDialog) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        // Reloads after an upload or a delete pass true and show the modal progress dialog,
        // because the inline indicator is already hidden by then.
        if (isDialog) {
            CustomeroadingIndicatorDialog.showProgressDialog(this);
        }
        // Retrofit on Android delivers enqueue callbacks on the main thread, so these handlers can
        // touch views directly.
        HttpUtils.requestData("biz/shopalbum/items", json).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                // Both indicators are hidden on every outcome before the body is inspected.
                hidenProgress();
                CustomeroadingIndicatorDialog.dismiss();
                final BizResponse bizResponse = response.body();
                // response.body() is null for a non-2xx reply, which takes the failure path; error
                // "0" marks success.
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (bizResponse.error.equals("0")) {
                    final Data data = bizResponse.data;
                    // The loaded list replaces photos as a whole, and the same list goes to the
                    // adapter, so positions in the grid match indices in photos.
                    photos = data.items;
                    albumAdapter.setPhotoData(photos);
                    gridView.setAdapter(albumAdapter);
                } else {
                    // A non-zero error code shows the server's own message and leaves the current
                    // grid as it is.
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                hidenProgress();
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }


    /**
     * 向服务器上传照片
     *
     * @param type
     */
    public void addPhoto(final String type) {
        // Builds a multipart form with a "data" part holding {"type": type} and, when a path
        // exists, a "photo" file part.
        final RequestParams params = new RequestParams();
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String json = jsonObject.toString();
        params.addFormDataPart("data", json);
        // The list is empty if no photo was captured or chosen, so nothing is sent.
        if (myPhotopath.size() == 0) {
            MyToast.getInstance().showToast(getString(R.string.请重新选择照片), SuperToast.Background.BLUE);
        } else {
            // Only the first path is uploaded, which matches the picker being limited to one
            // image.
            final String photoPath = myPhotopath.get(0);
            File file = new File(photoPath);
            params.addFormDataPart("photo", file);
            CustomeroadingIndicatorDialog.showProgressDialog(this);
            HttpUtils.requestFileData("biz/shopalbum/upload", params, new BaseHttpRequestCallback<BizResponse>() {
                @Override
                protected void onSuccess(Headers headers, BizResponse bizResponse) {
                    super.onSuccess(headers, bizResponse);
                    CustomeroadingIndicatorDialog.dismiss();
                    if (bizResponse.error.equals("0")) {
                        MyToast.getInstance().showToast(getString(R.string.上传图片成功), SuperToast.Background.BLUE);
                        // On success the list is reloaded with the modal dialog so that the new
                        // photo appears in the grid.
                        request(photoType, true);
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    CustomeroadingIndicatorDialog.dismiss();
                    MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
                }
            });
        }
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.title_back, R.id.title_right, R.id.tv_second_right, R.id.tv_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                //gridview进入编辑状态
                for (int i = 0; i < photos.size(); i++) {
                    gridView.setItemChecked(i, false);
                }
                // Puts the adapter into checkbox mode, then swaps the edit button for the
                // select-all button.
                albumAdapter.setCheckboxStatus(true);
                albumAdapter.notifyDataSetChanged();
                tvSecondRight.setVisibility(View.VISIBLE);
                tvSecondRight.setText(R.string.全选);
                titleRight.setVisibility(View.GONE);
                break;
            case R.id.tv_second_right:
                //切换全选与取消全选
                isAllselected = !isAllselected;
                if (isAllselected) {
                    tvSecondRight.setText(R.string.取消全选);
                    // The loop covers positions 0 to photos.size()-1 only, so select-all never
                    // checks the add cell.
                    for (int i = 0; i < photos.size(); i++) {
                        gridView.setItemChecked(i, true);
                    }
                } else {
                    tvSecondRight.setText(R.string.全选);
                    for (int i = 0; i < photos.size(); i++) {
                        gridView.setItemChecked(i, false);
                    }
                }
                break;
            case R.id.tv_bottom:
                SparseBooleanArray checkedItemPositions = gridView.getCheckedItemPositions();
                String ids = "";
                // This loop walks the sparse array's entries; keyAt(i) is the grid position of
                // entry i, since a reload clears the checks and the entries need not start at 0.
                for (int i = 0; i < checkedItemPositions.size(); i++) {
                    // Excluding position photos.size() skips the add cell if it was checked.
                    if (checkedItemPositions.valueAt(i) && checkedItemPositions.keyAt(i) != photos.size()) {
                        // Each id is put in front, so checked positions 0 and 2 with pic_id 7 and
                        // 9 give "7," and then "9,7,".
                        ids = photos.get(checkedItemPositions.keyAt(i)).pic_id + "," + ids;
                    }
                }
                Log.e("xxxxxxxxxxxxxxxx", ids);
                // ids stays empty when no photo cell is checked.
                if (TextUtils.isEmpty(ids)) {
                    MyToast.getInstance().showToast(getString(R.string.没有选中需要删除的照片), SuperToast.Background.GRAY);
                } else {
                    // Drops the trailing comma, so "9,7," is sent as "9,7".
                    deletePhot(ids.substring(0, ids.length() - 1));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 向服务器发送删除图片请求，并更新界面
     *
     * @param Ids 删除图片的ids，多个以逗号隔开
     */
    public void deletePhot(String Ids) {
        final JSONObject jsonObject = new JSONObject();
        try {
            // pic_id carries every selected id in one comma-separated string.
            jsonObject.put("pic_id", Ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData("biz/shopalbum/delete", json).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                // As in request(), a null body on a non-2xx reply takes the failure path.
                final BizResponse bizResponse = response.body();
                CustomeroadingIndicatorDialog.dismiss();
                if (bizResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // On success the screen leaves edit mode: the edit button returns, select-all is
                // hidden and reset, checkboxes are turned off, and the list is reloaded.
                if (bizResponse.error.equals("0")) {
                    MyToast.getInstance().showToast(R.string.删除成功, SuperToast.Background.BLUE);
                    titleRight.setVisibility(View.VISIBLE);
                    tvSecondRight.setVisibility(View.GONE);
                    isAllselected = false;
                    albumAdapter.setCheckboxStatus(false);
                    albumAdapter.notifyDataSetChanged();
                    request(photoType, true);
                } else {
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
        
    }

    /**
     * 让进度环停止转动
     */
    public void hidenProgress() {
        // Hides both the spinner and the frame that holds it, and both request callbacks call it.
        ivLoading.setVisibility(View.GONE);
        flLoading.setVisibility(View.GONE);
    }

    /**
     * 弹框样式
     */
    private void actionSheetDialogNoTitle() {
        // The window's decor view is passed as the parent the action sheet is shown against.
        View parent = EviAlbumActivity.this.getWindow().getDecorView();
        // The order of these items decides the branch below: position 0 opens the camera, and any
        // other position opens the picker.
        final String[] stringItems = {getString(R.string.拍照), getString(R.string.从相册选择)};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, parent);
        dialog.isTitleShow(false).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    //相机
                    Intent cameraI = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The result comes back to onActivityResult under CAPTURE_IMAGE.
                    EviAlbumActivity.this.startActivityForResult(cameraI, CAPTURE_IMAGE);
                } else {
                    //自定义相册
                    MultiImageSelector.create()
                            .multi()
                            .count(1)
                            .start(EviAlbumActivity.this, REQUEST_IMAGE);
                }
                // The sheet is dismissed after either choice.
                dialog.dismiss();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CAPTURE_IMAGE) {
            //相机
            if (resultCode == RESULT_OK) {
                //缓存拍照数据
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // ACTION_IMAGE_CAPTURE without an output URI returns a small thumbnail Bitmap
                    // in the "data" extra.
                    Bitmap bmp = (Bitmap) data.getExtras().get("data");
                    //新建文件夹
                    File file = new File("/sdcard/biz/");
                    if (!file.isDirectory()) {
                        file.mkdirs();
                    }
                    // The same fixed path is used every time, so each capture overwrites the last
                    // one, and myPhotopath is reset to hold only this path.
                    String path = "/sdcard/biz/report.png";
                    myPhotopath.clear();
                    myPhotopath.add(path);
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(path);
                        // PNG is lossless, so the quality value of 100 has no effect on the
                        // output.
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        // The stream is flushed and closed in finally, so the file is complete
                        // before addPhoto reads it.
                        try {
                            if (fos != null) {
                                fos.flush();
                                fos.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    //向服务器发送
                    addPhoto(photoType);
                }
            }
        } else if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The picker returns its chosen paths as a string list, which replaces
                // myPhotopath.
                myPhotopath = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
                // The upload only goes ahead when exactly one path came back, matching count(1).
                if (myPhotopath.size() == 1) {
                    addPhoto(photoType);
                }
            }
        }
    }

}
