/*
 * Binds the fragment's eight layout views to its fields and sends a click on any of them to the
 * one onViewClicked handler. ButterKnife reaches bind when the fragment calls ButterKnife.bind,
 * and reaches unbind from onDestroyView. bind looks up each view by id in source, casts it into
 * the matching field and attaches a debouncing click listener. unbind nulls those same fields, so
 * later code in the fragment sees null instead of a view from a destroyed layout.
 */
package com.sollevik.kdcz.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollevik.kdcz.R;

public class PersoncenterFragment$$ViewBinder<T extends PersoncenterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for each lookup, so each field assignment and listener must follow
   * its own findRequiredView call before the next lookup overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception if the id is absent from the layout, and the
    // description text ends up in that error so it points at the field and method that need the
    // view.
    view = finder.findRequiredView(source, R.id.user_head_img_presonal, "field 'userHeadImgPresonal' and method 'onViewClicked'");
    // castView casts to the field's declared type (ImageView here, TextView for the rest), and a
    // view of another type fails at bind time rather than later.
    target.userHeadImgPresonal = finder.castView(view, R.id.user_head_img_presonal, "field 'userHeadImgPresonal'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous debounced
    // click has been handled, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // Every listener calls the same method with the clicked view, and onViewClicked tells them
        // apart by v.getId().
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.user_name_tv_presonal, "field 'userNameTvPresonal' and method 'onViewClicked'");
    target.userNameTvPresonal = finder.castView(view, R.id.user_name_tv_presonal, "field 'userNameTvPresonal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.username_id, "field 'usernameId' and method 'onViewClicked'");
    target.usernameId = finder.castView(view, R.id.username_id, "field 'usernameId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.user_collect_id, "field 'userCollectId' and method 'onViewClicked'");
    target.userCollectId = finder.castView(view, R.id.user_collect_id, "field 'userCollectId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.feedback_id, "field 'feedbackId' and method 'onViewClicked'");
    target.feedbackId = finder.castView(view, R.id.feedback_id, "field 'feedbackId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.user_pwd_id, "field 'userPwdId' and method 'onViewClicked'");
    target.userPwdId = finder.castView(view, R.id.user_pwd_id, "field 'userPwdId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.user_check_id, "field 'userCheckId' and method 'onViewClicked'");
    target.userCheckId = finder.castView(view, R.id.user_check_id, "field 'userCheckId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last of the eight bindings; unbind below clears the same eight fields in the same order.
    view = finder.findRequiredView(source, R.id.tcyy_tv, "field 'tcyyTv' and method 'onViewClicked'");
    target.tcyyTv = finder.castView(view, R.id.tcyy_tv, "field 'tcyyTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the fields are cleared, and the listeners stay attached to the old views.
   */
  @Override public void unbind(T target) {
    target.userHeadImgPresonal = null;
    target.userNameTvPresonal = null;
    target.usernameId = null;
    target.userCollectId = null;
    target.feedbackId = null;
    target.userPwdId = null;
    target.userCheckId = null;
    target.tcyyTv = null;
  }
}
