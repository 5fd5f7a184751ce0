/* Stand-in for the helper that the decompiled code calls as android.support.v4.app.ad (it sits in the support
 * package to read the FragmentManager's back stack and added fragments): called members only. */
package android.support.v4.app;

public class FragmentUtils {

    /** The fragment that the newest back stack entry put on screen, or null if the back stack is empty. */
    public static Fragment getBackStackTopFragment(FragmentManager fm) {
        if (fm.mBackStack.isEmpty()) {
            return null;
        }
        FragmentTransaction top = fm.mBackStack.get(fm.mBackStack.size() - 1);
        return top.mOps.get(top.mOps.size() - 1).fragment;
    }

    /** The fragment added last (the one on top), or null. */
    public static Fragment getTopFragment(FragmentManager fm) {
        return fm.mAdded.isEmpty() ? null : fm.mAdded.get(fm.mAdded.size() - 1);
    }
}
