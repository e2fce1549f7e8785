/*
 * Adapts a Kotlin no-argument callback to a dialog button listener. On click it runs the callback
 * and then dismisses the dialog. All three branches do the same work, and the stored value only
 * decides which branch runs.
 */
package app.ui.mapsettings;

import android.content.DialogInterface;

import app.maps.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class DialogButtonListener implements DialogInterface.OnClickListener {

    public final int which;
    public final Function0 callback;

    public DialogButtonListener(Function0 onClickPositiveButton, int which) {
        this.which = which;
        this.callback = onClickPositiveButton;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // This switches on the field, not on the parameter with the same name. The button index
        // Android passes in is ignored.
        switch (this.which) {
            case 0:{
                final Function0 $onClickPositiveButton = callback;
                Intrinsics.checkNotNullParameter($onClickPositiveButton, "$onClickPositiveButton");
                $onClickPositiveButton.invoke();
                // Dismissal comes after the callback, so if the callback throws, the dialog stays
                // open.
                dialog.dismiss();
                break;
            }
            case 1:{
                final Function0 $onClickNegativeButton = callback;
                Intrinsics.checkNotNullParameter($onClickNegativeButton, "$onClickNegativeButton");
                $onClickNegativeButton.invoke();
                dialog.dismiss();
                break;
            }

            default:{
                final Function0 $onClickNeutralButton = callback;
                Intrinsics.checkNotNullParameter($onClickNeutralButton, "$onClickNeutralButton");
                $onClickNeutralButton.invoke();
                dialog.dismiss();
                break;
            }
        }
    }
}
