/*
 * Connects an EditSelfInfoActivity's fields to the views of its layout and releases them again.
 * bind looks up each view by id in source, casts it to the field's type and stores it on target,
 * then makes a tap on the icon layout call selectPhoto. unbind later clears the seven view fields.
 * bind must run before the activity touches any of those fields.
 */
package com.tordetia.business.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.component.item.ItemLayout;
import com.tordetia.service.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditSelfInfoActivity$$ViewBinder<T extends EditSelfInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, with the quoted description in its message, when the id is
        // absent, so each of these views must exist in the layout.
        view = finder.findRequiredView(source, R.id.author_img, "field 'authorImg'");
        target.authorImg = finder.castView(view, R.id.author_img, "field 'authorImg'");
        view = finder.findRequiredView(source, R.id.viewNickName, "field 'viewNickName'");
        target.viewNickName = finder.castView(view, R.id.viewNickName, "field 'viewNickName'");
        view = finder.findRequiredView(source, R.id.viewHobby, "field 'viewHobby'");
        target.viewHobby = finder.castView(view, R.id.viewHobby, "field 'viewHobby'");
        view = finder.findRequiredView(source, R.id.viewIntroduction, "field 'viewIntroduction'");
        target.viewIntroduction = finder.castView(view, R.id.viewIntroduction, "field 'viewIntroduction'");
        view = finder.findRequiredView(source, R.id.viewCity, "field 'viewCity'");
        target.viewCity = finder.castView(view, R.id.viewCity, "field 'viewCity'");
        view = finder.findRequiredView(source, R.id.viewJob, "field 'viewJob'");
        target.viewJob = finder.castView(view, R.id.viewJob, "field 'viewJob'");
        view = finder.findRequiredView(source, R.id.viewLanguage, "field 'viewLanguage'");
        target.viewLanguage = finder.castView(view, R.id.viewLanguage, "field 'viewLanguage'");
        view = finder.findRequiredView(source, R.id.iconLayout, "method 'selectPhoto'");
        // The debouncing listener ignores a second tap that arrives before the first has been
        // handled, so a quick double tap calls selectPhoto once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.selectPhoto();
            }
        });
    }

    /**
     * Only the view fields are cleared; the click listener set in bind stays on the icon layout
     * view.
     */
    @Override public void unbind(T target) {
        target.authorImg = null;
        target.viewNickName = null;
        target.viewHobby = null;
        target.viewIntroduction = null;
        target.viewCity = null;
        target.viewJob = null;
        target.viewLanguage = null;
    }
}
