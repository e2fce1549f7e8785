package app.social.callbacks;

import android.net.Uri;

import app.map.DimensionUtils;
import app.ui.binding.SwipeItemBinding;

import cc.a0_2;

import app.flow.y_2;

public final class ThumbnailLoadTask extends kd.i_2 implements kotlin.jvm.functions.Function2 {
    public final SwipeItemBinding $binding;
    public final Uri $uri;

    public ThumbnailLoadTask(Uri uri, SwipeItemBinding swipeItemBinding, id.e_2 continuation) {
        this.$uri = uri;
        this.$binding = swipeItemBinding;
        super(2, continuation);
    }

    @Override
    public final id.e_2 create(Object obj, id.e_2 continuation) {
        return new ThumbnailLoadTask(this.$uri, this.$binding, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ThumbnailLoadTask) create((y_2) obj, (id.e_2) obj2)).invokeSuspend(gd.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        v5.i_2.s(obj);
        a0_2 request = cc.u_2.d().e(this.$uri);
        request.b.a(DimensionUtils.dpToPx(80), DimensionUtils.dpToPx(80));
        cc.y_2 requestOptions = request.b;
        request.b();
        requestOptions.e = true;
        request.a(this.$binding.actionIcon);
        return gd.l_2.a;
    }
}
