/*
 * Connects a CompleteInsiderInfoFragment to its layout through ButterKnife's Finder: bind looks up
 * each view by id, stores it in the fragment's fields and attaches click handlers that call back
 * into the fragment, and unbind clears those fields afterwards. bind must run once the views exist
 * and before the fragment reads any of these fields. All ten lookups are required ones.
 */
package com.tordetia.business.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.business.tripservice.ui.IconTextView;
import com.tordetia.component.item.ItemLayout;
import com.tordetia.service.R;
import com.lab.widget.WordCountView;

import de.hdodenhof.circleimageview.CircleImageView;

// Finder.findRequiredView（）的意思是必要view，就是在这个Activity里必须要传进去这个view的id，否则就会抛异常。
// Finder.findOptionalView（）的意思是对应的那个View不是必须的，在当前Activity中没有那个View的id也没关系。
public class CompleteInsiderInfoFragment$$ViewBinder<T extends CompleteInsiderInfoFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The three step views are stored as plain View, so they get no castView type check.
    view = finder.findRequiredView(source, R.id.v1, "field 'mStep1'");
    target.mStep1 = view;
    view = finder.findRequiredView(source, R.id.v2, "field 'mStep2'");
    target.mStep2 = view;
    view = finder.findRequiredView(source, R.id.v3, "field 'mStep3'");
    target.mStep3 = view;
    // The description names both the field and the click method, so the error for a missing id
    // covers both uses of the view.
    view = finder.findRequiredView(source, R.id.civ_ava, "field 'mAvatar' and method 'chooseAva'");
    // castView converts the found view to the field's declared type and uses the description if
    // that conversion fails.
    target.mAvatar = finder.castView(view, R.id.civ_ava, "field 'mAvatar'");
    // The anonymous listener captures the final target, so a click calls chooseAva on the bound
    // fragment; debouncing drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.chooseAva();
      }
    });
    view = finder.findRequiredView(source, R.id.it_icon, "field 'mCameraIcon'");
    target.mCameraIcon = finder.castView(view, R.id.it_icon, "field 'mCameraIcon'");
    view = finder.findRequiredView(source, R.id.tv_nickName, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.tv_nickName, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.il_address, "field 'mAddress' and method 'chooseCity'");
    target.mAddress = finder.castView(view, R.id.il_address, "field 'mAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.chooseCity();
      }
    });
    view = finder.findRequiredView(source, R.id.il_gender, "field 'mGender' and method 'chooseGender'");
    target.mGender = finder.castView(view, R.id.il_gender, "field 'mGender'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.chooseGender();
      }
    });
    view = finder.findRequiredView(source, R.id.wcv_self_intro, "field 'mSelfIntroEdit'");
    target.mSelfIntroEdit = finder.castView(view, R.id.wcv_self_intro, "field 'mSelfIntroEdit'");
    // The next button gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_btn_next, "method 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.next();
      }
    });
  }

  /**
   * Only the nine fields are nulled; the click listeners stay on the views and still reference the
   * target.
   */
  @Override public void unbind(T target) {
    target.mStep1 = null;
    target.mStep2 = null;
    target.mStep3 = null;
    target.mAvatar = null;
    target.mCameraIcon = null;
    target.mNickName = null;
    target.mAddress = null;
    target.mGender = null;
    target.mSelfIntroEdit = null;
  }
}
