package android.support.v4.app;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the support library's FragmentManager, over the activity's framework
 * FragmentManager. Pages of a FragmentPagerAdapter go to the framework manager; a fragment added
 * with a tag only (as Glide adds its headless request-manager fragment) is kept here by its tag
 * without being attached, since the framework cannot attach it under the support types.
 */
public class FragmentManager {

    final android.app.FragmentManager framework;
    private final Map<String, Fragment> byTag = new HashMap<>();

    FragmentManager(android.app.FragmentManager framework) {
        this.framework = framework;
    }

    /**
     * Only tag-added fragments are found here; unlike the library, pager pages are never found.
     */
    public Fragment findFragmentByTag(String tag) {
        return byTag.get(tag);
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(byTag);
    }
}
