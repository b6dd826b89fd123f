/*
 * Shows a full-screen guide image chosen by guideModule, with a teacher or non-teacher variant for
 * modules 1 to 3, and closes it after the user taps through. On close it writes false under a
 * module-specific key in the given SharedPreferences. For non-teachers, module 1 is a three-image
 * sequence driven by count. Every other module and role closes on the first tap. The
 * three-argument constructor supplies the preferences and the role that onCreate and the click
 * handler read.
 */
package com.elbevik.app.xuequ.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.R;

public class CaseViewDialog extends Dialog {
    /**
     * Set only by the three-argument constructor, from AccountLogic; the one-argument constructor
     * leaves it false and guideModule at 1, so the non-teacher images are shown.
     */
    private boolean isTeacher;
    private int guideModule = 1;
    private SharedPreferences mPreferences;
    private ImageView imageView;
    /**
     * Step counter for the module 1 non-teacher sequence: onCreate sets it to 2 while the first
     * image shows, and each tap advances it. It stays 0 in every other case, so the first tap
     * closes the dialog.
     */
    private int count;

    public CaseViewDialog(Context context) {
        super(context, R.style.CaseViewDialogStyle);
    }

    public CaseViewDialog(Context context, SharedPreferences mPreferences, int guideModule) {
        this(context);
        this.mPreferences = mPreferences;
        this.guideModule = guideModule;
        isTeacher = AccountLogic.isTeacherClient(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_case_view);
        imageView = (ImageView) findViewById(R.id.iv_guide_img);
        // Modules 4 and 5 show one image for both roles; a value outside 1 to 5 sets no image.
        switch (guideModule) {
            case 1:
                if (isTeacher) {
                    imageView.setImageResource(R.drawable.guide_tab_baby2);
                } else {
                    imageView.setImageResource(R.drawable.guide_tab_baby1);
                    count = 2;
                }
                break;
            case 2:
                if (isTeacher) {
                    imageView.setImageResource(R.drawable.guide_tab_park);
                } else {
                    imageView.setImageResource(R.drawable.guide_tab_park_student);
                }
                break;
            case 3:
                if (isTeacher) {
                    imageView.setImageResource(R.drawable.guide_tab_mine);
                } else {
                    imageView.setImageResource(R.drawable.guide_tab_mine_student);
                }
                break;
            case 4:
                imageView.setImageResource(R.drawable.guide_baby_task);
                break;
            case 5:
                imageView.setImageResource(R.drawable.guide_teacher_login);
                break;
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mPart = "";
                // Maps the module to the preference key written when the dialog closes.
                switch (guideModule) {
                    case 1:
                        mPart = "guide.baby";
                        break;
                    case 2:
                        mPart = "guide.park";
                        break;
                    case 3:
                        mPart = "guide.mine";
                        break;
                    case 4:
                        mPart = "guide.baby.task";
                        break;
                    case 5:
                        mPart = "guide.teacher.login";
                        break;
                }

                // Trace for a non-teacher in module 1: the first tap sees count 2, shows image 2
                // and sets count 3. The next tap shows image 3 and sets count 4. The third tap
                // falls through to the else branch and closes.
                if (guideModule == 1 && !isTeacher && count == 2) {
                    imageView.setImageResource(R.drawable.guide_tab_baby2);
                    count++;
                } else if (guideModule == 1 && !isTeacher && count == 3) {
                    imageView.setImageResource(R.drawable.guide_tab_baby3);
                    count++;
                } else {
                    // commit writes synchronously before dismiss runs; for example, module 3
                    // stores false under guide.mine.
                    mPreferences.edit().putBoolean(mPart, false).commit();
                    dismiss();
                }
            }
        });

    }

}
