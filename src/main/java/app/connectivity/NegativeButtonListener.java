/*
 * Dialog click listener that runs one stored Kotlin callback on any click, without reading which
 * dialog or button index it receives.
 */
package app.connectivity;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class NegativeButtonListener implements DialogInterface.OnClickListener {

  public final Function0<Unit> action;

  public NegativeButtonListener(Function0<Unit> action) {
    this.action = action;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    Function0<Unit> negativeButtonAction = this.action;
    // Throws before invoking if the action passed to the constructor was null.
    Intrinsics.checkNotNullParameter(negativeButtonAction, "$negativeButtonAction");
    negativeButtonAction.invoke();
  }
}
