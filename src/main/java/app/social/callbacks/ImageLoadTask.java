/*
 * A coroutine body that loads the image at a Uri into a row's action icon through Picasso. create
 * builds a fresh copy bound to a new continuation, and invoke runs that copy's invokeSuspend once
 * with Unit. invokeSuspend never suspends: it rethrows a failed resume result, then queues the
 * Picasso request and returns.
 */
package app.social.callbacks;

import android.net.Uri;

import app.map.DimensionUtils;
import app.ui.binding.SwipeItemBinding;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class ImageLoadTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SwipeItemBinding $binding;
    public final Uri $uri;

    public ImageLoadTask(Uri uri, SwipeItemBinding swipeItemBinding, Continuation continuation) {
        // The arity of 2 matches the scope and continuation pair that invoke receives.
        super(2, continuation);
        this.$uri = uri;
        this.$binding = swipeItemBinding;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ImageLoadTask(this.$uri, this.$binding, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ImageLoadTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        RequestCreator request = Picasso.get().load(this.$uri);
        // The 80 dp square target is converted to pixels before Picasso sizes the image.
        request.resize(DimensionUtils.dpToPx(80), DimensionUtils.dpToPx(80));
        request.centerCrop();
        // onlyScaleDown keeps images smaller than the target at their own size instead of
        // enlarging them.
        request.onlyScaleDown();
        request.into(this.$binding.actionIcon);
        return Unit.INSTANCE;
    }
}
