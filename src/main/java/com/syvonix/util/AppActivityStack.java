/*
 * Keeps a process-wide stack of activities: pushActivity appends unless stackLocked is set,
 * removeActivity drops a given instance, and getTopActivity returns the most recently pushed one,
 * or null when the stack is empty.
 */
package com.syvonix.util;

import android.app.Activity;

import androidx.annotation.Nullable;

import java.util.Stack;

public class AppActivityStack {
    /**
     * 应用Activity栈
     */
    public static Stack<Activity> activityStack = new Stack<>();

    public static AppActivityStack INSTANCE = new AppActivityStack();

    /**
     * While true, pushActivity silently ignores new activities, but removeActivity still works.
     */
    public boolean stackLocked = false;

    private AppActivityStack() {

    }

    /**
     * The stack is a static field, so it is shared no matter which instance is used.
     */
    public static AppActivityStack getInstance() {
        return INSTANCE;
    }

    public Stack<Activity> getActivityStack() {
        return activityStack;
    }

    /**
     * 获取栈顶Activity
     *
     * @return 可能为空
     */
    @Nullable
    public Activity getTopActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.peek();
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    public void pushActivity(Activity activity) {
        if (!stackLocked) {
            activityStack.add(activity);
        }
    }

}
