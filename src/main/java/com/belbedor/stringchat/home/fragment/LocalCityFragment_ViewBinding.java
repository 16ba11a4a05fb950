/*
 * Connects a LocalCityFragment to its inflated layout. The constructor looks up thirteen views in
 * the source view by id and stores them in the fragment's fields. unbind later sets those same
 * fields back to null. The binding holds the fragment only between these two calls, so unbind must
 * come after construction and must run at most once.
 */
package com.belbedor.stringchat.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LocalCityFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind treats null here as the marker that bindings
     * were already cleared.
     */
    private LocalCityFragment target;

    public LocalCityFragment_ViewBinding(LocalCityFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // text names the field in that error. Note that the refreshLayout field is bound to the id
        // smartRefreshLayout, not an id of the same name.
        target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", RecyclerView.class);
        target.iv_top_1 = Utils.findRequiredViewAsType(source, R.id.iv_top_1, "field 'iv_top_1'", ImageView.class);
        target.iv_top_2 = Utils.findRequiredViewAsType(source, R.id.iv_top_2, "field 'iv_top_2'", ImageView.class);
        target.iv_top_3 = Utils.findRequiredViewAsType(source, R.id.iv_top_3, "field 'iv_top_3'", ImageView.class);
        target.iv_top_4 = Utils.findRequiredViewAsType(source, R.id.iv_top_4, "field 'iv_top_4'", ImageView.class);
        target.iv_top_5 = Utils.findRequiredViewAsType(source, R.id.iv_top_5, "field 'iv_top_5'", ImageView.class);
        target.tv_top_1 = Utils.findRequiredViewAsType(source, R.id.tv_top_1, "field 'tv_top_1'", TextView.class);
        target.tv_top_2 = Utils.findRequiredViewAsType(source, R.id.tv_top_2, "field 'tv_top_2'", TextView.class);
        target.tv_top_3 = Utils.findRequiredViewAsType(source, R.id.tv_top_3, "field 'tv_top_3'", TextView.class);
        target.tv_top_4 = Utils.findRequiredViewAsType(source, R.id.tv_top_4, "field 'tv_top_4'", TextView.class);
        target.tv_top_5 = Utils.findRequiredViewAsType(source, R.id.tv_top_5, "field 'tv_top_5'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.iv_recommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'iv_recommend'", ImageView.class);
    }

    @Override
    public void unbind() {
        LocalCityFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind fails at the check above instead of
        // clearing again.
        this.target = null;

        target.rv_recommend = null;
        target.iv_top_1 = null;
        target.iv_top_2 = null;
        target.iv_top_3 = null;
        target.iv_top_4 = null;
        target.iv_top_5 = null;
        target.tv_top_1 = null;
        target.tv_top_2 = null;
        target.tv_top_3 = null;
        target.tv_top_4 = null;
        target.tv_top_5 = null;
        target.refreshLayout = null;
        target.iv_recommend = null;
    }
}
