/*
 * Binds a personal homepage layout onto PersonalHomepageActivity: it fills about thirty view
 * fields and routes taps on ten views to the activity's one onClick method. All lookups happen in
 * the constructor, in layout-id order, and use Butter Knife's required variants, so a missing id
 * or a view of the wrong class stops construction with an IllegalStateException. Every view given
 * a listener is also kept in a private field here, and unbind uses those fields to detach the
 * listeners after clearing the activity's fields. Only one unbind per instance is allowed.
 */
package com.belbedor.stringchat.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.view.MinSpacingTabLayout;
import com.youth.banner.Banner;

public class PersonalHomepageActivity_ViewBinding implements Unbinder {
  private PersonalHomepageActivity target;

  /**
   * Like the nine fields after it, this holds the view whose click listener unbind must later
   * remove; the activity's own field may be absent, as for tv_photo, tv_send_gift and tv_dongTai.
   */
  private View tvSeeWechat;

  private View tvSeeWechat2;

  private View tvFollow;

  private View tvRemarks;

  private View tvChat;

  private View ivBack;

  private View ivMore;

  private View tvPhoto;

  private View tvSendGift;

  private View tvDongTai;

  public PersonalHomepageActivity_ViewBinding(PersonalHomepageActivity target) {
    // Takes the window's decor view as the search root, so the activity's content view must
    // already be in place before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalHomepageActivity_ViewBinding(final PersonalHomepageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both checks that the id exists and casts to the given class; either
    // failure throws with the quoted description in the message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.nick_name = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nick_name'", TextView.class);
    target.iv_nvshen = Utils.findRequiredViewAsType(source, R.id.iv_nvshen, "field 'iv_nvshen'", ImageView.class);
    target.tv_sex_age = Utils.findRequiredViewAsType(source, R.id.tv_sex_age, "field 'tv_sex_age'", TextView.class);
    target.tv_online_status = Utils.findRequiredViewAsType(source, R.id.tv_online_status, "field 'tv_online_status'", TextView.class);
    target.rv_my = Utils.findRequiredViewAsType(source, R.id.rv_my, "field 'rv_my'", RecyclerView.class);
    target.rv_ship = Utils.findRequiredViewAsType(source, R.id.rv_ship, "field 'rv_ship'", RecyclerView.class);
    target.rv_dongTai = Utils.findRequiredViewAsType(source, R.id.rv_dongTai, "field 'rv_dongTai'", RecyclerView.class);
    target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
    target.rv_like = Utils.findRequiredViewAsType(source, R.id.rv_like, "field 'rv_like'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPager2, "field 'viewPager2'", ViewPager2.class);
    target.iv_auth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'iv_auth'", ImageView.class);
    target.tv_wh = Utils.findRequiredViewAsType(source, R.id.tv_wh, "field 'tv_wh'", TextView.class);
    target.tv_work = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tv_work'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_location2 = Utils.findRequiredViewAsType(source, R.id.tv_location2, "field 'tv_location2'", TextView.class);
    target.tv_want_go_city = Utils.findRequiredViewAsType(source, R.id.tv_want_go_city, "field 'tv_want_go_city'", TextView.class);
    target.tv_wechat_num = Utils.findRequiredViewAsType(source, R.id.tv_wechat_num, "field 'tv_wechat_num'", TextView.class);
    target.tv_wechat_num2 = Utils.findRequiredViewAsType(source, R.id.tv_wechat_num2, "field 'tv_wechat_num2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_see_wechat, "field 'tv_see_wechat' and method 'onClick'");
    target.tv_see_wechat = Utils.castView(view, R.id.tv_see_wechat, "field 'tv_see_wechat'", TextView.class);
    tvSeeWechat = view;
    // Butter Knife's debouncing listener ignores more clicks, from any view using it, until the
    // main thread runs the re-enable step it posts, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The second "see" view gets the same handler as the first; onClick must separate them by the
    // view it receives, since both lead to one method.
    view = Utils.findRequiredView(source, R.id.tv_see_wechat2, "field 'tv_see_wechat2' and method 'onClick'");
    target.tv_see_wechat2 = Utils.castView(view, R.id.tv_see_wechat2, "field 'tv_see_wechat2'", TextView.class);
    tvSeeWechat2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_oath_info = Utils.findRequiredViewAsType(source, R.id.tv_oath_info, "field 'tv_oath_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onClick'");
    target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    tvFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remarks, "field 'tv_remarks' and method 'onClick'");
    target.tv_remarks = Utils.castView(view, R.id.tv_remarks, "field 'tv_remarks'", TextView.class);
    tvRemarks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tv_chat' and method 'onClick'");
    target.tv_chat = Utils.castView(view, R.id.tv_chat, "field 'tv_chat'", TextView.class);
    tvChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.xsd_num_tv = Utils.findRequiredViewAsType(source, R.id.xsd_num_tv, "field 'xsd_num_tv'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // tabLayout1 is declared as MinSpacingTabLayout, so the layout element with this id must be
    // that class or a subclass of it, or the cast check fails.
    target.tabLayout1 = Utils.findRequiredViewAsType(source, R.id.tabLayout1, "field 'tabLayout1'", MinSpacingTabLayout.class);
    target.infoPhone_Fragment_pager = Utils.findRequiredViewAsType(source, R.id.infoPhone_Fragment_pager, "field 'infoPhone_Fragment_pager'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onClick'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    ivMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name and id differ here; the view must be a framework android.widget.Toolbar, and
    // a Toolbar of another class under this id fails the cast.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // These last three views are bound only for their click; the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.tv_photo, "method 'onClick'");
    tvPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_gift, "method 'onClick'");
    tvSendGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dongTai, "method 'onClick'");
    tvDongTai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalHomepageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind fail at the check above.
    this.target = null;

    // Nulls each view field the constructor set, so the activity's fields stop pointing at the
    // torn-down view tree.
    target.banner = null;
    target.nick_name = null;
    target.iv_nvshen = null;
    target.tv_sex_age = null;
    target.tv_online_status = null;
    target.rv_my = null;
    target.rv_ship = null;
    target.rv_dongTai = null;
    target.rv_photo = null;
    target.rv_like = null;
    target.tabLayout = null;
    target.viewPager2 = null;
    target.iv_auth = null;
    target.tv_wh = null;
    target.tv_work = null;
    target.tv_location = null;
    target.tv_location2 = null;
    target.tv_want_go_city = null;
    target.tv_wechat_num = null;
    target.tv_wechat_num2 = null;
    target.tv_see_wechat = null;
    target.tv_see_wechat2 = null;
    target.tv_oath_info = null;
    target.tv_follow = null;
    target.tv_remarks = null;
    target.tv_chat = null;
    target.xsd_num_tv = null;
    target.appBarLayout = null;
    target.tabLayout1 = null;
    target.infoPhone_Fragment_pager = null;
    target.iv_back = null;
    target.iv_more = null;
    target.mToolbar = null;

    // Each clicked view drops its listener, since the listener holds the activity, and then the
    // reference held here is cleared.
    tvSeeWechat.setOnClickListener(null);
    tvSeeWechat = null;
    tvSeeWechat2.setOnClickListener(null);
    tvSeeWechat2 = null;
    tvFollow.setOnClickListener(null);
    tvFollow = null;
    tvRemarks.setOnClickListener(null);
    tvRemarks = null;
    tvChat.setOnClickListener(null);
    tvChat = null;
    ivBack.setOnClickListener(null);
    ivBack = null;
    ivMore.setOnClickListener(null);
    ivMore = null;
    tvPhoto.setOnClickListener(null);
    tvPhoto = null;
    tvSendGift.setOnClickListener(null);
    tvSendGift = null;
    tvDongTai.setOnClickListener(null);
    tvDongTai = null;
  }
}
