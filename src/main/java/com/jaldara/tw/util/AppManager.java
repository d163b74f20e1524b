package com.jaldara.tw.util;

import android.app.Activity;

import java.util.Stack;

// class to manage application
public class AppManager {
    // activity manager, using stack, to store activity
    private static Stack<Activity> activityStack;// control stack for store activity
    private static AppManager instance;

    // constructor
    private AppManager() {
    }

    // singleton pattern
    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    // add specific activity to stack
    public static void addActivity(Activity activity) {
        // The stack is created on the first addActivity call, so removeActivity and
        // currentActivity need at least one add before they run.
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    // remove specific activity from stack
    public static void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    // return the last activity which run in application
    public static Activity currentActivity() {
        // Returns the most recently added activity still on the stack; an empty stack has no last
        // element and throws.
        return activityStack.lastElement();
    }

}
