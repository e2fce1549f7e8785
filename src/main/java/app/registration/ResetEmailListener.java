package app.registration;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.evrerio.evrerio.R;
import com.evrerio.evrerio.activities.registration.ForgotPassActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * End of the password-reset e-mail request of ForgotPassActivity (kind 3): a toast tells whether
 * the e-mail was sent, and the progress bar is hidden on both outcomes.
 */
public final class ResetEmailListener implements OnCompleteListener {
    public final ForgotPassActivity activity;
    public final int kind;

    public ResetEmailListener(ForgotPassActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task task) {
        String message = task.isSuccessful() || task.getException() == null
                ? activity.getString(R.string.we_sent_an_email_to_)
                : task.getException().getLocalizedMessage();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        ProgressBar progressBar = (ProgressBar) activity.binding.secondImage;
        progressBar.setVisibility(View.GONE);
        progressBar.setClickable(false);
    }
}
