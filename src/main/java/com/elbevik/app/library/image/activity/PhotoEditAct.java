/*
 * Hosts an image editor. The picture named in PhotoEditParams is decoded on a background task and
 * handed to an IMGView. The user then switches between doodle, mosaic, text and clip modes through
 * setEditMode, which keeps the canvas mode, the highlighted mode button and the visible panels in
 * step. Saving is a chain: done asks for storage permission, a full grant opens a confirm dialog,
 * and confirming renders the canvas to a bitmap and writes it as JPEG off the main thread. The
 * result intent carries the saved path, the image index and, when marking is on, the checkbox
 * state. Back goes through a cancel dialog instead.
 */
package com.elbevik.app.library.image.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.ViewSwitcher;

import com.elbevik.app.library.image.R;
import com.elbevik.app.library.image.dialog.CustomDialog;
import com.elbevik.app.library.image.model.PhotoEditParams;
import com.elbevik.app.library.image.widget.imageeditor.core.IMGMode;
import com.elbevik.app.library.image.widget.imageeditor.core.IMGText;
import com.elbevik.app.library.image.widget.imageeditor.view.IMGColorGroup;
import com.elbevik.app.library.image.widget.imageeditor.view.IMGTextEditDialog;
import com.elbevik.app.library.image.widget.imageeditor.view.IMGView;
import com.elbevik.app.library.support.AppConfig;
import com.elbevik.app.library.support.util.BitmapUtil;
import com.elbevik.app.library.support.util.FileUtil;
import com.elbevik.app.library.support.util.MediaUtil;
import com.elbevik.app.library.support.util.StatusBarUtils;
import com.elbevik.app.library.support.util.UIHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.internal.Util;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * @desc 图片编辑界面
 * onActivityResult 中返回数据
 */
public class PhotoEditAct extends BaseActivity implements View.OnClickListener, View.OnLongClickListener, IMGTextEditDialog.Callback, RadioGroup.OnCheckedChangeListener {
    /**
     * Request code shared by the storage permission request and both permission callbacks; those
     * callbacks act only when it matches.
     */
    public static final int PERMISSION_IMGEDIT_CODE = 1;
    // 操作面板：隐藏、普通、裁剪
    public static final int OP_HIDE = -1;
    /**
     * These values match the literals setEditMode passes to switchOpPanel: 1 shows the clip child
     * of vs_op and also hides the back button, and any other value shows back again.
     */
    public static final int OP_NORMAL = 0;
    public static final int OP_CLIP = 1;
    // 颜色面板：涂鸦、马赛克
    public static final int OP_SUB_DOODLE = 0;
    /**
     * Child indexes of vs_op_color used by switchColorPanel; TEXT mode reuses the doodle child 0,
     * and a negative index hides op_panel entirely.
     */
    public static final int OP_SUB_MOSAIC = 1;

    public View btn_back;
    public View btn_undo;
    public CheckBox cb_switch;
    /**
     * Drawing surface that owns the current edit mode, which undoLast, showTextDialog and the clip
     * helpers read back to decide what to do.
     */
    public IMGView image_canvas;
    public IMGColorGroup cg_colors;
    public ViewSwitcher vs_op;
    public ViewSwitcher vs_op_color;
    public View op_panel;
    public Button rb_doodle;
    public Button rb_mosaic;
    public Button rb_clip;
    public Button rb_text;

    /**
     * Created on the first showTextDialog call and then reused; its show and dismiss listeners
     * hide and restore vs_op.
     */
    public IMGTextEditDialog dlg_text;
    /**
     * Read from the launching intent in initViews; pen width, mark checkbox, save target and
     * result index all come from it afterwards.
     */
    public PhotoEditParams params;

    /**
     * Both confirmation dialogs are built once on first use and shown again on later prompts.
     */
    public CustomDialog saveDialog;
    public CustomDialog cancelDialog;

    /**
     * Stores params under the same extra key that initViews reads and onSaveInstanceState writes;
     * the caller gets the edited file back in onActivityResult under reqCode.
     */
    public static void start(Activity act, PhotoEditParams params, int reqCode) {
        Intent it = new Intent(act, PhotoEditAct.class);
        it.putExtra("extra.key_doodle_params", params);
        act.startActivityForResult(it, reqCode);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_photo_edit;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The status bar is made transparent and light before initViews binds the views and starts
        // loading the image.
        super.initView(savedInstanceState);
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this);
        initViews();
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void processLogic() {

    }

    /**
     * onClick dispatches by view id, so any view that delivers its click to this activity reaches
     * the matching action.
     */
    private void initViews() {
        btn_back = findViewById(R.id.btn_back);
        btn_undo = findViewById(R.id.btn_undo);
        op_panel = findViewById(R.id.layout_op_color_undo);
        rb_doodle = (Button) findViewById(R.id.rb_doodle);
        rb_mosaic = (Button) findViewById(R.id.rb_mosaic);
        rb_clip = (Button) findViewById(R.id.rb_clip);
        rb_text = (Button) findViewById(R.id.rb_text);
        image_canvas = (IMGView) findViewById(R.id.image_canvas);
        cg_colors = (IMGColorGroup) findViewById(R.id.cg_colors);
        vs_op = (ViewSwitcher) findViewById(R.id.vs_op);
        vs_op_color = (ViewSwitcher) findViewById(R.id.vs_op_color);
        cb_switch = (CheckBox) findViewById(R.id.cb_switch);

        // onLongClick clears the canvas; a plain click on undo, routed to onClick, undoes only one
        // step of the current mode.
        image_canvas.setOnClickListener(this);
        btn_undo.setOnLongClickListener(this);
        cg_colors.setOnCheckedChangeListener(this);

        // The launching intent must carry this extra, because params is dereferenced just below
        // without a null check.
        params = getIntent().getParcelableExtra("extra.key_doodle_params");

        //set default pen color
        image_canvas.setPenColor(cg_colors.getCheckColor());
        //set default pen size
        image_canvas.setPenWidth(params.strokeWidth);
        image_canvas.setStickerTextHint(getString(R.string.image_text_tip));
        // With marking on, the checkbox starts checked and shows markText, or the default tip when
        // markText is empty, and its state is returned in the result; otherwise it is hidden and
        // no mark extra is added.
        if (params.enableMark) {
            cb_switch.setChecked(true);
            cb_switch.setVisibility(View.VISIBLE);
            String tipText = TextUtils.isEmpty(params.markText) ? getString(R.string.image_doodle_mark_tip) : params.markText;
            cb_switch.setText(tipText);
        } else {
            cb_switch.setVisibility(View.GONE);
        }

        loadImage(params.path);
    }

    /**
     * 加载图片
     */
    public final void loadImage(final String imgPath) {
        // The loading overlay is shown before the task starts and hidden in onPostExecute whatever
        // the outcome.
        showLoading(getString(R.string.image_loading), false);
        // Decoding runs on an AsyncTask so the UI thread stays free; any exception is printed and
        // becomes a null bitmap, which shows an error toast instead of entering an edit mode.
        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            public Bitmap doInBackground(Void... voids) {
                try {
                    return BitmapUtil.decodeBitmap(imgPath, PhotoEditAct.this.mAppContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onPostExecute(Bitmap bitmap) {
                hideLoading();
                if (bitmap == null) {
                    showShortToast(getString(R.string.image_load_error));
                } else {
                    image_canvas.setImageBitmap(bitmap);
                    // Doodle becomes the starting mode only once a bitmap is on the canvas.
                    setEditMode(IMGMode.DOODLE);
                }
            }
        }.execute();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        // Reads params back under the same key onSaveInstanceState writes.
        params = savedInstanceState.getParcelable("extra.key_doodle_params");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("extra.key_doodle_params", params);
    }

    @Override
    public void onBackPressed() {
        // Back is forwarded to the back button's click, so it follows the same path as tapping
        // that button.
        btn_back.performClick();
    }

    @Override
    public void onClick(View v) {

        // Rapid repeat taps are dropped by UIHelper.isFastClick before any action runs.
        if (UIHelper.isFastClick()) return;

        int i = v.getId();
        if (i == R.id.rb_doodle) {
            setEditMode(IMGMode.DOODLE);
        } else if (i == R.id.rb_clip) {
            setEditMode(IMGMode.CLIP);
        } else if (i == R.id.rb_mosaic) {
            setEditMode(IMGMode.MOSAIC);
        } else if (i == R.id.rb_text) {
            // The dialog step must come before the mode switch, because showTextDialog reads the
            // current mode to decide whether another text entry is allowed.
            showTextDialog();
            setEditMode(IMGMode.TEXT);
        } else if (i == R.id.btn_undo) {
            undoLast();
        } else if (i == R.id.btn_done) {
            requestSave();
        } else if (i == R.id.btn_back) {
            confirmExit();
        } else if (i == R.id.btn_clip_cancel) {
            cancelClipMode();
        } else if (i == R.id.btn_clip_done) {
            applyClip();
        } else if (i == R.id.btn_clip_reset) {
            resetClip();
        } else if (i == R.id.ib_clip_rotate_left) {
            rotateClip(true);
        } else if (i == R.id.ib_clip_rotate_right) {
            rotateClip(false);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Clears all edits on the canvas; btn_undo is the only view registered for long clicks
        // here.
        image_canvas.cleanup();
        return true;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only colour changes from cg_colors update the pen; events from other radio groups are
        // ignored.
        if (cg_colors.getId() == group.getId()) {
            setPenColor(cg_colors.getCheckColor());
        }
    }

    @Override
    public void onText(IMGText text) {
        // Called from IMGTextEditDialog, turning the entered text into a sticker on the canvas.
        image_canvas.addStickerText(text);
    }

    /**
     * 申请权限回调
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // A denial for this code immediately requests the permission again, so saving cannot go on
        // until storage access is granted; a permanent denial is not asked again, as the system
        // would refuse it at once, and the base class offers the settings screen instead.
        if (requestCode == PERMISSION_IMGEDIT_CODE) {
            if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                requestWriteReadPermission();
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode == PERMISSION_IMGEDIT_CODE) {
            // The save dialog opens only when every permission in AppConfig.PERMISSION_STORAGE is
            // granted in this callback; for example, two requested and one granted leaves it
            // closed.
            if (AppConfig.PERMISSION_STORAGE.length == perms.size()) {
                showSaveDialog();
            }
        }
    }

    /**
     * 申请存储读写权限
     */
    public final void requestWriteReadPermission() {
        String permissionDes = getString(R.string.permission_app_storage);
        // The outcome arrives in onPermissionsGranted or onPermissionsDenied under
        // PERMISSION_IMGEDIT_CODE.
        performCodeWithPermission(permissionDes, PERMISSION_IMGEDIT_CODE, AppConfig.PERMISSION_STORAGE);
    }

    public final void showTextDialog() {

        // When text is not repeatable and the canvas is already in TEXT mode, tapping the text
        // button again does nothing.
        if (!params.textRepeatable && image_canvas.getMode() == IMGMode.TEXT) return;

        if (dlg_text == null) {
            dlg_text = new IMGTextEditDialog(this, this);
            dlg_text.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    vs_op.setVisibility(View.GONE);
                }
            });
            dlg_text.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    vs_op.setVisibility(View.VISIBLE);
                }
            });
        }
        // The text colour is refreshed from the selected swatch on every call, not only when the
        // dialog is created.
        dlg_text.setTextColor(cg_colors.getCheckColor());
        dlg_text.show();
    }

    public final void confirmExit() {
        showCancelDialog();
    }

    public final void finishWithResult(File file) {
        final Intent it = new Intent();
        // Path and index are added only when the file exists; a save that failed does not get
        // here.
        if (file != null && file.exists()) {
            it.putExtra("extra.key_image_path", file.getAbsolutePath());
            it.putExtra("extra.key_image_index", params.index);
        }
        if (params.enableMark) {
            it.putExtra("extra.key_doodle_mark_switcher", cb_switch.isChecked());
        }
        setResult(Activity.RESULT_OK, it);
        finish();
    }

    public final void setPenColor(int color) {
        image_canvas.setPenColor(color);
    }

    public final void setEditMode(IMGMode modeIndex) {
        // The canvas mode is set first, then the switch syncs the button highlight and panels.
        // CLIP swaps vs_op to the clip tools and leaves the colour panel as it was; NONE clears
        // every highlight and hides op_panel.
        image_canvas.setMode(modeIndex);
        switch (modeIndex) {
            case DOODLE:
                selectModeButton(rb_doodle);
                switchColorPanel(0);
                break;
            case MOSAIC:
                selectModeButton(rb_mosaic);
                switchColorPanel(1);
                break;
            case CLIP:
                selectModeButton(rb_clip);
                switchOpPanel(1);
                break;
            case TEXT:
                selectModeButton(rb_text);
                switchColorPanel(0);
                break;
            case NONE:
                selectModeButton(null);
                switchColorPanel(-1);
                break;
            default:
                break;
        }
    }

    /**
     * 标记当前选中的编辑模式按钮
     */
    public final void selectModeButton(Button button) {
        // Marks exactly one button selected by comparing each against the argument, or none when
        // button is null.
        rb_doodle.setSelected(button == rb_doodle);
        rb_mosaic.setSelected(button == rb_mosaic);
        rb_clip.setSelected(button == rb_clip);
        rb_text.setSelected(button == rb_text);
    }

    public final void switchColorPanel(int panelIndex) {
        // A negative index hides the whole colour and undo panel without changing the displayed
        // child, so the previous child returns when it is shown again.
        if (panelIndex < 0) {
            op_panel.setVisibility(View.GONE);
            return;
        }
        vs_op_color.setDisplayedChild(panelIndex);
        op_panel.setVisibility(View.VISIBLE);
    }

    public final void switchOpPanel(int panelIndex) {
        // Negative indexes leave the displayed child unchanged but still make back visible.
        if (panelIndex >= 0) {
            vs_op.setDisplayedChild(panelIndex);
        }
        if (panelIndex == 1) {
            btn_back.setVisibility(View.GONE);
        } else {
            btn_back.setVisibility(View.VISIBLE);
        }
    }


    public final void undoLast() {
        // Doodle and mosaic keep separate undo histories; in any other mode the tap does nothing.
        IMGMode mode = image_canvas.getMode();
        if (mode == IMGMode.DOODLE) {
            image_canvas.undoDoodle();
        } else if (mode == IMGMode.MOSAIC) {
            image_canvas.undoMosaic();
        }
    }

    public final void requestSave() {
        // Saving always starts with the permission request; showSaveDialog follows from
        // onPermissionsGranted.
        requestWriteReadPermission();
    }

    public final void saveImage() {
        showLoading(getString(R.string.image_saving));
        // The bitmap is taken from the canvas on the UI thread before the task starts; only file
        // writing and compression run in the background.
        final Bitmap bmp = image_canvas.saveBitmap();
        new AsyncTask<Void, Void, File>() {
            @Override
            public File doInBackground(Void... voids) {
                String imgName = FileUtil.getFileName(params.path);
                File file;
                // With useOriginalName, savePath is treated as a directory and the source file
                // name is appended. Otherwise savePath is the full file path unless it already
                // exists as a directory. For example, /x/out.jpg stays /x/out.jpg, while an
                // existing directory /x becomes /x/<source name>.
                if (params.useOriginalName) {
                    file = new File(params.savePath, imgName);
                } else {
                    file = new File(params.savePath);
                    if (file.isDirectory()) {
                        file = new File(params.savePath, imgName);
                    }
                }
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    if (!bmp.compress(Bitmap.CompressFormat.JPEG, 95, fos)) {
                        throw new IOException("Image could not be written");
                    }
                    // With galleryEnable, the written file is also passed to MediaUtil.saveToAlbum
                    // under the SampleMedia folder name.
                    if (params.galleryEnable) {
                        //通知系统相册刷新
                        MediaUtil.saveToAlbum(PhotoEditAct.this.mAppContext, file, "SampleMedia");
                    }
                    return file;
                } catch (Exception e) {
                    // Any failure falls through to return null, which onPostExecute reports with a
                    // toast while the editor stays open.
                    e.printStackTrace();
                } finally {
                    // The stream is closed on every path, success or failure.
                    Util.closeQuietly(fos);
                }
                return null;
            }

            @Override
            public void onPostExecute(File file) {
                hideLoading();
                if (file == null) {
                    showShortToast("图片保存失败！");
                } else {
                    finishWithResult(file);
                }
            }
        }.execute();
    }

    /**
     * 确认裁剪
     */
    public final void applyClip() {
        // After clipping, the mode is reset to NONE, which clears highlights and hides the colour
        // panel; the op panel returns to normal unless the canvas still reports CLIP.
        image_canvas.doClip();
        setEditMode(IMGMode.NONE);
        switchOpPanel(image_canvas.getMode() == IMGMode.CLIP ? 1 : 0);
    }

    /**
     * 取消裁剪
     */
    public final void cancelClipMode() {
        // Same reset sequence as applyClip, but the canvas drops the pending clip instead of
        // applying it.
        image_canvas.cancelClip();
        setEditMode(IMGMode.NONE);
        switchOpPanel(image_canvas.getMode() == IMGMode.CLIP ? 1 : 0);
    }

    /**
     * 重置裁切
     */
    public final void resetClip() {
        image_canvas.resetClip();
    }

    /**
     * 旋转90度
     */
    public final void rotateClip(boolean left) {
        // Left rotates by -90 degrees and right by +90.
        image_canvas.setRotate(left ? -90 : 90);
    }

    public final void showCancelDialog() {
        if (cancelDialog == null) {
            String msg = getString(R.string.image_dialog_doodle_cancel_tip);
            // The cancel prompt has no secondary text.
            String normalContent = "";
            cancelDialog = new CustomDialog(PhotoEditAct.this, msg, normalContent);
            cancelDialog.setClickListener(new CustomDialog.ClickListenerInterface() {
                @Override
                public void onConfirm() {
                    // Confirming finishes without calling setResult, so the caller receives the
                    // default cancelled result.
                    PhotoEditAct.this.finish();
                    cancelDialog.dismiss();
                }

                @Override
                public void onCancel() {
                    cancelDialog.dismiss();
                }
            });
        }
        cancelDialog.show();
    }

    public final void showSaveDialog() {
        if (saveDialog == null) {
            String msg = getString(R.string.image_dialog_doodle_save_tip);
            String normalContent = getString(R.string.image_dialog_doodle_save_second_tip);
            saveDialog = new CustomDialog(PhotoEditAct.this, msg, normalContent);
            saveDialog.setClickListener(new CustomDialog.ClickListenerInterface() {
                @Override
                public void onConfirm() {
                    // Confirm closes the prompt and starts saveImage; cancel only closes it and
                    // leaves the editor open.
                    saveDialog.dismiss();
                    saveImage();
                }

                @Override
                public void onCancel() {
                    saveDialog.dismiss();
                }
            });
        }
        saveDialog.show();
    }
}
