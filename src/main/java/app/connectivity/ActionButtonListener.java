/*
 * Dialog click listener that runs a stored Kotlin callback when its button is pressed; the owner
 * builds one per button and passes the callback to the constructor.
 */
package app.connectivity;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ActionButtonListener implements DialogInterface.OnClickListener {

  public final Function0<Unit> action;

  public final int buttonType;

  public ActionButtonListener(int i, Function0<Unit> action) {
    this.buttonType = i;
    this.action = action;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    // Case 0 and every other value both invoke the same stored action after a null check;
    // buttonType only changes the parameter name reported if the action is null, and the clicked
    // index i is not read.
    switch (this.buttonType) {
      case 0:
        Function0<Unit> positiveButtonAction = this.action;
        Intrinsics.checkNotNullParameter(positiveButtonAction, "$positiveButtonAction");
        positiveButtonAction.invoke();
        return;
      default:
        Function0<Unit> neutralButtonAction = this.action;
        Intrinsics.checkNotNullParameter(neutralButtonAction, "$neutralButtonAction");
        neutralButtonAction.invoke();
        return;
    }
  }
}
