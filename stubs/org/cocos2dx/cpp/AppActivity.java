/*
 * Stand-in for the cocos2d-x game's AppActivity (org.cocos2dx.cpp), whose native library is not
 * here. nativeAPIReturn hands an answer of the app ("play_video" -> "exit"/"skip", ...) back to the
 * game; with no game running in this host there is nobody to receive it.
 */
package org.cocos2dx.cpp;

import android.app.Activity;

public class AppActivity extends Activity {

    public static void nativeAPIReturn(String api, String value) {
    }
}
