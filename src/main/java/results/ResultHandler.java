package results;

import androidx.activity.result.ActivityResultCallback;

import com.evrerio.evrerio.activities.registration.OnboardingActivity;

/**
 * The answer to the onboarding's notification permission request: granted or not, onboarding
 * goes on to its next step.
 */
public final class ResultHandler implements ActivityResultCallback<Boolean> {
    public final OnboardingActivity activity;
    public final int kind;

    public ResultHandler(OnboardingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        activity.advanceStep();
    }
}
