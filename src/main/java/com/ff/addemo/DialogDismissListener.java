package com.ff.addemo;

import android.app.Dialog;
import android.view.View;

/**
 * A listener that dismisses a dialog when the associated control is clicked.
 */
class DialogDismissListener implements View.OnClickListener {
  /**
   * The dialog this listener closes; the task passed to the constructor is not kept.
   */
  final Dialog dialog;

  DialogDismissListener(VersionCheckTask parent, Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
