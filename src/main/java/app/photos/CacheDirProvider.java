/*
 * Supplies a value on request. Kind 0 treats the source as a ContextHolder and yields the
 * application-wide cache directory; any other kind hands back the source unchanged.
 */
package app.photos;

import app.ui.bind.ContextHolder;

import java.util.function.Supplier;

public final class CacheDirProvider implements Supplier {
   public final int kind;
   public final Object source;

   public CacheDirProvider(Object source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   // Kind 0 resolves the application's cache directory; any other kind returns the wrapped value
   @Override
   public Object get() {
      Object result;
      switch(this.kind) {
      case 0:
         // Pairing kind 0 with a source that is not a ContextHolder fails here with a
         // ClassCastException.
         ContextHolder holder = (ContextHolder)this.source;
         holder.context.getClass();
         result = holder.context.getApplicationContext().getCacheDir();
         break;
      default:
         result = this.source;
      }

      return result;
   }
}
