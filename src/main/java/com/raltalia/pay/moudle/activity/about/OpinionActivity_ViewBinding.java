/*
 * Connects OpinionActivity's nine view fields to views found by id under a source view, and clears
 * them again. The constructor looks up each view as a required view of the field's type. unbind
 * sets the same nine fields to null and then drops target, so calling it a second time throws
 * IllegalStateException.
 */
package com.raltalia.pay.moudle.activity.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltalia.pay.R;
import com.raltalia.pay.common.view.text.ContainsEmojiEditText;

public class OpinionActivity_ViewBinding<T extends OpinionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OpinionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is not in the layout or the view has another type.
    // The quoted field name is used to identify the field in that error.
    target.ed_opinion = Utils.findRequiredViewAsType(source, R.id.ed_opinion, "field 'ed_opinion'", ContainsEmojiEditText.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageButton.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageButton.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageButton.class);
    target.phone_email = Utils.findRequiredViewAsType(source, R.id.phone_email, "field 'phone_email'", EditText.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.type_one = Utils.findRequiredViewAsType(source, R.id.type_one, "field 'type_one'", RadioButton.class);
    target.type_two = Utils.findRequiredViewAsType(source, R.id.type_two, "field 'type_two'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target also works as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ed_opinion = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.phone_email = null;
    target.btn_commit = null;
    target.radioGroup = null;
    target.type_one = null;
    target.type_two = null;

    this.target = null;
  }
}
