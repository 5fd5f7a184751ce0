/*
 * Tracks launched activities in a process-wide stack of weak references, so an entry never keeps
 * an activity from being garbage collected. Callers add and remove activities by identity, and
 * adding one already tracked is ignored. Readers get either all still-live activities in insertion
 * order or the most recently added entry, which may be null once collected.
 */
package com.lab.jumper;

import com.lab.app.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity栈，用弱引用记录已启动的Activity
 */
public class ActivityStack<T extends BaseActivity> {
    private Stack<WeakReference<T>> activityRefs;

    /**
     * Private so only getInstance creates the shared stack.
     */
    private ActivityStack() {
        initStack();
    }

    private static ActivityStack instance;
    /**
     * Synchronized lazy creation returns a raw-typed instance, so each caller picks the element
     * type by assignment.
     */
    public synchronized static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void addActivity(T activity) {
        // Looking up first keeps one reference per activity; adding the same instance twice is a
        // no-op.
        WeakReference<T> weakActivity = findActivityRef(activity);

        if (weakActivity == null) {
            weakActivity = new WeakReference<T>(activity);
            activityRefs.add(weakActivity);
        }
    }

    public void removeActivity(T activity) {
        WeakReference<T> weakActivity = findActivityRef(activity);

        if (weakActivity != null) {
            // Removes the exact reference object found, so cleared references of other activities
            // stay in place.
            activityRefs.remove(weakActivity);
        }
    }

    /**
     * Builds a fresh list on each call, oldest first, skipping references whose activity has been
     * collected.
     */
    public List<T> getActivities() {
        List<T> listActivity = new ArrayList<>();
        if (activityRefs != null) {
            for (WeakReference<T> weakActivity : activityRefs) {
                if (weakActivity != null) {
                    T ac = weakActivity.get();
                    if (ac != null) {
                        listActivity.add(ac);
                    }
                }
            }
        }
        return listActivity;
    }

    public T getTopActivity() {
        if (activityRefs != null) {
            // Peeks at the last added reference without popping it; the result is null if that
            // activity has been collected.
            WeakReference<T> activityWeakReference = activityRefs.peek();
            if (activityWeakReference != null) {
                return activityWeakReference.get();
            }
        }
        return null;
    }

    private WeakReference<T> findActivityRef(T activity) {
        WeakReference<T> weakActivity = null;
        if (activity != null && !activityRefs.isEmpty()) {
            for (WeakReference<T> ref : activityRefs) {
                if (ref != null) {
                    T exist = ref.get();
                    // Compares by identity, not equals, and a cleared reference never matches.
                    if (exist != null && exist == activity) {
                        weakActivity = ref;
                        break;
                    }
                }
            }
        }

        return weakActivity;
    }

    private void initStack() {
        if (activityRefs == null) {
            activityRefs = new Stack<>();
        }
    }
}
