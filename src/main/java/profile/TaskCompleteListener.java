/*
 * Completion listener that does nothing with the finished task beyond passing it to w5.k_2.j.
 */
package profile;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TaskCompleteListener implements OnCompleteListener {
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        // The task's success or failure is never read here.
        int mode = SettingsFragment.DEFAULT_MODE;
        w5.k_2.j(task, "it");
    }
}
