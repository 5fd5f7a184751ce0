/*
 * Binds ParaEditActivity's mParaEdit field to the view with id para_edit when ButterKnife.bind
 * runs, and sets the field back to null on unbind.
 */
package com.tordetia.business.tripservice;

import android.view.View;

import butterknife.ButterKnife;

import com.tordetia.service.R;

public class ParaEditActivity$$ViewBinder<T extends ParaEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.para_edit, "field 'mParaEdit'");
    target.mParaEdit = finder.castView(view, R.id.para_edit, "field 'mParaEdit'");
  }

  @Override public void unbind(T target) {
    target.mParaEdit = null;
  }
}
