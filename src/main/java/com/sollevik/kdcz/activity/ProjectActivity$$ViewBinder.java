/*
 * Gives ProjectActivity its view lookups and click wiring. bind looks up each annotated field's
 * view in the source by its id, casts it to the field's type and stores it in the target. The
 * title_mv and quickbooking_btn views also get a debouncing listener that forwards to
 * target.onClick. unbind only nulls the same seven fields, so the views drop their references to
 * the activity's fields but keep their click listeners.
 */
package com.sollevik.kdcz.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollevik.kdcz.R;

public class ProjectActivity$$ViewBinder<T extends ProjectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source, with the quoted description
    // in the message, so a layout lacking any of these views fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.projectProgressView, "field 'projectProgressView'");
    target.projectProgressView = finder.castView(view, R.id.projectProgressView, "field 'projectProgressView'");
    view = finder.findRequiredView(source, R.id.projectbooking_tv, "field 'projectbookingTv'");
    target.projectbookingTv = finder.castView(view, R.id.projectbooking_tv, "field 'projectbookingTv'");
    view = finder.findRequiredView(source, R.id.projectbooking_num_tv, "field 'projectbookingNumTv'");
    target.projectbookingNumTv = finder.castView(view, R.id.projectbooking_num_tv, "field 'projectbookingNumTv'");
    view = finder.findRequiredView(source, R.id.title_tv_center, "field 'titleTvCenter'");
    target.titleTvCenter = finder.castView(view, R.id.title_tv_center, "field 'titleTvCenter'");
    view = finder.findRequiredView(source, R.id.title_ll_center, "field 'titleLlCenter'");
    target.titleLlCenter = finder.castView(view, R.id.title_ll_center, "field 'titleLlCenter'");
    // Both clickable views route to the one onClick method, which tells them apart by view id; the
    // debouncing listener drops rapid repeat clicks before they reach it.
    view = finder.findRequiredView(source, R.id.title_mv, "field 'titleMv' and method 'onClick'");
    target.titleMv = finder.castView(view, R.id.title_mv, "field 'titleMv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.quickbooking_btn, "field 'quickbookingBtn' and method 'onClick'");
    target.quickbookingBtn = finder.castView(view, R.id.quickbooking_btn, "field 'quickbookingBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.projectProgressView = null;
    target.projectbookingTv = null;
    target.projectbookingNumTv = null;
    target.titleTvCenter = null;
    target.titleLlCenter = null;
    target.titleMv = null;
    target.quickbookingBtn = null;
  }
}
