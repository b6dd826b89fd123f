/*
 * Stand-in for the cocos2d-x game's AppActivity (org.cocos2dx.cpp), whose native library is not
 * here. The game calls the subclass through _APIDelegate (a command and its "|"-separated
 * parameters) and _closeActivity; nativeAPIReturn hands an answer of the app ("play_video" ->
 * "exit"/"skip", ...) back to the game; with no game running in this host there is nobody to
 * receive it. In place of the game's GL surface the screen shows an empty view, and there are no
 * game files for the local web server to serve.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

public class AppActivity extends Activity {

    public static AppActivity s_AppActivity;

    private View glSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glSurfaceView = new FrameLayout(this);
        setContentView(glSurfaceView);
    }

    public View getGLSurfaceView() {
        return glSurfaceView;
    }

    public void StartWebServer() {
    }

    public void _APIDelegate(String api, String params) {
    }

    public void _closeActivity(int param) {
    }

    public static void nativeAPIReturn(String api, String value) {
    }
}
