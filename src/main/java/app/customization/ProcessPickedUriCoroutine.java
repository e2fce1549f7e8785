/*
 * Runs the upload step for an image picked as a bare Uri, passing it to
 * PinCustomizationActivity.uploadCoverPhoto unless it is null. As in ProcessImageResultCoroutine,
 * create copies the activity and Uri into a new instance and invoke runs that instance at once;
 * invokeSuspend has no suspension point, so the body completes in one call.
 */
package app.customization;

import android.net.Uri;
import android.util.Log;

import com.evrerio.evrerio.activities.customization.PinCustomizationActivity;

import core.UnitValue;

import coroutines.SuspendLambdaBase;

import functions.BinaryFunction;

import app.parcel4.ResultHelper;

import scopes.LaunchScope;

import support.CoroutineContinuation;

public final class ProcessPickedUriCoroutine extends SuspendLambdaBase implements BinaryFunction {
    public final PinCustomizationActivity activity;
    public final Uri uri;

    public ProcessPickedUriCoroutine(PinCustomizationActivity pinCustomizationActivity, Uri uri, CoroutineContinuation continuation) {
        super(2, continuation);
        this.activity = pinCustomizationActivity;
        this.uri = uri;
    }

    @Override
    public final CoroutineContinuation create(Object obj, CoroutineContinuation continuation) {
        return new ProcessPickedUriCoroutine(this.activity, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProcessPickedUriCoroutine) create((LaunchScope) obj, (CoroutineContinuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultHelper.throwOnFailure(obj);
        PinCustomizationActivity pinCustomizationActivity = this.activity;
        Log.i(pinCustomizationActivity.logTag, "LAUNCHED");
        UnitValue unit = UnitValue.INSTANCE;
        Uri uri = this.uri;
        // A null Uri, as when the picker is dismissed, ends the coroutine without uploading.
        if (uri == null) {
            return unit;
        }
        PinCustomizationActivity.uploadCoverPhoto(pinCustomizationActivity, uri);
        return unit;
    }
}
