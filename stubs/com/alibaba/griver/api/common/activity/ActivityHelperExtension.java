// Stand-in for the Griver container SDK: extension point: told of the container activity's life-cycle and touch events.
package com.alibaba.griver.api.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.alibaba.griver.api.common.GriverExtension;

public interface ActivityHelperExtension extends GriverExtension {
    void bindActivity(Activity activity);

    void onCreate(Bundle savedInstanceState);

    void onNewIntent(Intent intent);

    void dispatchTouchEvent(MotionEvent motionEvent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onResume();

    void onPause();

    void finish();

    void onStop();

    void onDestroy();
}
