/*
 * Connects MaterialActivity's view fields and click handler to the views in its layout. bind looks
 * up each view by ID under source and stores it in the matching activity field. Clickable views
 * get a debounced listener that forwards to the activity's single onClick, and each of these views
 * is also recorded in an InnerUnbinder. unbind later uses those records to detach the listeners
 * and null the fields. The returned unbinder clears the bindings once; a second unbind throws.
 */
package com.rallavik.biz.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.rallavik.biz.R;

/**
 * Typed on T so subclasses of MaterialActivity reuse the same binding; every view listed here must
 * exist in the layout or bind fails partway.
 */
public class MaterialActivity$$ViewBinder<T extends MaterialActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Created before any lookup so each clickable view can be recorded the moment it is found;
        // createUnbinder is the hook a subclass overrides to return its own unbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView rejects a missing view, and the quoted text names the field or method
        // that needed it, for that failure's message.
        view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
        // castView converts to the field's declared type, so a view of a different class under
        // this ID fails here rather than later in the activity.
        target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
        view = finder.findRequiredView(source, R.id.rl_putshare, "field 'rl_Putshare' and method 'onClick'");
        target.rl_Putshare = finder.castView(view, R.id.rl_putshare, "field 'rl_Putshare'");
        // Kept apart from the activity field because unbind nulls that field but still needs the
        // view itself to clear its listener.
        unbinder.rlPutshareView = view;
        // A debouncing listener drops clicks that arrive in quick succession, so a double tap
        // opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener forwards to the same onClick, which tells the sources apart by
                // view ID.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_base_material, "field 'rlBaseMaterial' and method 'onClick'");
        target.rlBaseMaterial = finder.castView(view, R.id.rl_base_material, "field 'rlBaseMaterial'");
        unbinder.rlBaseMaterialView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_business_setup, "field 'rlBusinessSetup' and method 'onClick'");
        target.rlBusinessSetup = finder.castView(view, R.id.rl_business_setup, "field 'rlBusinessSetup'");
        unbinder.rlBusinessSetupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_bdylh, "field 'rlBdylh' and method 'onClick'");
        target.rlBdylh = finder.castView(view, R.id.rl_bdylh, "field 'rlBdylh'");
        unbinder.rlBdylhView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_note_manager, "field 'rlNoteManager' and method 'onClick'");
        target.rlNoteManager = finder.castView(view, R.id.rl_note_manager, "field 'rlNoteManager'");
        unbinder.rlNoteManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_delivery_manage, "field 'rlDeliveryManage' and method 'onClick'");
        target.rlDeliveryManage = finder.castView(view, R.id.rl_delivery_manage, "field 'rlDeliveryManage'");
        unbinder.rlDeliveryManageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_discount, "field 'rlDiscount' and method 'onClick'");
        target.rlDiscount = finder.castView(view, R.id.rl_discount, "field 'rlDiscount'");
        unbinder.rlDiscountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_ticket_manager, "field 'rlTicketManager' and method 'onClick'");
        target.rlTicketManager = finder.castView(view, R.id.rl_ticket_manager, "field 'rlTicketManager'");
        unbinder.rlTicketManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only view, so it gets no listener and no unbinder entry.
        view = finder.findRequiredView(source, R.id.tv_verify, "field 'tvVerify'");
        target.tvVerify = finder.castView(view, R.id.tv_verify, "field 'tvVerify'");
        view = finder.findRequiredView(source, R.id.rl_id_info, "field 'rlIdInfo' and method 'onClick'");
        target.rlIdInfo = finder.castView(view, R.id.rl_id_info, "field 'rlIdInfo'");
        unbinder.rlIdInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_set, "field 'tvSet'");
        target.tvSet = finder.castView(view, R.id.tv_set, "field 'tvSet'");
        view = finder.findRequiredView(source, R.id.rl_bank_set, "field 'rlBankSet' and method 'onClick'");
        target.rlBankSet = finder.castView(view, R.id.rl_bank_set, "field 'rlBankSet'");
        unbinder.rlBankSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_album_manager, "field 'rlAlbumManager' and method 'onClick'");
        target.rlAlbumManager = finder.castView(view, R.id.rl_album_manager, "field 'rlAlbumManager'");
        unbinder.rlAlbumManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_tuan_manager, "field 'rlTuanManager' and method 'onClick'");
        target.rlTuanManager = finder.castView(view, R.id.rl_tuan_manager, "field 'rlTuanManager'");
        unbinder.rlTuanManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This and the next three views have no field in the activity; the unbinder's reference is
        // the only one kept, and it is what lets unbind reach their listeners.
        view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
        unbinder.titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_buyvip, "method 'onClick'");
        unbinder.rlBuyvipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_myscroe, "method 'onClick'");
        unbinder.rlMyscroeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_business_time, "method 'onClick'");
        unbinder.rlBusinessTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Callers keep this object if they want to release the bindings; the views and listeners
        // stay attached until unbind runs.
        return unbinder;
    }

    /**
     * Default factory; overriding it lets a subclass add its own view references while reusing the
     * lookup steps in bind.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target plus the 16 views that received listeners: 12 that also fill activity
     * fields and 4 that fill none.
     */
    protected static class InnerUnbinder<T extends MaterialActivity> implements Unbinder {
        /**
         * Becomes null after the first unbind, and that null is what the guard in unbind checks.
         */
        private T target;

        View rlPutshareView;
        View rlBaseMaterialView;
        View rlBusinessSetupView;
        View rlBdylhView;
        View rlNoteManagerView;
        View rlDeliveryManageView;
        View rlDiscountView;
        View rlTicketManagerView;
        View rlIdInfoView;
        View rlBankSetView;
        View rlAlbumManagerView;
        View rlTuanManagerView;
        View titleBackView;
        View rlBuyvipView;
        View rlMyscroeView;
        View rlBusinessTimeView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final so the once-only guard cannot be bypassed by a subclass; calling it a second time
         * throws IllegalStateException.
         */
        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the reference lets the activity be collected even if this unbinder lives
            // on, and arms the guard against a repeat call.
            target = null;
        }

        /**
         * Nulls all 15 bound activity fields and clears all 16 listeners; it relies on bind having
         * filled every view field, which holds whenever bind returned normally.
         */
        protected void unbind(T target) {
            target.titleName = null;
            target.rl_Putshare = null;
            rlPutshareView.setOnClickListener(null);
            target.rlBaseMaterial = null;
            rlBaseMaterialView.setOnClickListener(null);
            target.rlBusinessSetup = null;
            rlBusinessSetupView.setOnClickListener(null);
            target.rlBdylh = null;
            rlBdylhView.setOnClickListener(null);
            target.rlNoteManager = null;
            rlNoteManagerView.setOnClickListener(null);
            target.rlDeliveryManage = null;
            rlDeliveryManageView.setOnClickListener(null);
            target.rlDiscount = null;
            rlDiscountView.setOnClickListener(null);
            target.rlTicketManager = null;
            rlTicketManagerView.setOnClickListener(null);
            target.tvVerify = null;
            target.rlIdInfo = null;
            rlIdInfoView.setOnClickListener(null);
            target.tvSet = null;
            target.rlBankSet = null;
            rlBankSetView.setOnClickListener(null);
            target.rlAlbumManager = null;
            rlAlbumManagerView.setOnClickListener(null);
            target.rlTuanManager = null;
            rlTuanManagerView.setOnClickListener(null);
            // The four listener-only views have no activity field to null, so only their listeners
            // are cleared.
            titleBackView.setOnClickListener(null);
            rlBuyvipView.setOnClickListener(null);
            rlMyscroeView.setOnClickListener(null);
            rlBusinessTimeView.setOnClickListener(null);
        }
    }
}
