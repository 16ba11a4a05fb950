/*
 * Connects PersonalDynamicFragment to its inflated layout. The constructor looks up each required
 * view by id, assigns it to the matching fragment field, and attaches a debounced click listener
 * to the send-gift view that forwards to the fragment's onClick. unbind clears those fields and
 * the listener. It may run only once per binding, and a second call throws IllegalStateException.
 */
package com.belbedor.stringchat.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.belbedor.stringchat.R;

public class PersonalDynamicFragment_ViewBinding implements Unbinder {
    private PersonalDynamicFragment target;

    /**
     * Kept so that unbind can remove the listener from the same view it was set on.
     */
    private View tvSendGift;

    @UiThread
    public PersonalDynamicFragment_ViewBinding(final PersonalDynamicFragment target, View source) {
        this.target = target;


        // findRequiredViewAsType fails if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPager2, "field 'viewPager2'", ViewPager2.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.rv_my = Utils.findRequiredViewAsType(source, R.id.rv_my, "field 'rv_my'", RecyclerView.class);
        target.rv_ship = Utils.findRequiredViewAsType(source, R.id.rv_ship, "field 'rv_ship'", RecyclerView.class);
        target.tv_oath_info = Utils.findRequiredViewAsType(source, R.id.tv_oath_info, "field 'tv_oath_info'", TextView.class);
        target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
        target.rv_like = Utils.findRequiredViewAsType(source, R.id.rv_like, "field 'rv_like'", RecyclerView.class);
        target.tv_guoji = Utils.findRequiredViewAsType(source, R.id.tv_oath_guoji, "field 'tv_guoji'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_send_gift, "method 'onClick'");
        tvSendGift = view;
        // DebouncingOnClickListener filters repeat clicks arriving close together, so a quick
        // double tap opens one gift dialog, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalDynamicFragment target = this.target;
        // A null target marks the binding as already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.viewPager2 = null;
        target.tabLayout = null;
        target.rv_my = null;
        target.rv_ship = null;
        target.tv_oath_info = null;
        target.rv_photo = null;
        target.rv_like = null;
        target.tv_guoji = null;

        // Removing the listener drops its captured reference to the fragment before the view
        // reference is let go.
        tvSendGift.setOnClickListener(null);
        tvSendGift = null;
    }
}
