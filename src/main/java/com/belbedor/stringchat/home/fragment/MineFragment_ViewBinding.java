/*
 * Binds the profile page in three groups: five display-only views assigned to fragment fields,
 * four counter TextViews that are both assigned and made clickable, and seventeen entries that are
 * only made clickable. Every listener passes the tapped view to the fragment's single onClick,
 * which can tell the entries apart only by that view. Each clickable view is also kept in a
 * private field of this binding, so unbind can detach its listener after the fragment's own fields
 * are gone.
 */
package com.belbedor.stringchat.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;

/**
 * ButterKnife binding for MineFragment: the profile header, the counters, and taps on every entry routed to onClick.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks this to reject a second call.
   */
  private MineFragment target;

  /**
   * Held only so unbind can remove the listener on this view; the fragment has no field for it.
   */
  private View llHeadInfo;

  private View tvOpenVip;

  /**
   * Same view as the fragment's tv_follow_num, kept separately because unbind nulls the fragment
   * field first and still needs the view to detach its listener.
   */
  private View tvFollowNum;

  private View tvFansNum;

  private View tvVisitorNum;

  private View tvDynamicNum;

  private View rvXiangce;

  private View rvRenzheng;

  private View rvZhaoshang;

  private View rvKefu;

  private View rvYongjin;

  private View rvDashan;

  private View rvYuyan;

  private View rvZiliao;

  private View rvShezhi;

  private View tvInvite;

  private View tvMyWallet;

  private View tvFollow;

  private View tvFans;

  private View tvDynamic;

  private View tvVisitor;

  /**
   * Every lookup runs eagerly in order; the first id missing from the inflated layout throws
   * IllegalStateException, and fields assigned before it stay set.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view in turn, before it is copied into that
    // view's own field.
    View view;
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_vip_status = Utils.findRequiredViewAsType(source, R.id.tv_vip_status, "field 'tv_vip_status'", TextView.class);
    target.auto_iv = Utils.findRequiredViewAsType(source, R.id.auto_iv, "field 'auto_iv'", ImageView.class);
    target.partner_iv = Utils.findRequiredViewAsType(source, R.id.partner_iv, "field 'partner_iv'", ImageView.class);
    // findRequiredView plus castView, instead of findRequiredViewAsType, because the same untyped
    // view is also needed for the listener; the description names both uses so a missing view's
    // error mentions both.
    view = Utils.findRequiredView(source, R.id.tv_follow_num, "field 'tv_follow_num' and method 'onClick'");
    target.tv_follow_num = Utils.castView(view, R.id.tv_follow_num, "field 'tv_follow_num'", TextView.class);
    tvFollowNum = view;
    // ButterKnife's debouncing listener ignores a tap that arrives while an earlier one is still
    // being handled, so a quick double tap reaches onClick once; the view is passed through
    // unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining counters follow the same pattern: typed fragment field, untyped copy here,
    // listener to onClick.
    view = Utils.findRequiredView(source, R.id.tv_fans_num, "field 'tv_fans_num' and method 'onClick'");
    target.tv_fans_num = Utils.castView(view, R.id.tv_fans_num, "field 'tv_fans_num'", TextView.class);
    tvFansNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_visitor_num, "field 'tv_visitor_num' and method 'onClick'");
    target.tv_visitor_num = Utils.castView(view, R.id.tv_visitor_num, "field 'tv_visitor_num'", TextView.class);
    tvVisitorNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dynamic_num, "field 'tv_dynamic_num' and method 'onClick'");
    target.tv_dynamic_num = Utils.castView(view, R.id.tv_dynamic_num, "field 'tv_dynamic_num'", TextView.class);
    tvDynamicNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views get no fragment field, only a listener, which is why the description
    // names only the method.
    view = Utils.findRequiredView(source, R.id.ll_head_info, "method 'onClick'");
    llHeadInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_vip, "method 'onClick'");
    tvOpenVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The type of these views is never checked, since findRequiredView returns a plain View and
    // only setOnClickListener is used.
    view = Utils.findRequiredView(source, R.id.rv_xiangce, "method 'onClick'");
    rvXiangce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_renzheng, "method 'onClick'");
    rvRenzheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_zhaoshang, "method 'onClick'");
    rvZhaoshang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_kefu, "method 'onClick'");
    rvKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_yongjin, "method 'onClick'");
    rvYongjin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_dashan, "method 'onClick'");
    rvDashan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_yuyan, "method 'onClick'");
    rvYuyan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_ziliao, "method 'onClick'");
    rvZiliao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_shezhi, "method 'onClick'");
    rvShezhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'onClick'");
    tvInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_wallet, "method 'onClick'");
    tvMyWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_follow, tv_fans, tv_dynamic and tv_visitor are ids distinct from the counters bound
    // above; each gets its own listener and its own field.
    view = Utils.findRequiredView(source, R.id.tv_follow, "method 'onClick'");
    tvFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans, "method 'onClick'");
    tvFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dynamic, "method 'onClick'");
    tvDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_visitor, "method 'onClick'");
    tvVisitor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field nulled first, so a repeated unbind throws while
    // this one can still clear the fragment.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the nine views the constructor stored on the fragment are cleared there; the click-only
    // views never had fragment fields.
    target.iv_head = null;
    target.tv_name = null;
    target.tv_vip_status = null;
    target.auto_iv = null;
    target.partner_iv = null;
    target.tv_follow_num = null;
    target.tv_fans_num = null;
    target.tv_visitor_num = null;
    target.tv_dynamic_num = null;

    // Listeners are removed before each reference is dropped: every anonymous listener captures
    // target, so leaving them set would keep the fragment reachable from its views.
    llHeadInfo.setOnClickListener(null);
    llHeadInfo = null;
    tvOpenVip.setOnClickListener(null);
    tvOpenVip = null;
    tvFollowNum.setOnClickListener(null);
    tvFollowNum = null;
    tvFansNum.setOnClickListener(null);
    tvFansNum = null;
    tvVisitorNum.setOnClickListener(null);
    tvVisitorNum = null;
    tvDynamicNum.setOnClickListener(null);
    tvDynamicNum = null;
    rvXiangce.setOnClickListener(null);
    rvXiangce = null;
    rvRenzheng.setOnClickListener(null);
    rvRenzheng = null;
    rvZhaoshang.setOnClickListener(null);
    rvZhaoshang = null;
    rvKefu.setOnClickListener(null);
    rvKefu = null;
    rvYongjin.setOnClickListener(null);
    rvYongjin = null;
    rvDashan.setOnClickListener(null);
    rvDashan = null;
    rvYuyan.setOnClickListener(null);
    rvYuyan = null;
    rvZiliao.setOnClickListener(null);
    rvZiliao = null;
    rvShezhi.setOnClickListener(null);
    rvShezhi = null;
    tvInvite.setOnClickListener(null);
    tvInvite = null;
    tvMyWallet.setOnClickListener(null);
    tvMyWallet = null;
    tvFollow.setOnClickListener(null);
    tvFollow = null;
    tvFans.setOnClickListener(null);
    tvFans = null;
    tvDynamic.setOnClickListener(null);
    tvDynamic = null;
    tvVisitor.setOnClickListener(null);
    tvVisitor = null;
  }
}
