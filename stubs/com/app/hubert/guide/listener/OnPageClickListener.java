// Stand-in for the guide page's click callback (see com.app.hubert.guide.NewbieGuide).
package com.app.hubert.guide.listener;

import android.view.View;

import com.app.hubert.guide.core.Controller;

public interface OnPageClickListener {
    void onClick(View view, Controller controller);
}
