package app.ui.mapsettings;

import android.content.DialogInterface;

import app.maps.Intrinsics;

import functions.NoArgCallback;

/**
 * One class serves all three dialog buttons; the mode given to the constructor chooses the branch.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {

    public final int which;
    public final NoArgCallback callback;

    public DialogButtonListener(NoArgCallback onClickPositiveButton, int which) {
        this.which = which;
        this.callback = onClickPositiveButton;
    }

    /**
     * The which passed in by Android is ignored; mode 0 and 1 have their own branches, and any
     * other value takes the last one.
     */
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.which) {
            case 0:{
                final NoArgCallback $onClickPositiveButton = callback;
                Intrinsics.checkNotNullParameter($onClickPositiveButton, "$onClickPositiveButton");
                // The callback runs before dismiss().
                $onClickPositiveButton.invoke();
                dialog.dismiss();
                break;
            }
            case 1:{
                final NoArgCallback $onClickNegativeButton = callback;
                Intrinsics.checkNotNullParameter($onClickNegativeButton, "$onClickNegativeButton");
                $onClickNegativeButton.invoke();
                dialog.dismiss();
                break;
            }

            default:{
                final NoArgCallback $onClickNeutralButton = callback;
                Intrinsics.checkNotNullParameter($onClickNeutralButton, "$onClickNeutralButton");
                $onClickNeutralButton.invoke();
                dialog.dismiss();
                break;
            }
        }
    }
}
