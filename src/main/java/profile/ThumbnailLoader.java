/*
 * Runs as a Kotlin coroutine body that loads the given Uri through Picasso into the imageView of a
 * LinearImageTextBinding cell, as a center-cropped square of dpToPx(80) pixels per side. create
 * copies the Uri and the cell into a fresh instance for a new continuation, and invoke runs that
 * copy's body at once, since the body never suspends.
 */
package profile;

import android.net.Uri;

import app.ui.binding.LinearImageTextBinding;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.map.DimensionUtils;

public final class ThumbnailLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Uri uri;
    public final LinearImageTextBinding cell;

    public ThumbnailLoader(Uri it,
                           LinearImageTextBinding linearImageTextBinding,
                           Continuation continuation) {
        super(2, continuation);
        this.uri = it;
        this.cell = linearImageTextBinding;
    }

    @Override
    public final Continuation create(final Object obj, Continuation continuation) {
        return new ThumbnailLoader(this.uri, this.cell, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ThumbnailLoader loader = (ThumbnailLoader) this.create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit result = Unit.INSTANCE;
        loader.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        // Rethrows if the resume value carries a failure.
        ResultKt.throwOnFailure(obj);
        RequestCreator requestCreator = Picasso.get().load(this.uri);
        // Thumbnails are 80dp square.
        int width = DimensionUtils.dpToPx(80);
        int height = DimensionUtils.dpToPx(80);
        // centerCrop scales the image so it fills the box and trims the overflow, and
        // onlyScaleDown skips resizing when the source already fits. Example, if dpToPx(80) were
        // 160: a 1200×800 image scales by 0.2 to 240×160 and is cropped to 160×160, while a
        // 100×100 image stays 100×100.
        requestCreator.resize(width, height);
        requestCreator.centerCrop();
        requestCreator.onlyScaleDown();
        requestCreator.into(this.cell.imageView);
        return Unit.INSTANCE;
    }

}
