/*
 * Connects RecommendActivity to its layout. bind looks up the tab bar, pager and exit image by id,
 * casts each one and stores it in the matching field. It sends clicks on the exit image to
 * onViewClicked. unbind clears the three fields again.
 */
package com.sollevik.kdcz.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollevik.kdcz.R;

public class RecommendActivity$$ViewBinder<T extends RecommendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // inflated layout.
    view = (View) finder.findRequiredView(source, R.id.main_tab, "field 'mainTab'");
    target.mainTab = (TabLayout) finder.castView(view, R.id.main_tab, "field 'mainTab'");
    view = (View) finder.findRequiredView(source, R.id.main_viewpager, "field 'mainViewpager'");
    target.mainViewpager = (ViewPager) finder.castView(view, R.id.main_viewpager, "field 'mainViewpager'");
    view = (View) finder.findRequiredView(source, R.id.exitrecommend, "field 'exitrecommend' and method 'onViewClicked'");
    target.exitrecommend = (ImageView) finder.castView(view, R.id.exitrecommend, "field 'exitrecommend'");
    // The debouncing listener drops quick repeat taps, so finish is not triggered twice by one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mainTab = null;
    target.mainViewpager = null;
    target.exitrecommend = null;
  }
}
