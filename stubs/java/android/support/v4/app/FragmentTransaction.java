package android.support.v4.app;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the support library's FragmentTransaction: the tagged fragments it adds are kept by
 * their FragmentManager when it is committed.
 */
public class FragmentTransaction {

    private final Map<String, Fragment> byTag;
    private final Map<String, Fragment> added = new HashMap<>();

    FragmentTransaction(Map<String, Fragment> byTag) {
        this.byTag = byTag;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        added.put(tag, fragment);
        return this;
    }

    /**
     * Fragments are found by tag right after this; the library only schedules the commit, so they
     * are not found until it runs.
     */
    public int commitAllowingStateLoss() {
        byTag.putAll(added);
        return 0;
    }
}
