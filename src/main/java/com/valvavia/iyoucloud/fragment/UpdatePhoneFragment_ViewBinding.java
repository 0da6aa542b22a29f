/*
 * Wires the update-phone screen's layout to a fragment: the constructor looks up the two phone
 * inputs, the two code inputs and the two get-code labels and stores them in the target's fields.
 * It also attaches debounced click listeners that forward taps on the two get-code labels, back
 * and OK to the target's click methods. unbind() reverses all of this, and it may run only once
 * per binding because a second call finds the target already null and throws.
 */
package com.valvavia.iyoucloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvavia.iyoucloud.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpdatePhoneFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind(); a null value is how unbind() detects that the
   * bindings were already cleared.
   */
  public UpdatePhoneFragment target;

  /**
   * Each listener-carrying view is kept in a field, because unbind() needs it to detach the
   * listener after the target's own fields are nulled.
   */
  public View backView;

  public View oldCodeView;

  public View newCodeView;

  public View okView;

  @UiThread
  public UpdatePhoneFragment_ViewBinding(final UpdatePhoneFragment target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error that ButterKnife raises when the id is missing
    // from the layout or the view has the wrong type.
    target.mInputOldPhone = Utils.findRequiredViewAsType(source, R.id.input_old_phone, "field 'mInputOldPhone'", EditText.class);
    target.mInputOldCode = Utils.findRequiredViewAsType(source, R.id.input_old_code, "field 'mInputOldCode'", EditText.class);
    // One lookup serves both the field and the click handler, so the cast and the listener act on
    // the same view.
    view = Utils.findRequiredView(source, R.id.code_old_tv, "field 'mGetOldCode' and method 'clickGetOldCode'");
    target.mGetOldCode = Utils.castView(view, R.id.code_old_tv, "field 'mGetOldCode'", TextView.class);
    oldCodeView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap asks for only one code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGetOldCode();
      }
    });
    target.mInputNewPhone = Utils.findRequiredViewAsType(source, R.id.input_new_phone, "field 'mInputNewPhone'", EditText.class);
    target.mInputNewCode = Utils.findRequiredViewAsType(source, R.id.input_new_code, "field 'mInputNewCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_new_tv, "field 'mGetNewCode' and method 'clickGetNewCode'");
    target.mGetNewCode = Utils.castView(view, R.id.code_new_tv, "field 'mGetNewCode'", TextView.class);
    newCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGetNewCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_tv, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_tv, "method 'clickOk'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePhoneFragment target = this.target;
    // Clearing this.target before the fields turns any later unbind() call into this exception
    // rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputOldPhone = null;
    target.mInputOldCode = null;
    target.mGetOldCode = null;
    target.mInputNewPhone = null;
    target.mInputNewCode = null;
    target.mGetNewCode = null;

    // Detaching the listeners matters because each anonymous listener captures the target, which
    // would otherwise stay reachable through views that outlive the binding.
    oldCodeView.setOnClickListener(null);
    oldCodeView = null;
    newCodeView.setOnClickListener(null);
    newCodeView = null;
    backView.setOnClickListener(null);
    backView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
