package android.support.v4.app;

/**
 * Stand-in for the support library's Fragment: the framework's android.app.Fragment, which already
 * has the lifecycle and setUserVisibleHint/getUserVisibleHint that the app's fragments rely on.
 */
public class Fragment extends android.app.Fragment {
}
