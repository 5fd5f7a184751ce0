/*
 * Binds views from the service detail layout into fields of a ServiceDetailActivity and attaches
 * click handlers that call methods on that activity. `bind` looks up each view by id. It then
 * either stores it in an activity field, registers a debounced click listener, or does both.
 * `unbind` sets the same fields to null again. `bind` must therefore run after the activity's
 * layout exists and before any of these fields are read.
 */
package com.tordetia.business.tripservice;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.component.item.ItemLayout;
import com.tordetia.component.para.ParaListView;
import com.tordetia.component.statelayout.StateLayout;
import com.tordetia.service.R;
import com.lab.component.list.LinearListView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ServiceDetailActivity$$ViewBinder<T extends ServiceDetailActivity> implements ViewBinder<T> {
  /**
   * Each lookup is a required one: the description string names the field or method in the error
   * raised when the id is missing or the view has the wrong type, so every id below must exist in
   * the layout that `source` refers to.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener has to be attached straight after its
    // own lookup and before the next reassignment, or it would land on the wrong view.
    View view;
    view = finder.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'");
    target.mStateLayout = finder.castView(view, R.id.state_layout, "field 'mStateLayout'");
    // The like image is both kept as favTextView and wired to toggleFavTrip, so one lookup serves
    // the field and the click handler.
    view = finder.findRequiredView(source, R.id.like_img, "field 'favTextView' and method 'toggleFavTrip'");
    target.favTextView = finder.castView(view, R.id.like_img, "field 'favTextView'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous click's re-enable
    // has run, so a rapid double tap calls toggleFavTrip once; the final target is captured and
    // read at click time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleFavTrip();
      }
    });
    view = finder.findRequiredView(source, R.id.service_tag, "field 'serviceTagTextView'");
    target.serviceTagTextView = finder.castView(view, R.id.service_tag, "field 'serviceTagTextView'");
    view = finder.findRequiredView(source, R.id.highlight_list, "field 'mHighLightListView'");
    target.mHighLightListView = finder.castView(view, R.id.highlight_list, "field 'mHighLightListView'");
    view = finder.findRequiredView(source, R.id.pay_include_list, "field 'mPayIncludeListView'");
    target.mPayIncludeListView = finder.castView(view, R.id.pay_include_list, "field 'mPayIncludeListView'");
    view = finder.findRequiredView(source, R.id.pay_exclude_list, "field 'mPayExcludeListView'");
    target.mPayExcludeListView = finder.castView(view, R.id.pay_exclude_list, "field 'mPayExcludeListView'");
    view = finder.findRequiredView(source, R.id.duration_layout, "field 'mDurationLayout'");
    target.mDurationLayout = finder.castView(view, R.id.duration_layout, "field 'mDurationLayout'");
    view = finder.findRequiredView(source, R.id.num_layout, "field 'numLayout'");
    target.numLayout = finder.castView(view, R.id.num_layout, "field 'numLayout'");
    view = finder.findRequiredView(source, R.id.pre_order_layout, "field 'mPreOrderLayout'");
    target.mPreOrderLayout = finder.castView(view, R.id.pre_order_layout, "field 'mPreOrderLayout'");
    view = finder.findRequiredView(source, R.id.other_layout, "field 'mOtherInstructionLayout'");
    target.mOtherInstructionLayout = finder.castView(view, R.id.other_layout, "field 'mOtherInstructionLayout'");
    view = finder.findRequiredView(source, R.id.last_comment_author_img, "field 'mLastReviewerLogo'");
    target.mLastReviewerLogo = finder.castView(view, R.id.last_comment_author_img, "field 'mLastReviewerLogo'");
    view = finder.findRequiredView(source, R.id.insider_register_layout, "field 'mRegisterLayout'");
    target.mRegisterLayout = finder.castView(view, R.id.insider_register_layout, "field 'mRegisterLayout'");
    view = finder.findRequiredView(source, R.id.insider_identification_layout, "field 'mIdentificationLayout'");
    target.mIdentificationLayout = finder.castView(view, R.id.insider_identification_layout, "field 'mIdentificationLayout'");
    view = finder.findRequiredView(source, R.id.insider_interest_list, "field 'mInterestListView'");
    target.mInterestListView = finder.castView(view, R.id.insider_interest_list, "field 'mInterestListView'");
    view = finder.findRequiredView(source, R.id.insider_language_list, "field 'mLanguageListView'");
    target.mLanguageListView = finder.castView(view, R.id.insider_language_list, "field 'mLanguageListView'");
    view = finder.findRequiredView(source, R.id.date_layout, "field 'mDateLayout'");
    target.mDateLayout = finder.castView(view, R.id.date_layout, "field 'mDateLayout'");
    // favLayout is stored without castView, so the field receives it as a plain View and no type
    // check is made for it.
    view = finder.findRequiredView(source, R.id.fav_layout, "field 'favLayout'");
    target.favLayout = view;
    view = finder.findRequiredView(source, R.id.fav_count, "field 'mFavCountView'");
    target.mFavCountView = finder.castView(view, R.id.fav_count, "field 'mFavCountView'");
    view = finder.findRequiredView(source, R.id.fav_list, "field 'favListView'");
    target.favListView = finder.castView(view, R.id.fav_list, "field 'favListView'");
    view = finder.findRequiredView(source, R.id.ct_book, "field 'bookView' and method 'bookAction'");
    target.bookView = finder.castView(view, R.id.ct_book, "field 'bookView'");
    // The book button follows the same pattern as the like image: field plus debounced bookAction
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookAction();
      }
    });
    // insiderBlockView, like favLayout, is kept uncast as a plain View.
    view = finder.findRequiredView(source, R.id.insider_block, "field 'insiderBlockView'");
    target.insiderBlockView = view;
    view = finder.findRequiredView(source, R.id.service_pic, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.service_pic, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.verifiedView, "field 'verifiedView'");
    target.verifiedView = finder.castView(view, R.id.verifiedView, "field 'verifiedView'");
    // The next three ids are looked up only to attach click handlers; no field keeps them, which
    // is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.comment_click, "method 'moreComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreComment();
      }
    });
    view = finder.findRequiredView(source, R.id.author_img, "method 'authorMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authorMore();
      }
    });
    view = finder.findRequiredView(source, R.id.service_click, "method 'gotoServiceDescription'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoServiceDescription();
      }
    });
  }

  /**
   * unbind nulls exactly the 23 fields assigned in bind so the activity stops referencing those
   * views; it does not remove the click listeners set in bind.
   */
  @Override
  public void unbind(T target) {
    target.mStateLayout = null;
    target.favTextView = null;
    target.serviceTagTextView = null;
    target.mHighLightListView = null;
    target.mPayIncludeListView = null;
    target.mPayExcludeListView = null;
    target.mDurationLayout = null;
    target.numLayout = null;
    target.mPreOrderLayout = null;
    target.mOtherInstructionLayout = null;
    target.mLastReviewerLogo = null;
    target.mRegisterLayout = null;
    target.mIdentificationLayout = null;
    target.mInterestListView = null;
    target.mLanguageListView = null;
    target.mDateLayout = null;
    target.favLayout = null;
    target.mFavCountView = null;
    target.favListView = null;
    target.bookView = null;
    target.insiderBlockView = null;
    target.mViewPager = null;
    target.verifiedView = null;
  }
}
