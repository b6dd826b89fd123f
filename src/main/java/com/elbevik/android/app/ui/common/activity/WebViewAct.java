/*
 * Extends the base web view screen with an image-picking bridge for page scripts. When enabled, a
 * selectImage bridge call carries a callback name and options, and it triggers a camera and
 * storage permission request whose grant opens ImageSelectorAct. The picked images come back in
 * onActivityResult. They are then either Base64 encoded through the async executor and sent to the
 * page, or handed to onImagesSelected for subclasses. The overrides of jsCallAndFun,
 * androidCallJSFun and androidCallJSFunType put the built-in selectImage and uploadImage names and
 * their type in front of whatever the subclass hooks add.
 */
package com.elbevik.android.app.ui.common.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elbevik.android.app.config.StoragePaths;
import com.elbevik.android.app.model.ImageItem;
import com.elbevik.android.common.executor.AsyncExecutor;
import com.elbevik.android.common.util.BitmapUtil;
import com.elbevik.android.common.util.FileUtil;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.app.framework.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import pub.devrel.easypermissions.EasyPermissions;

public class WebViewAct extends BaseWebViewAct {

    /**
     * Extra keys read in initView and passed on unchanged to the image selector.
     */
    public static final String EXTRA_IMAGE_ROOT_DIR = "extra.imageRootDir";
    public static final String EXTRA_IMAGE_COMPRESS_DIR = "extra.imageCompressDir";

    /**
     * 权限请求编号
     **/
    static final int PHOTO_PERMISSION_REQUEST = 0x01;

    /**
     * Matches a plain or dotted identifier path such as onImage or app.upload.onImage; anything
     * with brackets, quotes or spaces fails, and the result then goes through the uploadImage
     * handler instead of being written into javascript: code.
     */
    private static final Pattern JS_FUNCTION_NAME =
            Pattern.compile("[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*");

    /**
     * Page function that receives the result; it is set from each selectImage payload and checked
     * against JS_FUNCTION_NAME before use.
     */
    protected String jsCallback;
    /**
     * allowEditing decides whether the selector shows its clip step, and returnBase64 chooses
     * between encoding the images and calling onImagesSelected; both are set per selectImage call.
     */
    private boolean allowEditing = false;
    private boolean returnBase64 = true;

    /**
     * Read when initView registers the handler and when the name lists are built, so disabling it
     * later does not unregister the handler.
     */
    private boolean selectImageEnabled = true;

    private AsyncExecutor executor;

    /**
     * 图片压缩缓存根目录.
     */
    private String imageRootDir;
    private String imageCompressDir;

    /**
     * @param showProgress 是否显示进度条
     */
    public static void start(Context context, String webUrl, String webTitle,
                             String imageRootDir, String imageCompressDir, boolean showProgress) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application context,
        // start this screen.
        Intent intent = new Intent(context, WebViewAct.class);
        intent.putExtra("extra.webUrl", webUrl);
        intent.putExtra("extra.webTitle", webTitle);
        intent.putExtra(EXTRA_IMAGE_ROOT_DIR, imageRootDir);
        intent.putExtra(EXTRA_IMAGE_COMPRESS_DIR, imageCompressDir);
        intent.putExtra("extra.progress", showProgress);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        super.initView(savedInstanceState);

        imageRootDir = getIntent().getStringExtra(EXTRA_IMAGE_ROOT_DIR);
        imageCompressDir = getIntent().getStringExtra(EXTRA_IMAGE_COMPRESS_DIR);

        if (isSelectImageEnabled()) {
            // Receives the page's JSON payload; for example
            // {"callback":"app.onImage","allowsEditing":1,"returnType":0} sets jsCallback to
            // app.onImage, allowEditing to true and returnBase64 to true.
            webView.registerHandler("selectImage", new BridgeHandler() {
                @Override
                public void handler(String selectImageData, CallBackFunction function) {
                    if (!StringUtil.isEmpty(selectImageData)) {
                        Log.d(TAG, "selectImageData:" + selectImageData);
                        try {
                            JSONObject json = JSONObject.parseObject(selectImageData);
                            jsCallback = json.getString("callback");
                            int edit = json.getInteger("allowsEditing");
                            int type = json.getInteger("returnType");
                            allowEditing = (edit == 1);
                            returnBase64 = (type == 0);

                            // Permission is requested only after parsing succeeds; a parse error
                            // is logged and nothing opens.
                            requestPhotoPermission();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        // An empty payload turns editing off but keeps jsCallback and returnBase64
                        // from earlier calls or their defaults.
                        allowEditing = false;
                        requestPhotoPermission();
                    }
                }
            });
        }
        // 异步执行器
        executor = new AsyncExecutor();
    }

    /**
     * 加载完成回调
     **/
    @Override
    public void onPageLoaded(WebView webView, String url) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 34:
                // Only the selector's request code 34 is handled; a cancel, null data or an empty
                // list does nothing, so the page gets no reply.
                if (data != null && resultCode == RESULT_OK) {
                    ArrayList<ImageItem> selectImages = (ArrayList<ImageItem>) data
                            .getSerializableExtra("select_result2");
                    if (selectImages != null && selectImages.size() > 0) {
                        if (returnBase64) {
                            compressAndUpload(selectImages);
                        } else {
                            onImagesSelected(selectImages);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Empty hook, called from onActivityResult with the picked items when returnBase64 is false;
     * subclasses override it to use them.
     */
    protected void onImagesSelected(ArrayList<ImageItem> selectImages) {

    }

    private void openImageSelector() {

        Intent intent = new Intent(this, ImageSelectorAct.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", StoragePaths.MAX_SELECT_COUNT);
        intent.putExtra("select_count_mode", 0);
        intent.putExtra("edit_image", true);
        intent.putExtra(EXTRA_IMAGE_ROOT_DIR, imageRootDir);
        intent.putExtra("select_show_original", false);
        intent.putExtra("extra_enable_compress", true);
        // The clip step is shown only when the last payload asked for editing with allowsEditing
        // set to 1.
        intent.putExtra("edit_show_clip", allowEditing);
        intent.putExtra("extra_edit_clip_crop_x", 1f);
        intent.putExtra("extra_edit_clip_crop_y", 1f);
        intent.putExtra(EXTRA_IMAGE_COMPRESS_DIR, imageCompressDir);

        // 34 is the request code that onActivityResult matches.
        startActivityForResult(intent, 34);
    }

    private void compressAndUpload(final ArrayList<ImageItem> images) {

        // encodeImages runs from doInBackground, and its string is handed to sendResult from
        // onPostExecute.
        executor.execute(new AsyncExecutor.Worker() {
            @Override
            protected Object doInBackground() {
                return encodeImages();
            }

            @Override
            protected void onPostExecute(Object data) {
                sendResult((String) data);
            }

            protected String encodeImages() {
                StringBuffer sb = new StringBuffer();
                Bitmap bitmap = null;

                for (ImageItem item : images) {
                    // Prefers the compressed copy when one exists, otherwise the original file.
                    bitmap = BitmapUtil.getBitmapByPath((TextUtils.isEmpty(item.getCompressPath())) ? item.getPath()
                            : item.getCompressPath());

                    String imageBase64 = BitmapUtil.bitmapToBase64(bitmap);

                    sb.append(imageBase64);
                    // Separators go between entries and not after the last, so three images give
                    // a|b|c.
                    int itemIndex = images.indexOf(item);
                    if (images.size() - 1 != itemIndex) {
                        sb.append("|");
                    }
                }
                return sb.toString();
            }

            protected void sendResult(String result) {

                Log.d(TAG, "" + result);
                // A valid callback name gets one object whose image field is the data URI prefix
                // plus the whole joined string, so several images stay |-separated inside it;
                // otherwise the string is sent as JSON to the page's uploadImage handler.
                if (!StringUtil.isEmpty(jsCallback) && isFunctionName(jsCallback)) {
                    JSONObject json = new JSONObject();
                    json.put("image", "data:image/jpg;base64," + result);
                    webView.loadUrl("javascript:" + jsCallback + "(" + json + ")");
                } else {
                    String imageData = com.alibaba.fastjson.JSON.toJSONString(result);
                    webView.callHandler("uploadImage", imageData, new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {
                            Log.d(TAG, "" + data);
                        }
                    });
                }
            }
        });
    }

    /**
     * The whole name must match, not just a prefix, and null is rejected.
     */
    private static boolean isFunctionName(String name) {
        return name != null && JS_FUNCTION_NAME.matcher(name).matches();
    }

    public boolean isSelectImageEnabled() {
        return selectImageEnabled;
    }

    public void disableSelectImage() {
        selectImageEnabled = false;
    }

    @Override
    protected String[] jsCallAndFun() {
        // With selection enabled and arg1Append returning a|b, this yields [selectImage, a, b];
        // with an empty append it is just [selectImage].
        StringBuffer sb = new StringBuffer();
        if (isSelectImageEnabled()) {
            sb.append("selectImage");
        }
        String fun = arg1Append();
        if (!TextUtils.isEmpty(fun)) {
            sb.append("|").append(fun);
        }
        return sb.toString().split("\\|");
    }

    @Override
    protected String[] androidCallJSFun() {

        // Built the same way, with uploadImage in front of the names from arg2Append.
        StringBuffer sb = new StringBuffer();
        if (isSelectImageEnabled()) {
            sb.append("uploadImage");
        }
        String fun = arg2Append();
        if (!TextUtils.isEmpty(fun)) {
            sb.append("|").append(fun);
        }
        return sb.toString().split("\\|");
    }

    @Override
    protected int[] androidCallJSFunType() {

        // The array is always one slot longer than arg3Append's result: slot 0 is 1 when selection
        // is enabled and stays 0 otherwise, and the subclass types follow, so {2, 3} becomes {1,
        // 2, 3}.
        int addLen = 1;
        int[] selector = arg3Append();
        int[] newSelector = new int[selector.length + addLen];
        if (isSelectImageEnabled()) {
            newSelector[0] = 1;
        }
        for (int i = 0; i < selector.length; i++) {
            newSelector[i + 1] = selector[i];
        }
        return newSelector;
    }

    @Override
    protected int[] arg3Append() {
        // By default no types are added, so with selection enabled the array is just {1}.
        return new int[]{};
    }

    /**
     * 请求拍照权限
     */
    public void requestPhotoPermission() {
        // Skipped while finishing, which also ends the re-ask loop in onPermissionsDenied.
        if (!isFinishing()) {
            performCodeWithPermission(getString(R.string.permission_app_photo),
                    PHOTO_PERMISSION_REQUEST, StoragePaths.CAMERA_STORAGE_PERMISSIONS);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);

        // The SD card check runs before the request code is looked at, so a missing card only
        // shows a toast and the selector does not open.
        if (!FileUtil.checkSDCARDExists(mAppContext)) {
            showToast(getString(R.string.sd_card_not_available));
        } else {
            if (requestCode == PHOTO_PERMISSION_REQUEST) {
                // Opens the selector only when the whole camera and storage set was granted.
                if (perms.size() == StoragePaths.CAMERA_STORAGE_PERMISSIONS.length) {
                    openImageSelector();
                }
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // A denial asks again, so the prompt repeats until granted or the activity finishes; a
        // permanent denial is not asked again, as the system would refuse it at once.
        if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            requestPhotoPermission();
        }
    }

    /**
     * Overrides the return mode until the next selectImage payload sets it again.
     */
    public void setReturnBase64(boolean returnBase64) {
        this.returnBase64 = returnBase64;
    }
}
