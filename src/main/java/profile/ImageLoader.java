/*
 * Runs as a Kotlin coroutine body that fills the sectionC image view of the HomeFragment's
 * binding. A non-null Uri is loaded into that view through Picasso; otherwise a fixed drawable
 * resource is set. create copies both fields into a fresh instance bound to a new continuation,
 * and invoke runs that copy's body at once, since the body never suspends.
 */
package profile;

import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ImageLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Uri uri;
    public final HomeFragment viewHolder;

    /**
     * Arity 2 matches Function2: a coroutine scope and a continuation.
     */
    public ImageLoader(Uri it, HomeFragment homeFragment, Continuation continuation) {
        super(2, continuation);
        uri = it;
        viewHolder = homeFragment;
    }

    @Override
    public final Continuation create(final Object obj, Continuation continuation) {
        return new ImageLoader(this.uri, this.viewHolder, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // invoke always works on a fresh copy and returns Unit itself rather than the value of
        // invokeSuspend.
        ImageLoader loader = (ImageLoader) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit result = Unit.INSTANCE;
        loader.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        // Rethrows if the resume value carries a failure, before any view is touched.
        ResultKt.throwOnFailure(obj);
        if (this.uri != null) {
            Picasso.get().load(this.uri).into((ImageView) this.viewHolder.getBinding().sectionC);
        } else {
            // No picture: show the placeholder image.
            ((ImageView) this.viewHolder.getBinding().sectionC).setImageResource(2131165304);
        }

        return Unit.INSTANCE;
    }

}
