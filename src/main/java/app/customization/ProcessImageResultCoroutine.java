/*
 * Runs the upload step for a picked image that arrives as an ActivityResult: it reads the Uri from
 * the result's Intent and passes it to PinCustomizationActivity.uploadCoverPhoto. A missing
 * result, Intent or Uri ends the coroutine quietly with the unit value. create builds a fresh
 * instance tied to a new continuation, and invoke calls create and then invokeSuspend straight
 * away with the unit value.
 */
package app.customization;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.activity.result.ActivityResult;

import com.evrerio.evrerio.activities.customization.PinCustomizationActivity;

import core.UnitValue;

import coroutines.SuspendLambdaBase;

import functions.BinaryFunction;

import app.parcel4.ResultHelper;

import scopes.LaunchScope;

import support.CoroutineContinuation;

public final class ProcessImageResultCoroutine extends SuspendLambdaBase implements BinaryFunction {
    public final PinCustomizationActivity activity;
    public final ActivityResult result;

    public ProcessImageResultCoroutine(PinCustomizationActivity pinCustomizationActivity, ActivityResult activityResult, CoroutineContinuation continuation) {
        // 2 is the arity, matching the scope and continuation that invoke receives.
        super(2, continuation);
        this.activity = pinCustomizationActivity;
        this.result = activityResult;
    }

    @Override
    public final CoroutineContinuation create(Object obj, CoroutineContinuation continuation) {
        return new ProcessImageResultCoroutine(this.activity, this.result, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProcessImageResultCoroutine) create((LaunchScope) obj, (CoroutineContinuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value the coroutine resumed with carries a failure, before any work is
        // done.
        ResultHelper.throwOnFailure(obj);
        PinCustomizationActivity pinCustomizationActivity = this.activity;
        Log.i(pinCustomizationActivity.logTag, "LAUNCHED");
        UnitValue unit = UnitValue.INSTANCE;
        ActivityResult activityResult = this.result;
        // Each null along the result, Intent and Uri chain returns unit without uploading.
        if (activityResult != null) {
            Intent intent = activityResult.getData();
            if (intent != null) {
                Uri data = intent.getData();
                if (data == null) {
                    return unit;
                }
                PinCustomizationActivity.uploadCoverPhoto(pinCustomizationActivity, data);
                return unit;
            }
            return unit;
        }
        return unit;
    }
}
