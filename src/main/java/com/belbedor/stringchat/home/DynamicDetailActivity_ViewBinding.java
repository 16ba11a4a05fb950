/*
 * Wires the views of DynamicDetailActivity by id. For iv_head, tv_follow, tv_thumb_up, tv_comment,
 * tv_send and tv_send_message it also sets a DebouncingOnClickListener that calls the activity's
 * onClick with the tapped view. Each of these views is kept in a private field so unbind can
 * remove its listener, and unbind then nulls every bound field. The constructor binds once per
 * activity, and unbind may run at most once.
 */
package com.belbedor.stringchat.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbedor.stringchat.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * ButterKnife binding for DynamicDetailActivity: the post, likers and comments, with six taps routed to onClick.
 */
public class DynamicDetailActivity_ViewBinding implements Unbinder {
  private DynamicDetailActivity target;

  /**
   * References to the six clickable views, kept only so unbind can clear their listeners.
   */
  private View tvThumbUp;

  private View ivHead;

  private View tvSendMessage;

  private View tvComment;

  private View tvFollow;

  private View tvSend;

  /**
   * Searches the whole window by starting at the decor view.
   */
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not an
    // ImageView. A layout change therefore fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onClick'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
    ivHead = view;
    // DebouncingOnClickListener drops further taps until the main thread re-enables it, so a quick
    // double tap reaches onClick once. onClick tells the views apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields without a click method use findRequiredViewAsType, which does the lookup and the cast
    // in one step.
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onClick'");
    target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    tvFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.rv_image = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rv_image'", RecyclerView.class);
    target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
    target.tv_time_city = Utils.findRequiredViewAsType(source, R.id.tv_time_city, "field 'tv_time_city'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_thumb_up, "field 'tv_thumb_up' and method 'onClick'");
    target.tv_thumb_up = Utils.castView(view, R.id.tv_thumb_up, "field 'tv_thumb_up'", TextView.class);
    tvThumbUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tv_comment' and method 'onClick'");
    target.tv_comment = Utils.castView(view, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    tvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name and the id differ here: refreshLayout is bound from smartRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_sex_age = Utils.findRequiredViewAsType(source, R.id.tv_sex_age, "field 'tv_sex_age'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.iv_real_person = Utils.findRequiredViewAsType(source, R.id.iv_real_person, "field 'iv_real_person'", ImageView.class);
    target.edit_comment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'edit_comment'", EditText.class);
    target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
    target.rv_head_img = Utils.findRequiredViewAsType(source, R.id.rv_head_img, "field 'rv_head_img'", RecyclerView.class);
    target.tv_great_person_num = Utils.findRequiredViewAsType(source, R.id.tv_great_person_num, "field 'tv_great_person_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    tvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last clickable view. The order of these lookups only decides which missing id is
    // reported first.
    view = Utils.findRequiredView(source, R.id.tv_send_message, "field 'tv_send_message' and method 'onClick'");
    target.tv_send_message = Utils.castView(view, R.id.tv_send_message, "field 'tv_send_message'", TextView.class);
    tvSendMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_like is bound without a listener.
    target.rl_like = Utils.findRequiredViewAsType(source, R.id.rl_like, "field 'rl_like'", RelativeLayout.class);
  }

  /**
   * Clears the activity's fields first and then detaches the listeners. Afterwards the activity
   * holds no view, and no view holds a listener that captures the activity.
   */
  @Override
  public void unbind() {
    DynamicDetailActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_nick_name = null;
    target.tv_follow = null;
    target.tv_content = null;
    target.rv_image = null;
    target.rv_comment = null;
    target.tv_time_city = null;
    target.tv_thumb_up = null;
    target.tv_comment = null;
    target.refreshLayout = null;
    target.tv_sex_age = null;
    target.iv_vip = null;
    target.iv_real_person = null;
    target.edit_comment = null;
    target.tv_comment_num = null;
    target.rv_head_img = null;
    target.tv_great_person_num = null;
    target.tv_send = null;
    target.tv_send_message = null;
    target.rl_like = null;

    // Setting the listener to null releases it, and with it the captured activity.
    tvThumbUp.setOnClickListener(null);
    tvThumbUp = null;
    ivHead.setOnClickListener(null);
    ivHead = null;
    tvSendMessage.setOnClickListener(null);
    tvSendMessage = null;
    tvComment.setOnClickListener(null);
    tvComment = null;
    tvFollow.setOnClickListener(null);
    tvFollow = null;
    tvSend.setOnClickListener(null);
    tvSend = null;
  }
}
