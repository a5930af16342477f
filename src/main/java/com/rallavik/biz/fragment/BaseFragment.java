/*
 * Empty abstract base over the support-library Fragment, declaring no members.
 */
package com.rallavik.biz.fragment;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {

}
