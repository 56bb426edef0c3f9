package app.connectivity;

import android.content.DialogInterface;

import np.a_2;

import op.j_2;

/**
 * Dialog button listener whose buttonType picks the role of the action it runs.
 */
public final class ActionButtonListener implements DialogInterface.OnClickListener {

  public final a_2 action;

  public final int buttonType;

  public ActionButtonListener(int i, a_2 action) {
    this.buttonType = i;
    this.action = action;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    // Type 0 is the positive button; every other value runs the action as the neutral button.
    switch (this.buttonType) {
      case 0:
        a_2 positiveButtonAction = this.action;
        j_2.g(positiveButtonAction, "$positiveButtonAction");
        positiveButtonAction.invoke();
        return;
      default:
        a_2 neutralButtonAction = this.action;
        j_2.g(neutralButtonAction, "$neutralButtonAction");
        neutralButtonAction.invoke();
        return;
    }
  }
}
