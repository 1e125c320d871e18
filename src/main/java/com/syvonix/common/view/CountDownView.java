/*
 * Shows a text button that calls a listener when tapped. After startTimer, it turns into a
 * disabled countdown that refreshes every second until the end time passes and then shows the
 * clickable tip again. A Timer thread posts an empty message each second to TimeHandler, which
 * calls updateCountDownText on the handler's thread, and that method computes the remaining
 * seconds from endTimeMillis. release stops the timer, and it keeps posting until stopTimer or
 * release runs.
 */
package com.syvonix.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.syvonix.lib.common.R;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class CountDownView extends AppCompatTextView implements View.OnClickListener {

    public CountDownView(Context context) {
        super(context);
        setup(context);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    /**
     * Every stopTimer resets this to 60 seconds, so a custom setDuration must be repeated before
     * each startTimer.
     */
    public long durationMillis = 60 * 1000L;

    /**
     * Field initializers run after the superclass constructor and before setup, so clickTip
     * already holds this string when setup shows it.
     */
    public String clickTip = getContext().getString(R.string.common_resend_code_qi);

    public Timer timer;
    public TimerTask timerTask;

    public final String resendFormat = "Resend&s";
    /**
     * 是否正在倒计时
     */
    public boolean countingDown = false;

    /**
     * Created without a Looper, so it binds to the thread that builds the view, and handleMessage
     * runs there while the TimerTask runs on the Timer's own thread.
     */
    public final Handler handler = new TimeHandler(this);

    public static class TimeHandler extends Handler {

        public final WeakReference<CountDownView> viewRef;

        /**
         * Constructs {@link Handler} to handle time counter. Use {@link WeakReference} to avoid memory leak.
         *
         * @param view the counter view
         */
        public TimeHandler(CountDownView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            // Because of the weak reference, a view that has been collected simply skips the tick.
            CountDownView view = viewRef.get();
            if (view != null) {
                view.updateCountDownText();
            }
        }
    }

    public long endTimeMillis = 0L;

    public final void updateCountDownText() {
        setGravity(Gravity.CENTER);
        setTextColor(getResources().getColor(com.syvonix.lib.common.R.color.adw_color_content_tertiary));
        long nowTimeMillis = System.currentTimeMillis();
        // Integer division truncates, so 59,500 ms left gives 59. Once the result reaches 0 or
        // below, the countdown ends.
        long remainSeconds = (endTimeMillis - nowTimeMillis) / 1000L;

        String nextClickTip = getContext().getString(R.string.onboarding_resend_button_tip,
                String.valueOf(remainSeconds));

        // Disabled on every tick so the view stays unclickable while counting. stopTimer enables
        // it again through setClickableTip.
        setCountDownEnabled(false);
        if (remainSeconds <= 0) {
            stopTimer();
        } else {
            setText(nextClickTip);
        }
    }

    private void setup(Context context) {
        setClickableTip(clickTip);
        setClickable(true);
        setOnClickListener(this);
    }

    public void setCountDownEnabled(boolean enabled) {
        if (enabled) {
            setTextColor(getResources().getColor(com.syvonix.lib.common.R.color.adw_color_brand_secondary));
        } else {
            setTextColor(getResources().getColor(com.syvonix.lib.common.R.color.adw_color_content_tertiary));
        }
        setEnabled(enabled);
        setClickable(enabled);
    }

    public interface OnCountDownClickListener {
        void onResendClick();
    }

    public OnCountDownClickListener clickListener;

    /**
     * Only stores the tip, which appears at the next stopTimer and not immediately.
     */
    public void setClickBeforeText(String text) {
        clickTip = text;
    }

    /**
     * Only startTimer reads this value, so changing it during a countdown leaves the current end
     * time unchanged.
     */
    public void setDuration(long millis) {
        durationMillis = millis;
    }

    public boolean getIsCountDown() {
        return countingDown;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onResendClick();
        }
    }

    public void setOnMyClickListener(OnCountDownClickListener listener) {
        clickListener = listener;
    }

    public void release() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void startTimer() {
        setClickable(false);
        countingDown = true;
        timer = new Timer();
        // The end time is fixed at start, so a late tick still shows the true remaining time.
        endTimeMillis = System.currentTimeMillis() + durationMillis;
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
        // The first tick fires at once, and the next ones follow every 1000 ms.
        timer.schedule(timerTask, 0, 1000);
    }

    public void stopTimer() {
        setClickable(true);
        countingDown = false;
        setClickableTip(clickTip);
        durationMillis = 60 * 1000L;
        release();
    }

    private void setClickableTip(String text) {
        setGravity(Gravity.CENTER);
        setTextColor(getResources().getColor(com.syvonix.lib.common.R.color.adw_color_brand_secondary));
        setText(text);
        setCountDownEnabled(true);
    }
}
