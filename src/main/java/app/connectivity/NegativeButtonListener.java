package app.connectivity;

import android.content.DialogInterface;

import np.a_2;

import op.j_2;

/**
 * Dialog button listener that runs its action whenever the negative button is clicked.
 */
public final class NegativeButtonListener implements DialogInterface.OnClickListener {

  public final a_2 action;

  public NegativeButtonListener(a_2 action) {
    this.action = action;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    a_2 negativeButtonAction = this.action;
    j_2.g(negativeButtonAction, "$negativeButtonAction");
    negativeButtonAction.invoke();
  }
}
