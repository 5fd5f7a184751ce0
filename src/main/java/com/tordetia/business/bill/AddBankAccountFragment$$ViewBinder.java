/*
 * Connects AddBankAccountFragment's fields and click handlers to its layout. bind requires four
 * views. bank_name fills bankNameLayout and calls selectBankName on click. account_no and
 * beneficiary_name fill the two EditText fields. submit has no field and calls submit on click.
 * unbind clears the three view fields.
 */
package com.tordetia.business.bill;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.component.item.ItemLayout;
import com.tordetia.service.R;

public class AddBankAccountFragment$$ViewBinder<T extends com.tordetia.business.bill.AddBankAccountFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankNameLayout' and method 'selectBankName'");
    target.bankNameLayout = finder.castView(view, R.id.bank_name, "field 'bankNameLayout'");
    // DebouncingOnClickListener filters rapid repeated taps before calling selectBankName.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBankName();
      }
    });
    view = finder.findRequiredView(source, R.id.account_no, "field 'etAccountNo'");
    target.etAccountNo = finder.castView(view, R.id.account_no, "field 'etAccountNo'");
    view = finder.findRequiredView(source, R.id.beneficiary_name, "field 'etBenefName'");
    target.etBenefName = finder.castView(view, R.id.beneficiary_name, "field 'etBenefName'");
    view = finder.findRequiredView(source, R.id.submit, "method 'submit'");
    // The submit button is only looked up to attach this listener; no reference to it is kept.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three bound fields are cleared, since the submit button was never stored.
    target.bankNameLayout = null;
    target.etAccountNo = null;
    target.etBenefName = null;
  }
}
