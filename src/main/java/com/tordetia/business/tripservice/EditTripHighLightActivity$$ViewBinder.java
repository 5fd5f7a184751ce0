/*
 * Extends the parent binder with this screen's views. bind first runs ParaEditActivity's binding,
 * then binds the category list and the tag row, whose clicks call navigate2EditTag. unbind clears
 * the parent's fields before its own two.
 */
package com.tordetia.business.tripservice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.component.para.ParaListView;
import com.tordetia.service.R;

public class EditTripHighLightActivity$$ViewBinder<T extends EditTripHighLightActivity> extends ParaEditActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Running the parent binding first fills the inherited fields; without it they would stay null
    // even though this class's views are bound.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.category_content, "field 'mCategoryListView'");
    target.mCategoryListView = finder.castView(view, R.id.category_content, "field 'mCategoryListView'");
    view = finder.findRequiredView(source, R.id.tag_layout, "field 'tagLayout' and method 'navigate2EditTag'");
    // Stored as a plain View with no cast, because it is only used for clicks and animation.
    target.tagLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.navigate2EditTag();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mCategoryListView = null;
    target.tagLayout = null;
  }
}
