/* Stand-in for the Android support library's FragmentTransaction (not served in a usable form): called members only.
 * A list of operations that the FragmentManager runs on commit and reverses when it is popped off the back stack. */
package android.support.v4.app;

import java.util.ArrayList;

public class FragmentTransaction {
    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;
    static final int OP_REMOVE = 3;
    static final int OP_DETACH = 4;
    static final int OP_ATTACH = 5;

    static class Op {
        int cmd;
        Fragment fragment;
        ArrayList<Fragment> removed = new ArrayList<Fragment>();
    }

    final FragmentManager mManager;
    final ArrayList<Op> mOps = new ArrayList<Op>();
    boolean mAddToBackStack;
    String mName;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    private FragmentTransaction doOp(int containerViewId, Fragment fragment, String tag, int cmd) {
        if (cmd == OP_ADD || cmd == OP_REPLACE) {
            fragment.mFragmentManager = mManager;
            fragment.mContainerId = containerViewId;
            // A new tag here silently replaces any earlier one, unlike the support library, which
            // throws IllegalStateException when a fragment already has a different tag.
            if (tag != null) {
                fragment.mTag = tag;
            }
        }
        Op op = new Op();
        op.cmd = cmd;
        op.fragment = fragment;
        mOps.add(op);
        return this;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return doOp(0, fragment, tag, OP_ADD);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return doOp(containerViewId, fragment, tag, OP_ADD);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return doOp(containerViewId, fragment, null, OP_REPLACE);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        return doOp(containerViewId, fragment, tag, OP_REPLACE);
    }

    public FragmentTransaction remove(Fragment fragment) {
        return doOp(0, fragment, null, OP_REMOVE);
    }

    public FragmentTransaction detach(Fragment fragment) {
        return doOp(0, fragment, null, OP_DETACH);
    }

    public FragmentTransaction attach(Fragment fragment) {
        return doOp(0, fragment, null, OP_ATTACH);
    }

    public FragmentTransaction addToBackStack(String name) {
        mAddToBackStack = true;
        mName = name;
        return this;
    }

    public int commit() {
        mManager.enqueue(this);
        // Always -1, even after addToBackStack, unlike the support library, which then returns the
        // back stack entry's identifier.
        return -1;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }
}
