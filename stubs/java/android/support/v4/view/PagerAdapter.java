package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's PagerAdapter: supplies the pages of a ViewPager
 * (instantiateItem/destroyItem between startUpdate and finishUpdate, setPrimaryItem for the page
 * shown).
 */
public abstract class PagerAdapter {
    ViewPager mPager;

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("instantiateItem is not implemented");
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("destroyItem is not implemented");
    }

    public void startUpdate(ViewGroup container) {
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    public void finishUpdate(ViewGroup container) {
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** Makes the pager that shows this adapter build its pages again. */
    public void notifyDataSetChanged() {
        // Only the pager is told; unlike the library, no registered DataSetObservers are notified.
        if (mPager != null) {
            mPager.dataSetChanged();
        }
    }
}
