/*
 * Drives the image picker, its editor and preview, the photo editor and both photo viewers under
 * Robolectric, using three JPEGs placed in MediaStoreFake before each test. The picker tests build
 * ImageSelectorAct from an intent with the picker's extras, wait for its grid to load, and click
 * cells. Robolectric does not pass results between activities, so each child screen's result is
 * fed back into the picker with receiveResult; the chosen images come back under select_result2.
 * The editor and viewer tests start their screens through their own start methods, then read
 * result extras, dialogs and toasts.
 */
package com.elbevik.app.library.image;

import static com.elbevik.app.xuequ.Host.app;
import static com.elbevik.app.xuequ.Host.waitFor;
import static com.elbevik.app.xuequ.common.view.CommonMediaJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.elbevik.app.library.MediaStoreFake;
import com.elbevik.app.library.image.activity.ImageSelectorAct;
import com.elbevik.app.library.image.activity.ImageSelectorEditAct;
import com.elbevik.app.library.image.activity.ImageSelectorPreviewAct;
import com.elbevik.app.library.image.activity.PhotoEditAct;
import com.elbevik.app.library.image.model.Image;
import com.elbevik.app.library.image.activity.PhotoViewAct;
import com.elbevik.app.library.image.activity.PhotoViewAct2;
import com.elbevik.app.library.image.model.PhotoEditParams;
import com.elbevik.app.library.image.model.PhotoViewParams;
import com.elbevik.app.xuequ.common.view.CommonMediaJobsTest;
import com.elbevik.app.xuequ.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** Images: pick from the device's media store, preview, edit. */
@RunWith(RobolectricTestRunner.class)
public class ImageJobsTest {

    /**
     * The three JPEG files written before each test, IMG_0 at index 0.
     */
    File[] pictures = new File[3];

    /** Three JPEGs on the device, listed by the media store newest first. */
    @Before
    public void putPicturesInTheMediaStore() throws Exception {
        // Granting camera and storage up front keeps the screens from stopping at a permission
        // request; the denial test takes storage away again.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers MediaStoreFake under the media authority so the picker's queries return the
        // rows inserted below.
        MediaStoreFake.install();
        File dir = new File(app().getExternalFilesDir(null), "DCIM/Camera");
        dir.mkdirs();
        for (int i = 0; i < pictures.length; i++) {
            pictures[i] = new File(dir, "IMG_" + i + ".jpg");
            // Blank 320x240 JPEGs; the photo editor test expects 240x320 after a quarter turn.
            ImageIO.write(new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB), "jpg", pictures[i]);
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media.DATA, pictures[i].getPath());
            row.put(MediaStore.Images.Media.DISPLAY_NAME, pictures[i].getName());
            // DATE_ADDED falls as i rises (1000, 999, 998), so IMG_0 comes first whether the rows
            // are sorted newest first or kept in the order inserted.
            row.put(MediaStore.Images.Media.DATE_ADDED, 1000 - i);
            row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            row.put(MediaStore.Images.Media.SIZE, pictures[i].length());
            app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        }
    }

    /** The picker as UpdateUserInfoAct opens it for an avatar: one image, edited and clipped square. */
    static Intent avatarPicker() {
        // Single-select mode with editing and a square 1:1 clip, compression turned off, and the
        // temp folder as both image root and compress folder.
        return new Intent(app(), ImageSelectorAct.class).putExtra("show_camera", true).putExtra("max_select_count", 9)
                .putExtra("select_count_mode", 0).putExtra("edit_image", true)
                .putExtra("extra.imageRootDir", "medias/image/temp/").putExtra("extra.imageCompressDir", "medias/image/temp/")
                .putExtra("extra_enable_compress", false).putExtra("edit_show_clip", true)
                .putExtra("extra_edit_clip_crop_x", 1.0F).putExtra("extra_edit_clip_crop_y", 1.0F);
    }

    static ImageSelectorAct openPicker(Intent intent) {
        ImageSelectorAct picker = Robolectric.buildActivity(ImageSelectorAct.class, intent).setup().get();
        // The grid loads asynchronously, so the picker is handed back only once all three pictures
        // are in the adapter.
        waitFor(() -> picker.imageGridAdapter.getImages().size() == 3);
        return picker;
    }

    @Test
    public void anAvatarIsPickedEditedAndReturnedAsACopyInTheAppFolder() {
        ImageSelectorAct picker = openPicker(avatarPicker());
        // Position 0 holds the camera cell, so position 1 is IMG_0, as the asserted original path
        // confirms; in this mode, clicking the image itself opens the editor.
        picker.imageGridAdapter.getView(1, null, picker.gridView).findViewById(R.id.image).performClick();

        // The picker starts the editor for a result, and the test builds the editor from that same
        // intent.
        ShadowActivity.IntentForResult toEdit = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(ImageSelectorEditAct.class.getName(), toEdit.intent.getComponent().getClassName());
        ImageSelectorEditAct edit = Robolectric.buildActivity(ImageSelectorEditAct.class, toEdit.intent).setup().get();
        // Before editing, waits for the editor's compressed working copy to exist and for its
        // blocking overlay to stop taking clicks.
        waitFor(() -> edit.compressPath != null && !edit.blockingView.isClickable());
        edit.rotateByAngle(90);
        // Lets the work posted for the rotation run before OK is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        edit.okButton.performClick();
        waitFor(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // Hands the editor's result to the picker, which then finishes with the selection.
        shadowOf(picker).receiveResult(toEdit.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        waitFor(picker::isFinishing);
        ArrayList<Image> chosen = (ArrayList<Image>) shadowOf(picker).getResultIntent().getSerializableExtra("select_result2");
        assertEquals(1, chosen.size());
        assertEquals(pictures[0].getPath(), chosen.get(0).getOriginalPath());
        // The returned path is the edited copy under the given image root, while getOriginalPath
        // still names the picked file.
        assertTrue(chosen.get(0).getPath().contains("medias/image/temp/"));
        assertTrue(new File(chosen.get(0).getCompressPath()).length() > 0);
    }

    @Test
    public void severalPicturesAreCheckedUpToTheLimitPreviewedAndReturnedCompressed() {
        Intent intent = new Intent(app(), ImageSelectorAct.class).putExtra("max_select_count", 2)
                .putExtra("extra.imageRootDir", "medias/image/temp/").putExtra("extra.imageCompressDir", "medias/image/temp/");
        ImageSelectorAct picker = openPicker(intent);
        // OK with nothing checked is refused with a toast.
        Host.click(picker, R.id.btn_ok);
        assertEquals("请先选择图片", toast());
        // Ticks the checkmarks of IMG_0, IMG_1 and IMG_2; the third is refused because the limit
        // is 2.
        for (int position = 1; position <= 3; position++) {
            picker.imageGridAdapter.getView(position, null, picker.gridView).findViewById(R.id.ly_checkmark).performClick();
        }
        assertEquals("最多只能选择2张图片", toast());
        assertEquals(2, picker.selectedImages.size());

        Host.click(picker, R.id.preview);
        ShadowActivity.IntentForResult toPreview = shadowOf(picker).getNextStartedActivityForResult();
        ImageSelectorPreviewAct preview = Robolectric.buildActivity(ImageSelectorPreviewAct.class, toPreview.intent).setup().get();
        // The preview opens on the second of the two selected pictures.
        assertEquals("图片预览2/2", preview.titleView.getText().toString());
        // Unticking the picture on screen, IMG_1, leaves IMG_0 as the only selection when OK
        // returns to the picker.
        preview.selectCheckBox.performClick();
        preview.okButton.performClick();
        shadowOf(picker).receiveResult(toPreview.intent, Activity.RESULT_OK, shadowOf(preview).getResultIntent());

        waitFor(picker::isFinishing);
        ArrayList<Image> chosen = (ArrayList<Image>) shadowOf(picker).getResultIntent().getSerializableExtra("select_result2");
        assertEquals(1, chosen.size());
        assertEquals(pictures[0].getPath(), chosen.get(0).getOriginalPath());
        // Even without extra_enable_compress, the result carries a compress path inside the given
        // folder.
        assertTrue(chosen.get(0).getCompressPath().contains("medias/image/temp/"));
    }

    @Test
    public void aPreviewOfTheWholeGridKeepsItsPicturesAndSelectionWhenRecreated() {
        ImageSelectorAct picker = openPicker(new Intent(app(), ImageSelectorAct.class).putExtra("extra.imageRootDir", "medias/image/temp/"));
        // Ticks IMG_0, then taps IMG_1's image, which opens the preview over the whole grid at
        // that picture.
        picker.imageGridAdapter.getView(1, null, picker.gridView).findViewById(R.id.ly_checkmark).performClick();
        picker.imageGridAdapter.getView(2, null, picker.gridView).findViewById(R.id.image).performClick();
        ShadowActivity.IntentForResult toPreview = shadowOf(picker).getNextStartedActivityForResult();
        ActivityController<ImageSelectorPreviewAct> preview = Robolectric.buildActivity(ImageSelectorPreviewAct.class, toPreview.intent).setup();
        // a rotation destroys and recreates the screen
        preview.recreate();
        // After the rebuild the preview is still on picture 2 of 3, and one of the default nine is
        // still selected.
        assertEquals("图片预览2/3", preview.get().titleView.getText().toString());
        assertEquals("完成(1/9)", preview.get().okButton.getText().toString());
    }

    @Test
    public void storageDeniedForGoodIsNotAskedForAgain() {
        // With storage denied, the picker requests it while being created.
        shadowOf(app()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImageSelectorAct picker = Robolectric.buildActivity(ImageSelectorAct.class, avatarPicker()).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(picker).getLastRequestedPermission();
        // "don't ask again" was ticked: the system refuses at once, without a prompt
        picker.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertSame(asked, shadowOf(picker).getLastRequestedPermission());
    }

    @Test
    public void thePhotoEditorTurnsTheClippedPictureAndSavesItForTheCaller() throws Exception {
        PhotoEditParams params = PhotoEditParams.create();
        params.path = pictures[1].getPath();
        params.savePath = new File(app().getCacheDir(), "edited.jpg").getPath();
        // index and enableMark are expected back unchanged in the result extras.
        params.index = 4;
        params.enableMark = true;
        PhotoEditAct.start(Host.caller(), params, 7);
        PhotoEditAct editor = Host.next(PhotoEditAct.class);
        // The doodle tool becomes selected once the editor has loaded the picture, so the clicks
        // wait for it.
        waitFor(() -> editor.rb_doodle.isSelected());

        // Clip tool, rotate right, confirm the clip, then done: the saved 320x240 picture comes
        // out 240x320.
        for (int id : new int[]{R.id.rb_clip, R.id.ib_clip_rotate_right, R.id.btn_clip_done, R.id.btn_done}) {
            Host.click(editor, id);
        }
        // Done asks in a dialog whether to save; its positive button writes to savePath and
        // returns the result.
        editor.saveDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(editor::isFinishing);
        Intent result = shadowOf(editor).getResultIntent();
        assertEquals(4, result.getIntExtra("extra.key_image_index", -1));
        assertTrue(result.getBooleanExtra("extra.key_doodle_mark_switcher", false));
        BufferedImage saved = ImageIO.read(new File(result.getStringExtra("extra.key_image_path")));
        assertEquals(240, saved.getWidth());
        assertEquals(320, saved.getHeight());
    }

    @Test
    public void thePhotoEditorStaysOpenAndSaysSoWhenThePictureCannotBeWritten() {
        PhotoEditParams params = PhotoEditParams.create();
        params.path = pictures[1].getPath();
        // The parent folder of this path is never created, so saving fails and the editor stays
        // open with a failure toast.
        params.savePath = new File(app().getCacheDir(), "missing/edited.jpg").getPath();
        PhotoEditAct.start(Host.caller(), params, 7);
        PhotoEditAct editor = Host.next(PhotoEditAct.class);
        waitFor(() -> editor.rb_doodle.isSelected());

        Host.click(editor, R.id.btn_done);
        editor.saveDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for either outcome, so finishing wrongly fails the assertions below instead of
        // timing out.
        waitFor(() -> toast() != null || editor.isFinishing());
        assertFalse(editor.isFinishing());
        assertEquals("图片保存失败！", toast());
    }

    /** A finger held on a photo (the viewers' zoom handler tells a long press from the touch). */
    static void longPress(View photo) {
        // Waits until the photo's drawable has been set before pressing.
        waitFor(() -> ((ImageView) photo).getDrawable() != null);
        // Only ACTION_DOWN is sent, and the clock then moves one second, past the platform's
        // long-press timeout, with no ACTION_UP.
        photo.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void bothPhotoViewersPageAndSaveThePhotoOnALongPress() throws Exception {
        PhotoViewParams local = PhotoViewParams.create();
        local.imgPaths = new ArrayList<>(Arrays.asList(pictures[0].getPath(), pictures[1].getPath()));
        // currentIndex 1 opens the local viewer on the second path, hence 2/2, which makes the
        // pager's last child the page that is pressed.
        local.currentIndex = 1;
        PhotoViewAct.start(Host.caller(), local);
        PhotoViewAct viewer = Host.next(PhotoViewAct.class);
        assertEquals("图片预览2/2", viewer.head_bar_title_view.getText().toString());
        longPress(viewer.viewPager.getChildAt(viewer.viewPager.getChildCount() - 1).findViewById(R.id.image));
        viewer.bottomDialog.findViewById(R.id.tv_save_photo).performClick();
        // Saving is asynchronous; the toast names the saved copy, which ends with the original
        // file name.
        waitFor(() -> toast() != null && toast().startsWith("图片已保存到："));
        assertTrue(toast().endsWith(pictures[1].getName()));

        PhotoViewParams remote = PhotoViewParams.create();
        // The remote images are files served by CommonMediaJobsTest, and images is set to the same
        // list as imageUrls.
        remote.imageUrls = new ArrayList<>(Arrays.asList(CommonMediaJobsTest.served("r1.png"), CommonMediaJobsTest.served("r2.png")));
        remote.images = remote.imageUrls;
        remote.albumName = "Album";
        PhotoViewAct2.start(Host.caller(), remote);
        PhotoViewAct2 viewer2 = Host.next(PhotoViewAct2.class);
        // The remote viewer opens on the first picture, so its first pager child is the page that
        // is pressed.
        assertEquals("图片预览1/2", viewer2.titleView.getText().toString());
        longPress(viewer2.viewPager.getChildAt(0).findViewById(R.id.image));
        viewer2.dialog.findViewById(R.id.tv_save_photo).performClick();
        waitFor(() -> toast() != null && toast().startsWith("图片已保存到：") && toast().endsWith("r1.png"));
    }
}
