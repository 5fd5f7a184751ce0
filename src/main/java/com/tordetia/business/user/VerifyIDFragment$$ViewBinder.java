/*
 * Binds the views VerifyIDFragment needs from its inflated layout. bind finds each view by
 * resource id and stores the three step views, the ID-type item and the ID picture in the
 * fragment's fields. It also attaches ButterKnife's debounced click listeners that call
 * chooseIdType, uploadIdPic and submit on the fragment. unbind clears only the stored fields, and
 * the click listeners stay on the views.
 */
package com.tordetia.business.user;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.component.item.ItemLayout;
import com.tordetia.service.R;

public class VerifyIDFragment$$ViewBinder<T extends VerifyIDFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v1, "field 'mStep1'");
    target.mStep1 = view;
    view = finder.findRequiredView(source, R.id.v2, "field 'mStep2'");
    target.mStep2 = view;
    view = finder.findRequiredView(source, R.id.v3, "field 'mStep3'");
    target.mStep3 = view;
    // One view serves as both field and click target, so it is cast to ItemLayout for the field
    // and the same view then gets the listener that calls chooseIdType.
    view = finder.findRequiredView(source, R.id.il_id_type, "field 'mIdTypeLayout' and method 'chooseIdType'");
    target.mIdTypeLayout = finder.<ItemLayout>castView(view, R.id.il_id_type, "field 'mIdTypeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.chooseIdType();
      }
    });
    // The picture is kept only as a field, while the click is taken by the surrounding fl_id_pic
    // view, so a tap anywhere on that frame calls uploadIdPic.
    view = finder.findRequiredView(source, R.id.iv_id_pic, "field 'mIdPic'");
    target.mIdPic = finder.<ImageView>castView(view, R.id.iv_id_pic, "field 'mIdPic'");
    view = finder.findRequiredView(source, R.id.fl_id_pic, "method 'uploadIdPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.uploadIdPic();
      }
    });
    // The submit button is never stored on the fragment, and its only role here is forwarding
    // debounced taps to submit.
    view = finder.findRequiredView(source, R.id.tv_btn_submit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.submit();
      }
    });
  }

  /**
   * Only fields are nulled here, so the fragment stops holding the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mStep1 = null;
    target.mStep2 = null;
    target.mStep3 = null;
    target.mIdTypeLayout = null;
    target.mIdPic = null;
  }
}
