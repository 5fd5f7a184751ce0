/*
 * Connects each field of the rating screen to its view in the inflated layout and routes the
 * submit view's click to the screen's submit method, while unbind clears those fields again. Every
 * lookup goes through findRequiredView, so each id must exist in the layout, and the description
 * string names the field in Butter Knife's error when one is missing.
 */
package com.tordetia.business.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordetia.component.emoji.NPSEmojiView;
import com.tordetia.component.seek.VerticalSeekBar;
import com.tordetia.service.R;
import com.lab.component.list.LinearListView;
import com.pnikosis.materialishprogress.ProgressWheel;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class NPSRateActivity$$ViewBinder<T extends NPSRateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up under source, then castView converts the found View to the field's
   * declared type, so a view of the wrong class fails here rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'submitInput'");
    target.submit = view;
    // The debouncing listener drops further clicks until the main thread has re-enabled it, so a
    // fast double tap starts only one submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submitInput();
      }
    });
    view = finder.findRequiredView(source, R.id.nps_text, "field 'npsText'");
    target.npsText = finder.castView(view, R.id.nps_text, "field 'npsText'");
    view = finder.findRequiredView(source, R.id.num_list, "field 'numList'");
    target.numList = finder.castView(view, R.id.num_list, "field 'numList'");
    view = finder.findRequiredView(source, R.id.vol_seek_bar, "field 'volSeekBar'");
    target.volSeekBar = finder.castView(view, R.id.vol_seek_bar, "field 'volSeekBar'");
    view = finder.findRequiredView(source, R.id.nps_emoji_view, "field 'npsEmojiView'");
    target.npsEmojiView = finder.castView(view, R.id.nps_emoji_view, "field 'npsEmojiView'");
    view = finder.findRequiredView(source, R.id.seek_ball, "field 'seekBall'");
    target.seekBall = finder.castView(view, R.id.seek_ball, "field 'seekBall'");
    view = finder.findRequiredView(source, R.id.progress_text, "field 'progressText'");
    target.progressText = finder.castView(view, R.id.progress_text, "field 'progressText'");
    view = finder.findRequiredView(source, R.id.progress_wheel, "field 'progressWheel'");
    target.progressWheel = finder.castView(view, R.id.progress_wheel, "field 'progressWheel'");
    view = finder.findRequiredView(source, R.id.submit_text, "field 'submitText'");
    target.submitText = finder.castView(view, R.id.submit_text, "field 'submitText'");
  }

  /**
   * Nulls the same nine fields that bind set, so the screen stops referring to those views; the
   * click listener stays on the submit view.
   */
  @Override public void unbind(T target) {
    target.submit = null;
    target.npsText = null;
    target.numList = null;
    target.volSeekBar = null;
    target.npsEmojiView = null;
    target.seekBall = null;
    target.progressText = null;
    target.progressWheel = null;
    target.submitText = null;
  }
}
