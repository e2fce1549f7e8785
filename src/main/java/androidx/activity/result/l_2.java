package androidx.activity.result;

import options.DefaultOption;
import options.Option;

public final class l_2 {
   public Option a;

   public l_2() {
      // Starts from the shared default option until a caller replaces it.
      this.a = DefaultOption.INSTANCE;
   }
}
