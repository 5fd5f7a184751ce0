/*
 * Connects the four views of the tag-selection screen to an EditTripTagsActivity: a progress bar,
 * the selected-tag text, the category list view and a state layout. bind looks up each view by id
 * in the source and casts it to the type of its field. unbind sets all four back to null, so the
 * activity holds no view references after unbinding.
 */
package com.tordetia.business.tripservice;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tordetia.component.statelayout.StateLayout;
import com.tordetia.service.R;

public class EditTripTagsActivity$$ViewBinder<T extends EditTripTagsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so the
    // layout must contain every one of these four ids.
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mLoadingProgress'");
    target.mLoadingProgress = finder.castView(view, R.id.progress_bar, "field 'mLoadingProgress'");
    view = finder.findRequiredView(source, R.id.select_tag_text, "field 'selectTagText'");
    target.selectTagText = finder.castView(view, R.id.select_tag_text, "field 'selectTagText'");
    view = finder.findRequiredView(source, R.id.lv_category, "field 'mCategoryList'");
    target.mCategoryList = finder.castView(view, R.id.lv_category, "field 'mCategoryList'");
    view = finder.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'");
    target.mStateLayout = finder.castView(view, R.id.state_layout, "field 'mStateLayout'");
  }

  /**
   * Only the fields assigned in bind are cleared, in the same order; no listeners were attached,
   * so there is nothing else to release.
   */
  @Override public void unbind(T target) {
    target.mLoadingProgress = null;
    target.selectTagText = null;
    target.mCategoryList = null;
    target.mStateLayout = null;
  }
}
