package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher activity: sets up attribution, conversion data and the install referrer.
 */
public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android throws SuperNotCalledException when onCreate skips the super call.
        super.onCreate(savedInstanceState);
        AdJustMgr.init(this);
        AppsFlyerMgr.init(this);
        ReferrerMgr.init(this);
    }
}
