/*
 * Static helpers for the app: launching recorder, selector and player screens, keeping the app's
 * storage folders, colouring list and comment text, sharing through the Umeng share library,
 * sending local broadcasts, reading device and carrier details, and showing picker, guide and
 * update dialogs. Every storage helper builds its paths with AppConfig.getStoragePath and the same
 * "/tianyinXueQu/..." subpaths, so createAppFolders, clearAppCache, getCachedSize and the
 * compress-folder helpers all work on one folder layout. clearAppCache calls createAppFolders
 * after cleaning, which puts that layout back. sendBroadcast and parsePushMessage both send
 * through LocalBroadcastManager with the same "action.module" and "action.data" extras. The class
 * keeps no fields of its own.
 */
package com.elbevik.app.xuequ.common.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.elbevik.app.component.share.ShareModule;
import com.elbevik.app.library.image.constant.ImageShowType;
import com.elbevik.app.library.image.model.Image;
import com.elbevik.app.library.network.updgrade.UpdateAgent;
import com.elbevik.app.library.network.updgrade.UpdateInfo;
import com.elbevik.app.library.support.util.DataCleanHelper;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.FileUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.widget.CustomToast;
import com.elbevik.app.library.video.activity.ShortVideoRecorderAct;
import com.elbevik.app.library.video.activity.VideoPlayerAct;
import com.elbevik.app.library.video.activity.VideoSelectorsAct;
import com.elbevik.app.xuequ.common.AppConfig;
import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.LoginAndVercodeTypeEnum;
import com.elbevik.app.xuequ.common.constant.enums.ReceiverActionEnum;
import com.elbevik.app.xuequ.common.constant.enums.ReceiverModuleEnum;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.listener.TimePickerListener;
import com.elbevik.app.xuequ.common.model.ListenBarMenu;
import com.elbevik.app.xuequ.common.model.MusicInfo;
import com.elbevik.app.xuequ.common.model.PlayerBizConfig;
import com.elbevik.app.xuequ.common.model.Video;
import com.elbevik.app.xuequ.common.router.provider.AccountService;
import com.elbevik.app.xuequ.common.util.expression.ExpressionUtil;
import com.elbevik.app.xuequ.common.view.activity.NewVideoPlayAct;
import com.elbevik.app.xuequ.common.widget.dialog.CaseViewDialog;
import com.elbevik.app.xuequ.common.widget.dialogfrag.BaseFragmentDialog;
import com.elbevik.app.xuequ.common.widget.dialogfrag.CommonCenterDialog;
import com.elbevik.app.xuequ.common.widget.dialogfrag.CommonFragDialog;
import com.elbevik.app.xuequ.common.widget.popupwindow.popmenu.MoreWindow;
import com.elbevik.app.xuequ.common.widget.popupwindow.popmenu.OnPopupItemClickListenter;
import com.elbevik.app.xuequ.module.listenbar.view.activity.ListenBarIndexAct;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * App的工具类
 */
public class AppUtil {

    /**
     * The recorder is given the app's video folder, the same one that createAppFolders makes and
     * that clearAppCache and getCachedSize cover; requestCode goes to the recorder screen
     * unchanged.
     */
    public static void startShortVideoRecorder(Activity activity, int requestCode) {
        String dirPath = AppConfig.getStoragePath(activity, "/tianyinXueQu/medias/video/");
        ShortVideoRecorderAct.launchWithDefaultDuration(activity, requestCode, dirPath);
    }

    /**
     * The folder path is taken from fragment.getActivity(), so the fragment has to be attached
     * when this is called.
     */
    public static void startShortVideoRecorder(Fragment fragment, int requestCode) {
        String dirPath = AppConfig.getStoragePath(fragment.getActivity(),
                "/tianyinXueQu/medias/video/");
        ShortVideoRecorderAct.launchFromFragmentWithDefaultDuration(fragment, requestCode, dirPath);
    }

    /**
     * Every limit and flag goes to VideoSelectorsAct unchanged for a single selection; cacheDir
     * comes from the caller, not from the app's folder layout.
     */
    public static void startVideoSelector(Activity activity, int requestCode, String cacheDir,
            long maxSize, long maxLength, long maxRecordDuration, boolean isCompress, boolean isShowShoot) {
        VideoSelectorsAct.launchSingleSelect(activity, requestCode, cacheDir, maxSize, maxLength,
                maxRecordDuration, isCompress, isShowShoot);
    }

    /**
     * Same arguments as the Activity form, but the selector is started from the fragment that is
     * passed in.
     */
    public static void startVideoSelector(Fragment fragment, int requestCode, String cacheDir,
            long maxSize, long maxLength, long maxRecordDuration, boolean isCompress, boolean isShowShoot) {
        VideoSelectorsAct.launchFromFragment(fragment, requestCode, cacheDir, maxSize, maxLength,
                maxRecordDuration, isCompress, isShowShoot);
    }

    /**
     * The local path, the length text and the remote URL all go to VideoPlayerAct as given; which
     * one it plays is decided there.
     */
    public static void startVideoPlayer(Context context, String videoPath, String videoTime,
            String videoUrl) {
        VideoPlayerAct.launchFromContext(context, videoPath, videoTime, videoUrl);
    }

    public static void startVideoPlayer(Fragment fragment, String videoPath, String videoTime,
            String videoUrl) {
        VideoPlayerAct.launchFromFragment(fragment, videoPath, videoTime, videoUrl);
    }

    /**
     * 清空APP里的缓存文件
     */
    public static void clearAppCache(Context context) {
        // Any exception from building paths, cleaning or rebuilding folders is only printed, so
        // callers get no sign of failure; if cleaning throws, createAppFolders is not reached.
        try {
            String audioPath = AppConfig.getStoragePath(context, "/tianyinXueQu/medias/audio/");
            String videoPath = AppConfig.getStoragePath(context, "/tianyinXueQu/medias/video/");
            String imagePath = AppConfig.getStoragePath(context, "/tianyinXueQu/medias/image/");
            String mediasCache = AppConfig.getStoragePath(context, "/tianyinXueQu/caches/");
            // The fifth path has no "/tianyinXueQu" prefix; getCachedSize lists these same five
            // paths, so the size it shows is the size that this method cleans.
            String sysCachePath = AppConfig.getStoragePath(context, "caches/");
            DataCleanHelper.cleanApplicationData(context, audioPath, imagePath, videoPath,
                    mediasCache, sysCachePath);

            // 然后重建文件夹
            createAppFolders(context);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
            }
        }
    }

    /**
     * 获取APP缓存文件夹下面的文件大小
     */
    public static String getCachedSize(Context context) {
        // If any step throws, result keeps this empty string, and the caller gets "" rather than a
        // size.
        String result = "";

        try {
            String audioPath = AppConfig.getStoragePath(context, "/tianyinXueQu/medias/audio/");
            String videoPath = AppConfig.getStoragePath(context, "/tianyinXueQu/medias/video/");
            String imagePath = AppConfig.getStoragePath(context, "/tianyinXueQu/medias/image/");
            String mediasCache = AppConfig.getStoragePath(context, "/tianyinXueQu/caches/");
            String sysCachePath = AppConfig.getStoragePath(context, "caches/");

            long fileSize = DataCleanHelper.getApplicationDataSize(context, audioPath, imagePath,
                    videoPath, mediasCache, sysCachePath);
            // formatFileSize turns the byte total from the five folders into a text with a unit.
            result = FileUtil.formatFileSize(fileSize);
        } catch (Exception e) {
        }

        // A zero total comes out of formatFileSize as "0B", which is shown as "0KB" instead.
        return result.equals("0B") ? "0KB" : result;
    }

    /**
     * 处理应用文件夹
     */
    public static void createAppFolders(Context context) {
        /*
         * sys:系统文件夹
         */
        File sysFolder = new File(AppConfig.getStoragePath(context, "/tianyinXueQu/sys/"));
        // mkdirs also makes any missing parent folders, so each block works on its own and the
        // order of the blocks adds no dependency.
        if (!sysFolder.exists()) {
            sysFolder.mkdirs();
        }

        /*
         * caches:缓存文件夹
         */
        File cachesFolder = new File(AppConfig.getStoragePath(context, "/tianyinXueQu/caches/"));
        if (!cachesFolder.exists()) {
            cachesFolder.mkdirs();
        }

        /*
         * files:存储文件夹
         */
        File filesFolder = new File(AppConfig.getStoragePath(context, "/tianyinXueQu/files/"));
        if (!filesFolder.exists()) {
            filesFolder.mkdirs();
        }

        /*
         * logs:日志文件夹
         */
        File logFolder = new File(AppConfig.getStoragePath(context, "/tianyinXueQu/logs/"));
        if (!logFolder.exists()) {
            logFolder.mkdirs();
        }

        /*
         * medias:多媒体文件夹
         */
        // ----images
        File imagesFolder = new File(AppConfig.getStoragePath(context, "/tianyinXueQu/medias/image/"));
        if (!imagesFolder.exists()) {
            imagesFolder.mkdirs();
        }
        // The compress folder sits inside the image folder; deleteCompressDirFileOnSendSucess and
        // clearCompressDir work only in this folder.
        File compressFolder = new File(AppConfig.getStoragePath(context, "/tianyinXueQu/medias/image/compress/"));
        if (!compressFolder.exists()) {
            compressFolder.mkdirs();
        }
        // ----audios
        File audioFolder = new File(AppConfig.getStoragePath(context, "/tianyinXueQu/medias/audio/"));
        if (!audioFolder.exists()) {
            audioFolder.mkdirs();
        }
        // ----videos
        File videoFolder = new File(AppConfig.getStoragePath(context, "/tianyinXueQu/medias/video/"));
        if (!videoFolder.exists()) {
            videoFolder.mkdirs();
        }

        /*
         * 创建.nomedia文件，不让系统扫描媒体
         */
        try {
            // Only the two image folders get a ".nomedia" marker; the audio and video folders get
            // none.
            File nomediaFile1 = new File(imagesFolder, ".nomedia");
            File nomediaFile2 = new File(compressFolder, ".nomedia");
            if (!nomediaFile1.exists()) {
                nomediaFile1.createNewFile();
            }
            if (!nomediaFile2.exists()) {
                nomediaFile2.createNewFile();
            }
        } catch (IOException e) {
            // A marker that cannot be created is printed and skipped; the folders made above stay
            // in place.
            e.printStackTrace();
        }
    }

    /**
     * Shows title in the name colour, followed by the comment after ExpressionUtil.getExpression
     * has processed it.
     */
    public static void setListComment(Context context, TextView textView, String title,
            String commentText) {
        // A null title or comment returns early and leaves the TextView's current text as it was.
        if (commentText == null || title == null)
            return;

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // 昵称
        StringBuilder nameTag = new StringBuilder();
        // title goes inside the font tag as raw HTML, so any markup in it is read by
        // Html.fromHtml. No separator is added between name and comment, so one has to be part of
        // title or commentText.
        nameTag.append("<font color=\"#114fa0\">").append(title).append("</font>");
        Spanned name = Html.fromHtml(nameTag.toString());

        // 评论
        SpannableString comment = ExpressionUtil.getExpression(context, commentText.toString(),
                false);

        textView.setText(spannableStringBuilder.append(name).append(comment));
    }

    /**
     * Builds "title tag replyTitle comment", for example title "A", tag "回复", replyTitle "B", with
     * the two names in the name colour and tag and comment in grey.
     */
    public static void setListReplyComment(Context context, TextView textView, String title,
            String tag, String replyTitle, String commentText) {
        // Only title and commentText are checked here; a null tag or replyTitle is appended by
        // StringBuilder as the text "null".
        if (commentText == null || title == null)
            return;

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // 昵称
        StringBuilder nameTag = new StringBuilder();
        nameTag.append("<font color=\"#114fa0\">").append(title).append("</font>");
        nameTag.append("<font color=\"#333333\">").append(tag).append("</font>");
        nameTag.append("<font color=\"#114fa0\">").append(replyTitle).append("</font>");
        Spanned name = Html.fromHtml(nameTag.toString());

        // 评论
        SpannableStringBuilder builder = new SpannableStringBuilder(commentText);
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE. builder.toString() on the next line drops
        // this span, which is why the result is coloured again below.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0,
                commentText.length(), 33);
        SpannableString comment = ExpressionUtil.getExpression(context, builder.toString(), false);
        // This grey span covers the whole processed comment, so it applies whatever length
        // getExpression returns.
        comment.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0,
                comment.length(), 33);

        textView.setText(spannableStringBuilder.append(name).append(comment));
    }

    /**
     * Lint's API-level warning is suppressed for the clipboard call below.
     */
    @SuppressLint("NewApi")
    public static void copyText(Context context, String text) {
        // A null or empty text leaves the clipboard unchanged.
        if (!TextUtils.isEmpty(text)) {
            // 复制内容到剪切板
            ClipboardManager clipboardManager = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // setText is the plain-text ClipboardManager API; it replaces whatever the clipboard
            // held.
            clipboardManager.setText(text);
        }
    }

    public static int getMonth() {
        // Calendar.MONTH counts from 0, so 1 is added: January gives 1 and December gives 12.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * The intent goes only through LocalBroadcastManager, so only receivers registered with it in
     * this process get it; receivers read the module from "action.module" and the payload from
     * "action.data", the same keys that parsePushMessage uses.
     */
    public static void sendBroadcast(Context context, ReceiverActionEnum action, ReceiverModuleEnum module,
            Bundle data) {
        Intent intent = new Intent();
        intent.setAction(action.getAction());
        intent.putExtra("action.module", module.getModule());
        intent.putExtra("action.data", module.getData(data));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 根据int值获取不同的颜色
     */
    public static int getRandomColor(int number) {
        @androidx.annotation.ColorRes int bgColor = R.color.bg_chengse;

        // Any number above 6 or below 0 falls back to 0, so 9 and -1 both give bg_chengse. The
        // result is a colour resource id, not a colour value.
        number = number >6 || number < 0 ? 0 : number;
        switch (number) {
        case 0: // 橙色
            bgColor = R.color.bg_chengse;
            break;
        case 1: // 桔红
            bgColor = R.color.bg_juhong;
            break;
        case 2: // 蓝绿
            bgColor = R.color.bg_lanlv;
            break;
        case 3: // 蓝色
            bgColor = R.color.bg_lanse;
            break;
        case 4: // 绿色
            bgColor = R.color.bg_lv;
            break;
        case 5: // 玫红
            bgColor = R.color.bg_meihong;
            break;
        case 6: // 紫色
            bgColor = R.color.bg_zi;
            break;
        }

        return bgColor;
    }

    /**
     * The names are checked in the order written and the first match wins: "儿歌故事" gets the 儿歌
     * colour. A name with none of the words keeps color_ff5e32, and a null name throws
     * NullPointerException.
     */
    public static int getListItemTypeColor(String courseName) {
        @androidx.annotation.ColorRes int resId = R.color.color_ff5e32;

        // 儿歌
        if (courseName.indexOf("儿歌") != -1)
            resId = R.color.color_ffa200;
            // 故事
        else if (courseName.indexOf("故事") != -1)
            resId = R.color.color_42abd6;
            // 游戏
        else if (courseName.indexOf("游戏") != -1)
            resId = R.color.color_f77432;
            // 歌曲
        else if (courseName.indexOf("歌曲") != -1)
            resId = R.color.color_10bcba;
            // 绘本
        else if (courseName.indexOf("绘本") != -1)
            resId = R.color.color_34b87f;
            // 视频
        else if (courseName.indexOf("视频") != -1)
            resId = R.color.color_597ec8;
            // 谜语
        else if (courseName.indexOf("谜语") != -1)
            resId = R.color.color_e75090;
            // 诗歌
        else if (courseName.indexOf("诗歌") != -1)
            resId = R.color.color_86b903;
            // 亲子
        else if (courseName.indexOf("亲子") != -1)
            resId = R.color.color_ff5e33;
            // 手工
        else if (courseName.indexOf("手工") != -1)
            resId = R.color.color_a977d8;

        return resId;
    }

    public static void startVideoPlayer(Context context, XueQuModule xueQuModule,
            List<Video> videos) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity, such as
        // the application context.
        Intent intent = new Intent(context, NewVideoPlayAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The player reads its playlist and button settings from the "playerConfig" extra that
        // getPlayerConfig builds.
        intent.putExtra("playerConfig", getPlayerConfig(xueQuModule, videos));
        context.startActivity(intent);
    }

    /**
     * 打开听吧播放页，从 position 处播放 musicList；列表属于 tagId 的本地栏目（如 -3 下载歌曲）
     */
    public static void startListenBarPlayer(Context context, List<MusicInfo> musicList, int position, int tagId) {
        Intent intent = new Intent(context, ListenBarIndexAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The list is copied into an ArrayList, which putExtra takes as a Serializable value,
        // whatever List type the caller passed.
        intent.putExtra(ListenBarIndexAct.EXTRA_DATA_LIST, new ArrayList<>(musicList));
        // Both arguments of defaultPlayerMenu get tagId.
        intent.putExtra(ListenBarIndexAct.EXTRA_DATA, ListenBarMenu.defaultPlayerMenu(tagId, tagId));
        intent.putExtra(ListenBarIndexAct.EXTRA_POSITION, position);
        context.startActivity(intent);
    }

    /**
     * For a result: the player's jump button answers RESULT_OK under requestCode.
     */
    public static void startVideoPlayer(Activity activity, XueQuModule xueQuModule,
            List<Video> videos, int requestCode) {
        // Builds the same config as the Context form but starts through NewVideoPlayAct.start, so
        // the result reaches activity under requestCode.
        NewVideoPlayAct.start(activity, getPlayerConfig(xueQuModule, videos), requestCode);
    }

    /**
     * The share, jump and lock buttons follow the video that playback starts with (the last one
     * marked isstart, else the first); VideoPlayerPresenter decides the collect button.
     */
    private static PlayerBizConfig getPlayerConfig(XueQuModule xueQuModule, List<Video> videos) {
        PlayerBizConfig playerConfig = new PlayerBizConfig().setModuleValue(xueQuModule.getValue())
                .setPlaylist(new ArrayList<>(videos));
        // Example: videos A (isstart), B, C (isstart) give C; with none marked, A; with an empty
        // list, startVideo stays null.
        Video startVideo = videos.isEmpty() ? null : videos.get(0);
        for (Video video : videos) {
            if (video.isIsstart()) {
                startVideo = video;
            }
        }
        // With an empty list the share, jump and lock flags keep PlayerBizConfig's defaults.
        if (startVideo != null) {
            playerConfig.setShowShare(startVideo.isShowShare()).setShowJump(startVideo.isShowJump())
                    .setShowLock(!startVideo.isFromTeacherResource());
        }
        return playerConfig;
    }

    /**
     * Teachers and headmasters get dot_crown_10, students and parents dot_crown_1. Any other type
     * returns null, so callers must check for null before using the result as a drawable id.
     */
    public static Integer getUserTypeCrown(int userType) {
        Integer resId = R.drawable.dot_crown_1;
        switch (userType) {
        case CommonConst.USER_TYPE_TEACHER:
            resId = R.drawable.dot_crown_10;
            break;
        case CommonConst.USER_TYPE_STUDENT:
        case CommonConst.USER_TYPE_PARENT:
            resId = R.drawable.dot_crown_1;
            break;
        case CommonConst.USER_TYPE_HEADMASTER:
            resId = R.drawable.dot_crown_10;
            break;
        default:
            resId = null;
            break;
        }
        return resId;
    }

    public static String getLevelText(int level) {
        String[] levelText = new String[] { "LV1", "LV2", "LV3", "LV4", "LV5", "LV6", "LV7",
                "LV8", "LV9", "LV10" };
        // Levels 1 to 10 give "LV1" to "LV10"; 0 or anything above 10 throws
        // ArrayIndexOutOfBoundsException.
        return levelText[level - 1];
    }

    public static void refreshUserScore(Context context, int score) {
        // Subtracts score from the stored total and stores no less than 0: stored 30 and score 50
        // gives 0, stored 30 and score 10 gives 20. A negative score raises the total.
        int leftScore = AccountLogic.getUserScore(context) - score;
        if (leftScore >= 0) {
            AccountLogic.storeUserScore(context, leftScore);
        } else {
            AccountLogic.storeUserScore(context, 0);
        }
    }

    /**
     * A null or empty list does nothing.
     */
    public static void deleteCompressDirFileOnSendSucess(Context context, List<Image>  itemList) {
        if (itemList != null && itemList.size() > 0) {
            String compressDir = AppConfig.getStoragePath(context, "/tianyinXueQu/medias/image/compress/");
            for (Image imageItem : itemList) {
                String compressFile = imageItem.getCompressPath();
                // Only the name part that FileUtil.getFileName takes from compressPath is used,
                // joined to the compress folder, so only a file of that name inside the compress
                // folder is deleted.
                File file = new File(compressDir,FileUtil.getFileName(compressFile));
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Clears what the compress folder holds through FileUtil.clearDirectory; any exception is
     * printed and not passed on.
     */
    public static void clearCompressDir(Context context) {
        try {
            String compressDir = AppConfig.getStoragePath(context, "/tianyinXueQu/medias/image/compress/");
            File file = new File(compressDir);
            FileUtil.clearDirectory(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the full form with bold off.
     */
    public static void setTextViewColor(String text, int start, int end, String valueHtml,TextView textView) {
        setTextViewColor(text, start, end, valueHtml, false, textView);
    }

    /**
     * isBold also sets the coloured part in bold.
     */
    public static void setTextViewColor(String text, int start, int end, String valueHtml, boolean isBold, TextView textView) {
        // start and end are character indexes into text, with end exclusive. setSpan throws for
        // indexes outside the text, and Color.parseColor throws IllegalArgumentException for a
        // colour string it cannot read, such as anything other than "#rrggbb", "#aarrggbb" or a
        // colour name.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor(valueHtml)), start, end,
                33);
        if (isBold) {
            // The bold span covers the same range as the colour, with the same flag 33
            // (SPAN_EXCLUSIVE_INCLUSIVE).
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, 33);
        }
        textView.setText(builder);
    }

    public static void showSharePop(final Activity activity, final MoreWindow.MENU_TYPE menuType, final String shareTitle, final String shareUrl, final String shareText, final String imgUrl, final String coverImg, final View mImageView) {
        // Each popup gets its own window and listener; nothing is kept after it closes.
        final MoreWindow mMoreWindow = new MoreWindow(activity, menuType);
        // All four platforms share this one listener; the start of a share shows nothing, while
        // success, error and cancel each show a toast.
        final UMShareListener mShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                CustomToast.showToast(activity, " 分享成功！", false);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                CustomToast.showToast(activity, " 分享失败！", false);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                CustomToast.showToast(activity, " 分享取消！", false);
            }

        };

        mMoreWindow.init(new OnPopupItemClickListenter() {
            @Override
            public void onItemClicked(int position, View view) {
                // The share content is built again on every tap, from the values captured when the
                // popup was made.
                UMWeb web = null;
                UMImage image = null;
                if (StringUtil.isEmpty(imgUrl)) {
                    // Without imgUrl, the app logo resource becomes the thumbnail.
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo);
                    image = new UMImage(activity, bitmap);
                } else {
                    image = new UMImage(activity, imgUrl);
                }
                web = new UMWeb(shareUrl);
                web.setTitle(shareTitle);
                web.setThumb(image);
                // An empty text, or the literal text "null", becomes a single space as the
                // description.
                if (TextUtils.isEmpty(shareText) || "null".equals(shareText)) {
                    web.setDescription(" ");
                } else {
                    web.setDescription(shareText);
                }
                // Positions 0 to 3 are Moments, WeChat, Weibo and QQ; any other position does
                // nothing.
                switch (position) {
                    case 0: // 微信朋友圈
                        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(mShareListener).withMedia(web)
                                .share();
                        break;
                    case 1: // 微信
                        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(mShareListener).withMedia(web)
                                .share();
                        break;
                    case 2: // 微博
                        // Weibo also gets a text of shareText and shareUrl joined by one space, on
                        // top of the web card.
                        new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                                .setCallback(mShareListener).withText(shareText + " " + shareUrl).withMedia(web)
                                .share();
                        break;
                    case 3: // QQ
                        new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                                .setCallback(mShareListener).withMedia(web)
                                .share();

                        break;
                    default:
                        break;
                }
            }
        });

        // The popup opens anchored to mImageView.
        mMoreWindow.showMoreWindow(mImageView);
    }

    /**
     * @param isTask true-作业分享；false-活动分享
     */
    public static void showShareDialog(final Activity activity, FragmentManager manager, boolean isTask, final String shareTitle, final String shareUrl, final String shareText,final OnPopupItemClickListenter listener) {
        // Unlike showSharePop, the messages come from string resources and the thumbnail is always
        // the app logo.
        final UMShareListener mShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                CustomToast.showToast(activity, activity.getString(R.string.share_success), false);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                CustomToast.showToast(activity, activity.getString(R.string.share_fail), false);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                CustomToast.showToast(activity, activity.getString(R.string.share_cancel), false);
            }

        };

        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo);
        final UMImage image = new UMImage(activity, bitmap);
        // The share card is built once, when the dialog opens, and every button reuses it.
        final UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);
        web.setThumb(image);
        if (TextUtils.isEmpty(shareText) || "null".equals(shareText)) {
            web.setDescription(" ");
        } else {
            web.setDescription(shareText);
        }

        // isTask picks both the layout and the position: task sharing uses dialog_task_share at
        // the bottom, activity sharing uses dialog_activity_share in the centre. Both layouts need
        // the view ids handled below.
        View dialogContentView = LayoutInflater.from(activity).inflate(isTask? R.layout.dialog_task_share:R.layout.dialog_activity_share, null);
        CommonFragDialog.newInstance()
                .setBackgroundResource(R.color.transparent)
                .setContentView(dialogContentView)
                .setGravity(isTask?Gravity.BOTTOM:Gravity.CENTER)
                .setOutCancel(true)
                .show(manager)
                .setOnClickListener(new BaseFragmentDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseFragmentDialog dialog, View view) {
                        switch (view.getId()) {
                            // Close only dismisses; listener is not called.
                            case R.id.iv_close:
                                dialog.dismiss();
                                break;
                            case R.id.tv_wechat: // 微信
                                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                                        .setCallback(mShareListener).withMedia(web)
                                        .share();
                                // listener reports WeChat as 0 and Moments as 1, the reverse of
                                // showSharePop's positions; Weibo is 2 and QQ is 3. listener must
                                // be non-null whenever a share button is tapped.
                                listener.onItemClicked(0,view);
                                dialog.dismiss();
                                break;
                            case R.id.tv_wechat_friends: // 微信朋友圈
                                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .setCallback(mShareListener).withMedia(web)
                                        .share();
                                listener.onItemClicked(1,view);
                                dialog.dismiss();
                                break;
                            case R.id.tv_weibo: // 微博
                                new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                                        .setCallback(mShareListener).withText(shareText + " " + shareUrl).withMedia(web)
                                        .share();
                                listener.onItemClicked(2,view);
                                dialog.dismiss();
                                break;
                            case R.id.tv_qq: // QQ
                                new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                                        .setCallback(mShareListener).withMedia(web)
                                        .share();
                                listener.onItemClicked(3,view);
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    public static String getImageForType(String url, ImageShowType showType) {
        String tmpUrl = url;
        // A null or empty url returns "".
        if (StringUtil.isEmpty(tmpUrl)) {
            tmpUrl = "";
        } else {
            switch (showType) {
                case SMALL:
                    // Replaces the first "-p." or "-s." in the url: "a/b-p.jpg" gives "a/b_s.jpg"
                    // for SMALL and "a/b-s.jpg" for MID. Other show types return the url
                    // unchanged.
                    tmpUrl = url.replaceFirst("-[p|s]\\.", "_s.");
                    break;
                case MID:
                    tmpUrl = url.replaceFirst("-[p|s]\\.", "-s.");
                    break;
                default:
                    break;
            }
        }
        return tmpUrl;
    }

    public static void autoRefreshUI(RefreshLayout mLayout) {
        // A null layout is ignored.
        if (mLayout != null) mLayout.autoRefresh();
    }

    public static void onRefreshComplete(final RefreshLayout mRefreshLayout) {
        if (mRefreshLayout != null) {
            // Finishing waits 300 ms, posted on the layout's view, and then ends whichever of
            // refresh and load-more is still running.
            mRefreshLayout.getLayout().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mRefreshLayout != null) {
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                            // After a refresh the no-more-data state is reset, so load-more can
                            // run again on the new first page.
                            mRefreshLayout.resetNoMoreData();
                        }
                        if (mRefreshLayout.isLoading()) {
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                }
            }, 300);
        }
    }

    /**
     * 解析推送消息并发送本地广播
     */
    public static void parsePushMessage(Context context, Bundle bundle, int actionType) {
        try {
            if (bundle != null) {
                // The push payload is a JSON text in this extra; its "Custom" field is forwarded
                // as "xgMessage", together with actionType.
                String sysData = bundle.getString("cn.jpush.android.EXTRA");
                JSONObject sysMessageJson = null;

                try {
                    // A parse failure is swallowed and leaves sysMessageJson null, so nothing is
                    // broadcast.
                    sysMessageJson = JSONObject.parseObject(sysData);

                } catch (Exception ex) {
                }
                if (sysMessageJson != null) {
                    String xgMessage = sysMessageJson.getString("Custom");

                    Bundle data = new Bundle();
                    data.putString("xgMessage", xgMessage);
                    data.putInt("actionType", actionType);

                    // Same extras layout as sendBroadcast, built here for the push module.
                    Intent intent = new Intent();
                    intent.setAction(ReceiverActionEnum.ACTION_PUSH.getAction());
                    intent.putExtra("action.module", ReceiverModuleEnum.RECV_MUDULE_PUSH.getModule());
                    intent.putExtra("action.data", ReceiverModuleEnum.RECV_MUDULE_PUSH.getData(data));
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            }
        } catch (Exception e) {
            // Any other failure is printed, and the method returns without broadcasting.
            e.printStackTrace();
        }
    }

    public static String getDeivceId(Context context) {
        String deviceId = "";
        String android_id = "";
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Reading the telephony id can throw, for example without the phone-state permission;
            // both Exception and Error are caught below, so the fallbacks still run.
            deviceId = tm.getDeviceId();

            android_id = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }

        // A null or empty device id triggers the fallback.
        if (TextUtils.isEmpty(deviceId)) {
            // ANDROID_ID is used unless it is empty or equals the one value compared here;
            // otherwise a random UUID is used. A UUID is new on every call, so the result stays
            // the same across calls only when one of the first two sources gives a value.
            if (!TextUtils.isEmpty(android_id)
                    && !"9774d56d682e549c".equals(android_id)){
                deviceId = android_id;
            }else {
                deviceId = UUID.randomUUID().toString();
            }
        }

        return deviceId;
    }

    /**
     * 游客模式跳转登录界面
     */
    public static void visitorJumpLogin(Activity mActivity) {
        // The account module is looked up through ARouter at call time; true is passed to
        // startLoginAct unchanged.
        ARouter.getInstance().navigation(AccountService.class).startLoginAct(mActivity, true);
    }

    /**
     * Shares straight to one platform (a SharePlatformEnums value) without the share dialog.
     */
    public static void directShare(Activity activity, int platform, String title, String text,
            String url, String imageUrl, String video) {
        // AppDialogUtil.getUmShareBean builds the share content, with 0 as its last argument, and
        // ShareModule sends it straight to platform.
        new ShareModule().withActivity(activity)
                .withShareBean(AppDialogUtil.getUmShareBean(activity, title, text, url, imageUrl, video, 0))
                .shareToPlatform(platform);
    }

    /**
     * A local file path is decoded directly, an http(s) URL is downloaded first; null when the
     * image cannot be read. Blocks, so callers run it off the main thread.
     */
    public static Bitmap GetLocalOrNetBitmap(String url) {
        if (StringUtil.isEmpty(url)) {
            return null;
        }
        // Any text that does not start with "http" is read as a file path; "https" also starts
        // with "http". decodeFile gives null for a missing file or unreadable image.
        if (!url.startsWith("http")) {
            return BitmapFactory.decodeFile(url);
        }
        // try-with-resources closes the stream after decoding; decodeStream gives null when the
        // data is not an image.
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A red badge bound to target. The three flags tell whether the offsets and the padding are
     * dp values and whether the text size is an sp value; listener, when given, gets the badge's
     * clicks.
     */
    public static Badge createRedBadge(Context context, View target, int gravity, float offsetX,
            float offsetY, int padding, int bgColorRes, int textColorRes, int textSize,
            boolean isOffsetDp, boolean isPaddingDp, boolean isTextSp, View.OnClickListener listener) {
        QBadgeView badgeView = new QBadgeView(context);
        // The builder calls return the same badge; the listener is set on the QBadgeView itself.
        Badge badge = badgeView.bindTarget(target)
                .setBadgeGravity(gravity)
                .setGravityOffset(offsetX, offsetY, isOffsetDp)
                .setBadgePadding(padding, isPaddingDp)
                .setBadgeBackgroundColor(ContextCompat.getColor(context, bgColorRes))
                .setBadgeTextColor(ContextCompat.getColor(context, textColorRes))
                .setBadgeTextSize(textSize, isTextSp);
        if (listener != null) {
            badgeView.setOnClickListener(listener);
        }
        return badge;
    }

    /**
     * Deletes each path: a file, or a folder with all it holds.
     */
    public static void deleteTempFile(Context context, HashSet<String> tempList) {
        // A null set throws NullPointerException; null or empty paths are skipped.
        for (String path : tempList) {
            if (!StringUtil.isEmpty(path)) {
                FileUtil.deleteDirectory(new File(path));
            }
        }
    }

    /**
     * The launch parameter of a game screen: the game's name followed by its values, joined by
     * '|', e.g. "DaDaShi|u1|3|0|12|0".
     */
    public static String getGameUrl(String gameName, String... params) {
        // With no params only the name is returned; a null param is appended as the text "null".
        StringBuilder gameUrl = new StringBuilder(gameName);
        for (String param : params) {
            gameUrl.append('|').append(param);
        }
        return gameUrl.toString();
    }

    /**
     * Height of the system navigation bar in pixels, 0 where the system has none.
     */
    public static int getNavigationBarHeight(Activity activity) {
        // The height is looked up by name among the platform's own resources; if that name is
        // missing, the id is 0 and the method returns 0.
        int resId = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * The SIM's carrier as a LoginAndVercodeTypeEnum value: CHINA_MOBILE, CHINA_UNICOM or
     * CHINA_TELECOM by its MCC+MNC, DEFAULT for any other or no SIM.
     */
    public static int getOperatorType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service is treated like a missing SIM and gives DEFAULT.
        String operator = tm == null ? null : tm.getSimOperator();
        if (StringUtil.isEmpty(operator)) {
            return LoginAndVercodeTypeEnum.DEFAULT.getValue();
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return LoginAndVercodeTypeEnum.CHINA_MOBILE.getValue();
            case "46001":
            case "46006":
            case "46009":
                return LoginAndVercodeTypeEnum.CHINA_UNICOM.getValue();
            case "46003":
            case "46005":
            case "46011":
                return LoginAndVercodeTypeEnum.CHINA_TELECOM.getValue();
            default:
                return LoginAndVercodeTypeEnum.DEFAULT.getValue();
        }
    }

    /**
     * Shows the guide of a module (1 baby, 2 park, 3 mine, 4 baby task, 5 teacher login) until it
     * has been read once; CaseViewDialog stores false under the module's key when it closes.
     */
    public static void initGuide(Context context, SharedPreferences preferences, int guideModule) {
        // guideModule outside 0 to 5 throws ArrayIndexOutOfBoundsException. With the default true,
        // a key never written shows the guide.
        String[] keys = {"", "guide.baby", "guide.park", "guide.mine", "guide.baby.task", "guide.teacher.login"};
        if (preferences.getBoolean(keys[guideModule], true)) {
            new CaseViewDialog(context, preferences, guideModule).show();
        }
    }

    /**
     * Opens QQ on the group that key names; without QQ a warning is shown and false returned.
     */
    public static boolean joinQQGroup(Activity activity, String key) {
        // key is appended as it is to the end of the already URL-encoded inner link.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url="
                + "http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            CommonToast.showToast(activity, CommonToast.ToastType.WARNING, activity.getString(R.string.qq_no_install));
            return false;
        }
    }

    /**
     * Switches to WeChat (callers copy the id to add to the clipboard first); without WeChat a
     * warning is shown.
     */
    public static void joinWeChat(Activity activity) {
        // Checks the package first, so launchApp runs only when WeChat is installed.
        if (!EnvironmentUtil.isAppInstalled(activity, "com.tencent.mm")) {
            CommonToast.showToast(activity, CommonToast.ToastType.WARNING, activity.getString(R.string.wechat_no_install));
            return;
        }
        EnvironmentUtil.launchApp(activity, "com.tencent.mm");
    }

    /**
     * True when text contains any of the keys.
     */
    public static boolean isContainsKey(String text, String... keys) {
        // Null or empty text is false even when a key is empty; with no keys the result is false.
        if (StringUtil.isEmpty(text)) {
            return false;
        }
        for (String key : keys) {
            if (text.contains(key)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isGif(String url) {
        // The check ignores case and matches ".gif" anywhere: "a.GIF?x=1" is true, and so is
        // "a.gifx".
        return !StringUtil.isEmpty(url) && url.toLowerCase().contains(".gif");
    }

    /**
     * The hint shown when permissions are denied for good: the denied groups, to be turned on in
     * the system settings.
     */
    public static String permissionTip(Context context, List<String> perms) {
        // LinkedHashSet keeps first-seen order and drops duplicates: [WRITE_EXTERNAL_STORAGE,
        // CAMERA, READ_EXTERNAL_STORAGE] gives "请到设置中开启存储、相机权限".
        LinkedHashSet<String> names = new LinkedHashSet<>();
        for (String perm : perms) {
            if (perm.contains("STORAGE")) {
                names.add("存储");
            } else if (Manifest.permission.CAMERA.equals(perm)) {
                names.add("相机");
            } else if (Manifest.permission.RECORD_AUDIO.equals(perm)) {
                names.add("麦克风");
            } else if (perm.contains("PHONE")) {
                names.add("电话");
            } else if (perm.contains("LOCATION")) {
                names.add("位置");
            }
        }
        // Permissions outside the five groups are skipped; if none match, the generic string is
        // returned.
        if (names.isEmpty()) {
            return context.getString(R.string.permission_not_ask_again);
        }
        return "请到设置中开启" + TextUtils.join("、", names) + "权限";
    }

    /**
     * Hides the status bar for this screen.
     */
    public static void setFullScreen(Activity activity) {
        // To show the status bar again, clear this flag with clearFlags.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Lets the view take the focus and gives it the focus (a marquee text scrolls only while
     * focused, and no input field grabs the focus and the keyboard first).
     */
    public static void setViewFocusable(View view) {
        view.setFocusable(true);
        // Without focusable-in-touch-mode, requestFocus in touch mode gives the view no focus.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    /**
     * A date picker showing the fields marked in type (year, month, day, hour, minute, second),
     * starting at date and limited to the given range; months count from 1. isCenterLabel and
     * isCyclic are display options of the picker's wheels.
     */
    public static void showTimeSelectDialog(Activity activity, String title, boolean isCenterLabel,
            boolean isCyclic, boolean[] type, Date date, int startYear, int startMonth, int startDay,
            int endYear, int endMonth, int endDay, OnTimeSelectListener listener,
            final TimePickerListener pickerListener) {
        // A null date throws NullPointerException in setTime.
        Calendar selected = Calendar.getInstance();
        selected.setTime(date);
        new TimePickerBuilder(activity, listener)
                .setType(type)
                .setDate(selected)
                .setRangDate(dayOf(startYear, startMonth, startDay), dayOf(endYear, endMonth, endDay))
                .setTitleText(title)
                .isCenterLabel(isCenterLabel)
                .isCyclic(isCyclic)
                .build()
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        // pickerListener may be null; the selection itself goes to listener.
                        if (pickerListener != null) {
                            pickerListener.OnDismiss();
                        }
                    }
                })
                .show();
    }

    /** A day past the month's end is the month's last day, e.g. 31 in April gives April 30. */
    private static Calendar dayOf(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops every field, so the range ends fall at the start of their day.
        calendar.clear();
        // Day 1 is set first so that getActualMaximum below refers to the requested month; month 2
        // of a leap year with day 30 gives day 29.
        calendar.set(year, month - 1, 1);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return calendar;
    }

    /**
     * Asks whether to install the new version the agent found; a forced update has no way to put
     * it off.
     */
    public static void showUpdateDialog(Context context, FragmentManager fragmentManager,
            final UpdateAgent updateAgent) {
        // For a forced update the cancel text is null and touching outside does not close the
        // dialog, so only the sure button is left.
        UpdateInfo info = updateAgent.getInfo();
        CommonCenterDialog dialog = CommonCenterDialog.newInstance()
                .setTitle(context.getString(R.string.common_update_title, info.versionName))
                .setConten(info.updateContent)
                .setContenIcon(0)
                .setSureText(context.getString(R.string.common_update_now))
                .setCancleText(info.isForce ? null : context.getString(R.string.common_update_later));
        dialog.setOutCancel(!info.isForce);
        dialog.setOnClickListener(new BaseFragmentDialog.OnClickListener() {
            @Override
            public void onClick(BaseFragmentDialog baseDialog, View view) {
                // Only the sure button starts the update; every click the dialog reports also
                // dismisses it.
                if (view.getId() == R.id.dialog_btn_sure) {
                    updateAgent.update();
                }
                baseDialog.dismiss();
            }
        });
        dialog.show(fragmentManager);
    }
}
