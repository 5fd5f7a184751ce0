/* Stand-in for the Android support library's FragmentManager (not served in a usable form): called members only.
 * Runs transactions on the main thread (commit posts them, as the real one does), keeps the back stack, moves
 * each fragment through its life cycle to the host's state and puts its view into the container with its id. */
package android.support.v4.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {
    public static final int POP_BACK_STACK_INCLUSIVE = 1;

    final FragmentActivity mActivity;
    final Fragment mParent;
    final ArrayList<Fragment> mActive = new ArrayList<Fragment>();
    final ArrayList<Fragment> mAdded = new ArrayList<Fragment>();
    final ArrayList<FragmentTransaction> mBackStack = new ArrayList<FragmentTransaction>();
    private final ArrayList<Runnable> mPending = new ArrayList<Runnable>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mState = Fragment.INITIALIZING;

    private final Runnable mExecCommit = new Runnable() {
        @Override
        public void run() {
            executePendingTransactions();
        }
    };

    FragmentManager(FragmentActivity activity, Fragment parent) {
        mActivity = activity;
        mParent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    void enqueue(final FragmentTransaction transaction) {
        enqueue(new Runnable() {
            @Override
            public void run() {
                execute(transaction);
            }
        });
    }

    private void enqueue(Runnable action) {
        mPending.add(action);
        mHandler.removeCallbacks(mExecCommit);
        mHandler.post(mExecCommit);
    }

    public boolean executePendingTransactions() {
        // Nothing guards against recursive entry or calls off the main thread, unlike the support
        // library, which throws IllegalStateException for either.
        boolean didSomething = false;
        while (!mPending.isEmpty()) {
            mPending.remove(0).run();
            didSomething = true;
        }
        return didSomething;
    }

    public Fragment findFragmentById(int id) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (mAdded.get(i).mContainerId == id) {
                return mAdded.get(i);
            }
        }
        for (Fragment f : mActive) {
            if (f.mContainerId == id) {
                return f;
            }
        }
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(mAdded.get(i).mTag)) {
                return mAdded.get(i);
            }
        }
        for (Fragment f : mActive) {
            if (tag != null && tag.equals(f.mTag)) {
                return f;
            }
        }
        return null;
    }

    public void popBackStack() {
        popBackStack(null, 0);
    }

    public void popBackStack(final String name, final int flags) {
        enqueue(new Runnable() {
            @Override
            public void run() {
                popBackStackState(name, flags);
            }
        });
    }

    public boolean popBackStackImmediate() {
        executePendingTransactions();
        return popBackStackState(null, 0);
    }

    private boolean popBackStackState(String name, int flags) {
        int index = mBackStack.size() - 1;
        if (name != null) {
            while (index >= 0 && !name.equals(mBackStack.get(index).mName)) {
                index--;
            }
            if (index < 0) {
                return false;
            }
            if ((flags & POP_BACK_STACK_INCLUSIVE) == 0) {
                index++;
            }
        }
        if (index < 0 || index >= mBackStack.size()) {
            return false;
        }
        while (mBackStack.size() > index) {
            reverse(mBackStack.remove(mBackStack.size() - 1));
        }
        return true;
    }

    private void execute(FragmentTransaction t) {
        for (FragmentTransaction.Op op : t.mOps) {
            Fragment f = op.fragment;
            switch (op.cmd) {
                case FragmentTransaction.OP_REPLACE:
                    for (Fragment old : new ArrayList<Fragment>(mAdded)) {
                        if (old.mContainerId == f.mContainerId && old != f) {
                            op.removed.add(old);
                            removeFragment(old, t.mAddToBackStack);
                        }
                    }
                    addFragment(f);
                    break;
                case FragmentTransaction.OP_ADD:
                    addFragment(f);
                    break;
                case FragmentTransaction.OP_REMOVE:
                    removeFragment(f, t.mAddToBackStack);
                    break;
                case FragmentTransaction.OP_DETACH:
                    detachFragment(f, true);
                    break;
                case FragmentTransaction.OP_ATTACH:
                    detachFragment(f, false);
                    break;
            }
        }
        if (t.mAddToBackStack) {
            mBackStack.add(t);
        }
    }

    private void reverse(FragmentTransaction t) {
        for (int i = t.mOps.size() - 1; i >= 0; i--) {
            FragmentTransaction.Op op = t.mOps.get(i);
            Fragment f = op.fragment;
            switch (op.cmd) {
                case FragmentTransaction.OP_REPLACE:
                    removeFragment(f, false);
                    for (Fragment old : op.removed) {
                        addFragment(old);
                    }
                    break;
                case FragmentTransaction.OP_ADD:
                    removeFragment(f, false);
                    break;
                case FragmentTransaction.OP_REMOVE:
                    addFragment(f);
                    break;
                case FragmentTransaction.OP_DETACH:
                    detachFragment(f, false);
                    break;
                case FragmentTransaction.OP_ATTACH:
                    detachFragment(f, true);
                    break;
            }
        }
    }

    private void addFragment(Fragment f) {
        if (!mActive.contains(f)) {
            mActive.add(f);
        }
        if (!mAdded.contains(f)) {
            mAdded.add(f);
        }
        f.mAdded = true;
        moveToState(f, mState);
    }

    /** A fragment removed by a transaction on the back stack keeps its instance (without view) for the pop. */
    private void removeFragment(Fragment f, boolean keepForBackStack) {
        mAdded.remove(f);
        f.mAdded = false;
        moveToState(f, keepForBackStack ? Math.min(f.mState, Fragment.CREATED) : Fragment.INITIALIZING);
        if (!keepForBackStack) {
            mActive.remove(f);
        }
    }

    private void detachFragment(Fragment f, boolean detach) {
        if (detach) {
            mAdded.remove(f);
            f.mAdded = false;
            moveToState(f, Math.min(f.mState, Fragment.CREATED));
        } else {
            addFragment(f);
        }
    }

    /** Moves every fragment to the host's new state (called by the host activity or the parent fragment). */
    void dispatchState(int state) {
        mState = state;
        executePendingTransactions();
        for (Fragment f : new ArrayList<Fragment>(mActive)) {
            moveToState(f, state);
        }
    }

    private void moveToState(Fragment f, int newState) {
        if (!f.mAdded) {
            newState = Math.min(newState, Fragment.CREATED);
        }
        while (f.mState < newState) {
            switch (f.mState) {
                case Fragment.INITIALIZING:
                    f.mActivity = mActivity;
                    f.mFragmentManager = this;
                    // Callbacks here are not checked for a call to super, unlike the support
                    // library, which throws SuperNotCalledException.
                    f.onAttach(mActivity);
                    f.onCreate(null);
                    if (f.mFromLayout) {
                        createView(f, null);
                    }
                    break;
                case Fragment.CREATED:
                    if (!f.mFromLayout) {
                        // A container id with no matching view gives a null container here, so the
                        // view is made but not shown; the support library throws
                        // IllegalArgumentException instead.
                        createView(f, f.mContainerId == 0 ? null : (ViewGroup) findContainer(f.mContainerId));
                    }
                    f.onActivityCreated(null);
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.onStart();
                    break;
                case Fragment.STARTED:
                    f.onResume();
                    break;
            }
            f.mState++;
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.dispatchState(f.mState);
            }
        }
        while (f.mState > newState) {
            f.mState--;
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.dispatchState(f.mState);
            }
            switch (f.mState) {
                case Fragment.STARTED:
                    f.onPause();
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.onStop();
                    break;
                case Fragment.CREATED:
                    f.onDestroyView();
                    if (f.mContainer != null && f.mView != null) {
                        f.mContainer.removeView(f.mView);
                    }
                    f.mContainer = null;
                    f.mView = null;
                    break;
                case Fragment.INITIALIZING:
                    f.onDestroy();
                    f.onDetach();
                    f.mActivity = null;
                    f.mChildFragmentManager = null;
                    break;
            }
        }
    }

    private void createView(Fragment f, ViewGroup container) {
        f.mContainer = container;
        // onViewCreated is never called here, unlike the support library, which calls it right
        // after onCreateView.
        f.mView = f.onCreateView(f.getLayoutInflater(null), container, null);
        if (f.mView != null) {
            if (container != null) {
                container.addView(f.mView);
            }
        }
    }

    /** A fragment that a layout names in a fragment tag: its view is made at once for the inflater to place. */
    View addFromLayout(Fragment f, int id, String tag) {
        f.mFromLayout = true;
        f.mContainerId = id;
        f.mTag = tag;
        f.mAdded = true;
        mActive.add(f);
        mAdded.add(f);
        moveToState(f, Math.max(mState, Fragment.CREATED));
        if (id != 0) {
            f.mView.setId(id);
        }
        return f.mView;
    }

    private View findContainer(int id) {
        if (mParent != null) {
            return mParent.mView == null ? null : mParent.mView.findViewById(id);
        }
        return mActivity.findViewById(id);
    }
}
