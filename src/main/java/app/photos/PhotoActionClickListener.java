/*
 * Click handler with three behaviours, chosen by kind, that read first, second and third as
 * different types. Kind 0 builds an image promise for every picture in a PhotoGridActivity's
 * QueryList and combines them with a TaskCombiner of mode 2. A SearchTask then passes the result
 * to an ImageViewerOpener for the RecyclerView and position. Kind 1 does the same with a
 * PinPhotosFragment's photoManager. Any other kind toggles the position in
 * OnboardingActivity.selectedPinIndices, restyles the pin and relabels the next button.
 */
package app.photos;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.evrerio.lambdas.PinSearchFunction;
import app.map.TaskCombiner;
import app.sync.firestore.ObservableList;
import app.sync.firestore.QueryList;
import app.task.SearchTask;
import app.ui.binding.PinBinding;
import app.ui.binding.SheetBinding;

import com.evrerio.evrerio.activities.PhotoGridActivity;
import com.evrerio.evrerio.activities.PinBottomSheet.PinPhotosFragment;
import com.evrerio.evrerio.activities.registration.OnboardingActivity;
import com.evrerio.evrerio.dataclasses.PinPicture;


import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import app.maps.k_2;

public final class PhotoActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int position;

    /**
     * The first int is the position and the second is the kind, which is the reverse of the field
     * order.
     */
    public PhotoActionClickListener(int i7, int i10, Object obj, Object obj2, Object obj3) {
        this.kind = i10;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.position = i7;
    }

    /**
     * Fixes kind 2, the onboarding pin toggle, with the activity as first, the binding as second
     * and the RecyclerView as third.
     */
    public PhotoActionClickListener(OnboardingActivity onboardingActivity, int i7, PinBinding pinBinding, RecyclerView recyclerView) {
        this.kind = 2;
        this.first = onboardingActivity;
        this.position = i7;
        this.second = pinBinding;
        this.third = recyclerView;
    }

    public final void onClick(View view) {
        int i7 = this.kind;
        int i10 = this.position;
        Object obj = this.third;
        Object obj2 = this.second;
        Object obj3 = this.first;
        switch (i7) {
            // Here first must be a QueryList, second a PhotoGridActivity and third a RecyclerView;
            // any other types throw ClassCastException.
            case 0:
                QueryList queryList = (QueryList) obj3;
                PhotoGridActivity photoGridActivity = (PhotoGridActivity) obj2;
                RecyclerView recyclerView = (RecyclerView) obj;
                k_2.j(queryList, "$photosManager");
                k_2.j(photoGridActivity, "this$0");
                k_2.j(recyclerView, "$this_apply");
                Iterable<PinPicture> iterable = queryList.items;
                // Kotlin's collectionSizeOrDefault gives the item count for a Collection and 10
                // for any other Iterable, which only presizes the list.
                ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (PinPicture pinPicture : iterable) {
                    // userID and placeID are checked once per picture inside the loop. If either
                    // is unset, the click ends with a throw before any task starts, but only when
                    // there is at least one picture; with no pictures, no check runs.
                    String str = photoGridActivity.userID;
                    if (str != null) {
                        String str2 = photoGridActivity.placeID;
                        if (str2 != null) {
                            arrayList.add(pinPicture.GetImagePromise(str, str2));
                        } else {
                            k_2.P("placeID");
                            throw null;
                        }
                    } else {
                        k_2.P("userID");
                        throw null;
                    }
                }
                // The promises stay in item order. The combined result goes to an
                // ImageViewerOpener given the RecyclerView, the clicked position and mode 0, and
                // failures go to errorLoggerNineteen.
                new SearchTask(new TaskCombiner(2, arrayList)).then((kotlin.jvm.functions.Function1) new ImageViewerOpener(recyclerView, i10, 0), PinSearchFunction.errorLoggerNineteen);
                return;
            case 1:
                PinPhotosFragment pinPhotosFragment = (PinPhotosFragment) obj3;
                String str3 = (String) obj2;
                String str4 = (String) obj;
                k_2.j(pinPhotosFragment, "this$0");
                k_2.j(str3, "$uid");
                k_2.j(str4, "$pid");
                ObservableList observableList = pinPhotosFragment.photoManager;
                // If there is no photoManager or it has no item list, the click does nothing. No
                // IDs need checking here, because uid and pid arrive as strings.
                if (observableList == null || (iterable = observableList.items) == null) {
                    return;
                }
                arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Object next : iterable) {
                    arrayList.add(((PinPicture) next).GetImagePromise(str3, str4));
                }
                // Differs from kind 0 only in the combiner mode (3), the opener target (the
                // fragment with mode 1) and the error logger.
                new SearchTask(new TaskCombiner(3, arrayList)).then((kotlin.jvm.functions.Function1) new ImageViewerOpener(pinPhotosFragment, i10, 1), PinSearchFunction.errorLoggerTwentyTwo);
                return;
            default:
                OnboardingActivity onboardingActivity = (OnboardingActivity) obj3;
                PinBinding pinBinding = (PinBinding) obj2;
                RecyclerView recyclerView2 = (RecyclerView) obj;
                k_2.j(onboardingActivity, "this$0");
                k_2.j(pinBinding, "$pinBinding");
                k_2.j(recyclerView2, "$this_apply");
                View view2 = pinBinding.rootView;
                ImageView imageView = pinBinding.checkIcon;
                TextView textView = pinBinding.nameText;
                String str5 = "binding";
                // The position is boxed to an Integer for the set lookup.
                if (onboardingActivity.selectedPinIndices.contains(i10)) {
                    Set<Integer> set = onboardingActivity.selectedPinIndices;
                    Integer valueOf = Integer.valueOf(i10);
                    k_2.j(set, "<this>");
                    LinkedHashSet linkedHashSet = new LinkedHashSet(kotlin.collections.MapsKt.mapCapacity(set.size()));
                    // Copies the set without the first occurrence of the tapped index
                    boolean z10 = false;
                    for (Object next2 : set) {
                        if (z10 || !k_2.b(next2, valueOf)) {
                            linkedHashSet.add(next2);
                        } else {
                            z10 = true;
                        }
                    }
                    // The field is replaced with a new set rather than changed in place; the add
                    // branch below does the same through SetsKt.plus. The LinkedHashSet keeps the
                    // remaining indices in their original order.
                    onboardingActivity.selectedPinIndices = linkedHashSet;
                    view2.setBackgroundTintList(recyclerView2.getResources().getColorStateList(2131034141, (Resources.Theme) null));
                    // Visibility 8 is View.GONE, so the check icon disappears when a pin is
                    // deselected; the add branch sets 0, View.VISIBLE.
                    imageView.setVisibility(8);
                    textView.setTextColor(recyclerView2.getResources().getColor(2131035295));
                } else {
                    onboardingActivity.selectedPinIndices = kotlin.collections.SetsKt.plus(onboardingActivity.selectedPinIndices, i10);
                    view2.setBackgroundTintList(recyclerView2.getResources().getColorStateList(2131034175, (Resources.Theme) null));
                    imageView.setVisibility(0);
                    textView.setTextColor(recyclerView2.getResources().getColor(2131035301));
                }
                SheetBinding sheetBinding = onboardingActivity.binding;
                // A missing binding throws only after the selection and styling have already
                // changed, so the toggle stays applied.
                if (sheetBinding == null) {
                    k_2.P(str5);
                    throw null;
                }
                // An empty selection shows a fixed string. Otherwise a format string receives the
                // count, so selecting two pins passes 2.
                String string = onboardingActivity.selectedPinIndices.isEmpty() ? onboardingActivity.getString(2131886498) : onboardingActivity.getString(2131886490, new Object[]{Integer.valueOf(onboardingActivity.selectedPinIndices.size())});
                sheetBinding.btnNext.setText(string);
                return;
        }
    }
}
