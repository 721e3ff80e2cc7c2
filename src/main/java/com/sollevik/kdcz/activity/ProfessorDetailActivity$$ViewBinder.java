/*
 * Binds the professor detail screen's views into an activity's fields and wires three of them to
 * its click handler. bind looks up each required view in source by resource id, casts it to the
 * field's type and stores it on target. The back image, the consult text and the booking text also
 * get a debouncing listener that forwards to target.onClick. unbind clears the same thirteen
 * fields, so it belongs after bind once the views are no longer needed.
 */
package com.sollevik.kdcz.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollevik.kdcz.R;

public class ProfessorDetailActivity$$ViewBinder<T extends ProfessorDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView throws when the id is missing from source, and the
   * description string names the field in that error, so the layout must contain all thirteen ids.
   * The local view is reused, so each listener is attached right after its own lookup and before
   * the next lookup replaces it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv_center, "field 'titleTvCenter'");
    target.titleTvCenter = finder.castView(view, R.id.title_tv_center, "field 'titleTvCenter'");
    view = finder.findRequiredView(source, R.id.title_mv, "field 'titleMv' and method 'onClick'");
    target.titleMv = finder.castView(view, R.id.title_mv, "field 'titleMv'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap on the back image leads to a single finish call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.show_tv, "field 'showTv'");
    target.showTv = finder.castView(view, R.id.show_tv, "field 'showTv'");
    view = finder.findRequiredView(source, R.id.doctorhead_professordetail, "field 'doctorheadProfessordetail'");
    target.doctorheadProfessordetail = finder.castView(view, R.id.doctorhead_professordetail, "field 'doctorheadProfessordetail'");
    view = finder.findRequiredView(source, R.id.doctorname_professordetail, "field 'doctornameProfessordetail'");
    target.doctornameProfessordetail = finder.castView(view, R.id.doctorname_professordetail, "field 'doctornameProfessordetail'");
    view = finder.findRequiredView(source, R.id.doctorposition_professordetail, "field 'doctorpositionProfessordetail'");
    target.doctorpositionProfessordetail = finder.castView(view, R.id.doctorposition_professordetail, "field 'doctorpositionProfessordetail'");
    view = finder.findRequiredView(source, R.id.doctorhospital_professordetail, "field 'doctorhospitalProfessordetail'");
    target.doctorhospitalProfessordetail = finder.castView(view, R.id.doctorhospital_professordetail, "field 'doctorhospitalProfessordetail'");
    view = finder.findRequiredView(source, R.id.ratingbar, "field 'ratingbar'");
    target.ratingbar = finder.castView(view, R.id.ratingbar, "field 'ratingbar'");
    view = finder.findRequiredView(source, R.id.doctor_troduce_score, "field 'doctorTroduceScore'");
    target.doctorTroduceScore = finder.castView(view, R.id.doctor_troduce_score, "field 'doctorTroduceScore'");
    view = finder.findRequiredView(source, R.id.doctordesc_professordetail, "field 'doctordescProfessordetail'");
    target.doctordescProfessordetail = finder.castView(view, R.id.doctordesc_professordetail, "field 'doctordescProfessordetail'");
    view = finder.findRequiredView(source, R.id.patientappraisef, "field 'patientappraisef'");
    target.patientappraisef = finder.castView(view, R.id.patientappraisef, "field 'patientappraisef'");
    // The consult and booking texts share the back image's onClick, which tells the three apart by
    // view id.
    view = finder.findRequiredView(source, R.id.askweb, "field 'askweb' and method 'onClick'");
    target.askweb = finder.castView(view, R.id.askweb, "field 'askweb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.askbooking, "field 'askbooking' and method 'onClick'");
    target.askbooking = finder.castView(view, R.id.askbooking, "field 'askbooking'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the field references are nulled. The click listeners stay on their views, and each
   * anonymous listener still holds target.
   */
  @Override public void unbind(T target) {
    target.titleTvCenter = null;
    target.titleMv = null;
    target.showTv = null;
    target.doctorheadProfessordetail = null;
    target.doctornameProfessordetail = null;
    target.doctorpositionProfessordetail = null;
    target.doctorhospitalProfessordetail = null;
    target.ratingbar = null;
    target.doctorTroduceScore = null;
    target.doctordescProfessordetail = null;
    target.patientappraisef = null;
    target.askweb = null;
    target.askbooking = null;
  }
}
