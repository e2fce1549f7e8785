/*
 * Singleton ValueSupplier: callers share INSTANCE, and each get() call returns whatever zzqc.zzg()
 * returns at that moment.
 */
package app.attributes;

import com.google.android.gms.internal.measurement.zzqc;

import java.util.List;

/**
 * @noinspection rawtypes
 */
public final class EmptyListFactory implements ValueSupplier {
   
   public static final EmptyListFactory INSTANCE = new EmptyListFactory();

   @Override
   public final Object get() {
      List list = FlagRegistry.entries;
      return zzqc.zzg();
   }
}
