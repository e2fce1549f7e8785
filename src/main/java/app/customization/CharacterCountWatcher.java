/*
 * Updates the pin customization screen's character counter on each text change, showing the
 * current length over a fixed 1024, and launches a CaptionCountJob coroutine in the given
 * lifecycle scope with that change's arguments. A new job is launched only when there is no
 * previous job or the previous one is no longer active. A change that arrives while a job is still
 * active refreshes the counter but gets no job of its own, and nothing queues it for later. The
 * before and after callbacks do nothing.
 */
package app.customization;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import app.ui.binding.CustomizationBinding;
import app.ui.mapsettings.CaptionCountJob;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class CharacterCountWatcher implements TextWatcher {

    /**
     * The most recent job launched by scheduleCount. It is null until the first text change and is
     * checked before any later launch.
     */
    public Job job;

    public final PinCustomizationBase owner;

    public final CoroutineScope scope;

    public CharacterCountWatcher(PinCustomizationBase customizationBase, LifecycleCoroutineScopeImpl coroutineScope) {
        super();
        this.owner = customizationBase;
        this.scope = coroutineScope;
    }

    public final void scheduleCount(CharSequence charSequence, int i, int i2, int i3) {
        Job currentJob = this.job;
        // Only start a new count when no earlier one is still running.
        boolean running = currentJob != null && currentJob.isActive();
        if (!running) {
            // DEFAULT start schedules the job right away in the owner's lifecycle scope and adds
            // no extra context elements.
            this.job = BuildersKt.launch(
                    this.scope,
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    new CaptionCountJob(
                            this,
                            charSequence,
                            i,
                            i2,
                            i3,
                            null
                    )
            );
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The counter text is set right after the job is scheduled and does not wait for the job
        // to finish.
        scheduleCount(charSequence, i, i2, i3);
        CustomizationBinding customizationBinding = this.owner.getBinding();
        // This uses the full current text length; for example, 12 characters show "12/1024". The
        // 1024 is a fixed part of this string.
        String textLength = charSequence.length() + "/1024";
        customizationBinding.txtCharCount.setText(textLength);
    }
}
