/*
 * Binds the profile screen's views from a root view into MyProfileActivity's fields and routes
 * taps on fourteen views to one shared target.onClick(View). The constructor looks each view up by
 * id; lookups that feed a field are also cast to the field's type. Any missing or mistyped view
 * throws, and the description string is used in the error message. Views that get a click listener
 * are kept in this object's own fields so that unbind() can detach the listeners later. unbind()
 * may run only once: it clears the activity's fields and every listener, and a second call throws.
 */
package com.belbedor.stringchat.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;

public class MyProfileActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); it is set to null there, which is how a second unbind() is
   * detected.
   */
  private MyProfileActivity target;

  /**
   * This field and the thirteen below hold the views that received click listeners, so unbind()
   * can detach each one; none of them is read anywhere else.
   */
  private View tvHeightWeightView;

  private View ivImageView;

  private View tvBirthdayView;

  private View tvGuojiView;

  private View llNickNameView;

  private View rlWechatView;

  private View rlWorkView;

  private View rlAdjView;

  private View rlLikeView;

  private View rlShipView;

  private View rlCityPlayView;

  private View clCityTogoView;

  private View tvReceiveGiftView;

  private View tvSendGiftView;

  /**
   * Uses the window's decor view as the lookup root, so every bound id must be reachable from the
   * activity's whole window.
   */
  public MyProfileActivity_ViewBinding(MyProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each assignment runs in order, and the first id that cannot be found or cast throws, so the
   * activity's later fields stay unset.
   */
  public MyProfileActivity_ViewBinding(final MyProfileActivity target, View source) {
    this.target = target;

    View view;
    // The RecyclerView fields rv_receive_gift and rv_send_gift are separate from the
    // tv_receive_gift and tv_send_gift click views bound further down, because they use different
    // ids.
    target.rv_receive_gift = Utils.findRequiredViewAsType(source, R.id.rv_receive_gift, "field 'rv_receive_gift'", RecyclerView.class);
    target.rv_send_gift = Utils.findRequiredViewAsType(source, R.id.rv_send_gift, "field 'rv_send_gift'", RecyclerView.class);
    // Views that are both a field and a click target are found once as a plain View and then cast,
    // so the stored field and the listener's view are the same object.
    view = Utils.findRequiredView(source, R.id.tv_height_weight, "field 'tv_height_weight' and method 'onClick'");
    target.tv_height_weight = Utils.castView(view, R.id.tv_height_weight, "field 'tv_height_weight'", TextView.class);
    // Kept so that unbind() can clear this view's listener.
    tvHeightWeightView = view;
    // The debouncing listener ignores taps that come too close together, so a fast double tap
    // calls target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_play_city = Utils.findRequiredViewAsType(source, R.id.tv_play_city, "field 'tv_play_city'", TextView.class);
    target.tv_city_togo = Utils.findRequiredViewAsType(source, R.id.tv_city_togo, "field 'tv_city_togo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'iv_image' and method 'onClick'");
    target.iv_image = Utils.castView(view, R.id.iv_image, "field 'iv_image'", ImageView.class);
    ivImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    target.tv_wx_id = Utils.findRequiredViewAsType(source, R.id.tv_wx_id, "field 'tv_wx_id'", TextView.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday' and method 'onClick'");
    target.tv_birthday = Utils.castView(view, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    tvBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_work = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tv_work'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_guoji, "field 'tv_guoji' and method 'onClick'");
    target.tv_guoji = Utils.castView(view, R.id.tv_guoji, "field 'tv_guoji'", TextView.class);
    tvGuojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_like_person_tag = Utils.findRequiredViewAsType(source, R.id.tv_like_person_tag, "field 'tv_like_person_tag'", TextView.class);
    target.tv_ship = Utils.findRequiredViewAsType(source, R.id.tv_ship, "field 'tv_ship'", TextView.class);
    target.tv_my_tag = Utils.findRequiredViewAsType(source, R.id.tv_my_tag, "field 'tv_my_tag'", TextView.class);
    target.edit_person_info = Utils.findRequiredViewAsType(source, R.id.edit_person_info, "field 'edit_person_info'", EditText.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    // From here on, the views are bound only for clicks: the activity gets no field for them, and
    // the description mentions only the method.
    view = Utils.findRequiredView(source, R.id.ll_nick_name, "method 'onClick'");
    llNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "method 'onClick'");
    rlWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_work, "method 'onClick'");
    rlWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_adj, "method 'onClick'");
    rlAdjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_like, "method 'onClick'");
    rlLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ship, "method 'onClick'");
    rlShipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_city_play, "method 'onClick'");
    rlCityPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_city_togo, "method 'onClick'");
    clCityTogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tap handlers for both gift rows, the received one and the sent one, also go to the
    // shared onClick, which receives the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_receive_gift, "method 'onClick'");
    tvReceiveGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_gift, "method 'onClick'");
    tvSendGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears everything the constructor set up, so the activity no longer refers to its views and
   * the views no longer call back into it.
   */
  @Override
  public void unbind() {
    MyProfileActivity target = this.target;
    // A second unbind() fails here instead of running setOnClickListener(null) on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the other fields, so the guard above works even if a later step
    // throws.
    this.target = null;

    // Only the seventeen field bindings are cleared here; the views that were bound only for
    // clicks never got a field on the activity.
    target.rv_receive_gift = null;
    target.rv_send_gift = null;
    target.tv_height_weight = null;
    target.tv_play_city = null;
    target.tv_city_togo = null;
    target.iv_image = null;
    target.tv_nick_name = null;
    target.tv_wx_id = null;
    target.tv_gender = null;
    target.tv_birthday = null;
    target.tv_work = null;
    target.tv_guoji = null;
    target.tv_like_person_tag = null;
    target.tv_ship = null;
    target.tv_my_tag = null;
    target.edit_person_info = null;
    target.tv_tips = null;

    // Detaching each listener stops a late tap from reaching the activity after unbind; the
    // reference is then dropped.
    tvHeightWeightView.setOnClickListener(null);
    tvHeightWeightView = null;
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    tvBirthdayView.setOnClickListener(null);
    tvBirthdayView = null;
    tvGuojiView.setOnClickListener(null);
    tvGuojiView = null;
    llNickNameView.setOnClickListener(null);
    llNickNameView = null;
    rlWechatView.setOnClickListener(null);
    rlWechatView = null;
    rlWorkView.setOnClickListener(null);
    rlWorkView = null;
    rlAdjView.setOnClickListener(null);
    rlAdjView = null;
    rlLikeView.setOnClickListener(null);
    rlLikeView = null;
    rlShipView.setOnClickListener(null);
    rlShipView = null;
    rlCityPlayView.setOnClickListener(null);
    rlCityPlayView = null;
    clCityTogoView.setOnClickListener(null);
    clCityTogoView = null;
    tvReceiveGiftView.setOnClickListener(null);
    tvReceiveGiftView = null;
    tvSendGiftView.setOnClickListener(null);
    tvSendGiftView = null;
  }
}
