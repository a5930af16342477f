/*
 * Looks up the seven views FindPasswordActivity uses in a given source and stores each in its
 * field. Clicks on the back, code and confirm views are routed to the activity's onClick through
 * debouncing listeners. bind returns an InnerUnbinder that keeps those three clickable views, so a
 * later unbind can remove their listeners and null every field bind set. Views must already exist
 * when bind runs, and a binder can be unbound once; a second unbind throws.
 */
package com.rallavik.biz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rallavik.biz.R;

public class FindPasswordActivity$$ViewBinder<T extends FindPasswordActivity> implements ViewBinder<T> {
	/**
	 * Each lookup uses findRequiredView, which fails with the quoted description when the id is
	 * absent, then castView to the field's type. The one local view is reused, so each clickable
	 * view is saved in the unbinder before the next lookup overwrites it.
	 */
	@Override public Unbinder bind(Finder finder, final T target, Object source) {
		InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
		target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
		unbinder.titleBackView = view;
		// All three listeners call the same target.onClick, which tells the views apart by id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
		target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
		view = finder.findRequiredView(source, R.id.et_user_phone, "field 'etUserPhone'");
		target.etUserPhone = finder.castView(view, R.id.et_user_phone, "field 'etUserPhone'");
		view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
		target.etVerifyCode = finder.castView(view, R.id.et_verify_code, "field 'etVerifyCode'");
		view = finder.findRequiredView(source, R.id.codebtn, "field 'codebtn' and method 'onClick'");
		target.codebtn = finder.castView(view, R.id.codebtn, "field 'codebtn'");
		unbinder.codebtnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.et_login_user_pwd, "field 'etLoginUserPwd'");
		target.etLoginUserPwd = finder.castView(view, R.id.et_login_user_pwd, "field 'etLoginUserPwd'");
		view = finder.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onClick'");
		target.confirmBtn = finder.castView(view, R.id.confirmBtn, "field 'confirmBtn'");
		unbinder.confirmBtnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		return unbinder;
	}

	/**
	 * Protected, so a subclass can return its own InnerUnbinder subtype.
	 */
	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<>(target);
	}

	protected static class InnerUnbinder<T extends FindPasswordActivity> implements Unbinder {
		private T target;

		View titleBackView;

		View codebtnView;

		View confirmBtnView;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// Nulling target after the first pass makes any repeat call fail here rather than
			// clear fields again.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		protected void unbind(T target) {
			// Listeners are removed through the saved views because the target fields are being
			// nulled alongside.
			titleBackView.setOnClickListener(null);
			target.titleBack = null;
			target.titleName = null;
			target.etUserPhone = null;
			target.etVerifyCode = null;
			codebtnView.setOnClickListener(null);
			target.codebtn = null;
			target.etLoginUserPwd = null;
			confirmBtnView.setOnClickListener(null);
			target.confirmBtn = null;
		}
	}
}
