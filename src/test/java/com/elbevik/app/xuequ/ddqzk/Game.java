package com.elbevik.app.xuequ.ddqzk;

import org.cocos2dx.cpp.AppActivity;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/** The game's side of the cocos bridge: the last answer the app handed back on each channel. */
@Implements(AppActivity.class)
public class Game extends ShadowActivity {
    public static final Map<String, String> answers = new LinkedHashMap<>();

    @Implementation
    protected static void nativeAPIReturn(String api, String value) {
        answers.put(api, value);
    }
}
