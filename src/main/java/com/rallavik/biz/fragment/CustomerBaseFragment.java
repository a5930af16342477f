package com.rallavik.biz.fragment;

/**
 * Base of the paged tabs: loads lazily, once the tab is both prepared and shown to the user.
 */
public abstract class CustomerBaseFragment extends BaseFragment {

    /**
     * Whether the tab is the one the user sees.
     */
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Set before lazyLoad so the subclass's check sees the new value.
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    /**
     * Can run before the views exist, so an implementation must check that it is prepared.
     */
    protected abstract void lazyLoad();
}
