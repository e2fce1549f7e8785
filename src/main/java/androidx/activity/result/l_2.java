/*
 * Holds the visual media type for a pick request, defaulting to images and videos.
 */
package androidx.activity.result;

import androidx.activity.result.contract.ActivityResultContracts;

public final class l_2 {
   public ActivityResultContracts.PickVisualMedia.VisualMediaType a;

   public l_2() {
      this.a = ActivityResultContracts.PickVisualMedia.ImageAndVideo.INSTANCE;
   }
}
