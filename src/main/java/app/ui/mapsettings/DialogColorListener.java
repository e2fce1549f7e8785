/*
 * Recolors the dialog's positive and negative buttons each time it is shown, taking colors from
 * the stored Context. The DialogInterface passed to onShow is ignored; the buttons come from the
 * holder given at construction.
 */
package app.ui.mapsettings;

import android.content.Context;
import android.content.DialogInterface;

import alertdialog.AlertDialogHolder;
import alertdialog.DialogViewBinding;

import app.maps.Intrinsics;

public final class DialogColorListener implements DialogInterface.OnShowListener{
    public final AlertDialogHolder dialog;
    public final Context context;

    public DialogColorListener(AlertDialogHolder dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    public final void onShow(DialogInterface dialogInterface) {
        final AlertDialogHolder $this$apply = dialog;
        Intrinsics.checkNotNullParameter($this$apply, "$this_apply");
        final Context $context = context;
        Intrinsics.checkNotNullParameter($context, "$context");

        final DialogViewBinding dialogViews = $this$apply.views;

        // Context.getColor throws Resources.NotFoundException if an id does not name a color in
        // this context's resources.
        dialogViews.positiveButton.setTextColor($context.getColor(2131035295));
        dialogViews.negativeButton.setTextColor($context.getColor(2131034186));
    }
}
