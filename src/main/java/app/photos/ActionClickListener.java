/*
 * Dispatches a view click to one of fifteen numbered behaviours, or to a default one, chosen by
 * the kind fixed at construction. Each branch casts the two untyped captured values to the types
 * it expects. The branches open screens, start a RevenueCat purchase, show sheets and dialogs,
 * render and share an image, save the map style in the synced profile, toggle a nested list, or
 * pass a pin to a callback. The listener's own fields are final. The state it touches lives in
 * other objects, including static ones such as NestedPinAdapter.expandedPins and
 * PTGlobal.instance. Callers must pair each kind with the argument types its branch casts to, or
 * the click fails with a ClassCastException.
 */
package app.photos;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.DispatchCallback;
import app.maps.Intrinsics;
import app.listeners.PurchaseManager;
import app.listeners.UserManager;
import app.sydenia.view.PinLambda;
import app.pinlist.PinListFragment;
import app.pinlist.SearchMapFragment;
import app.sync.firestore.SyncedDocument;
import app.ui.bind.NestedPinAdapter;
import app.ui.binding.DrawerBinding;
import app.ui.mapsettings.BottomSheetElement;
import app.ui.mapsettings.BottomSheetElementsDialog;
import app.ui.mapsettings.MapStyleBottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.R;
import com.evrerio.evrerio.activities.SydeNiaActivity;
import com.evrerio.evrerio.activities.PinBottomSheet.PinTripsFragment;
import com.evrerio.evrerio.activities.SubscriptionActivity2;
import com.evrerio.evrerio.activities.TabActivity;
import com.evrerio.evrerio.activities.customization.PlaceCustomizationActivity;
import com.evrerio.evrerio.activities.sydenia.SydeNia3;
import com.evrerio.evrerio.activities.social.ConnectionsActivity;
import com.evrerio.evrerio.activities.social.ImageShareActivity;
import com.evrerio.evrerio.activities.social.SharingActivity;
import com.evrerio.evrerio.dataclasses.MapStyle;
import com.evrerio.evrerio.dataclasses.Metadata;
import com.evrerio.evrerio.dataclasses.Pin;
import com.evrerio.evrerio.dataclasses.Profile;
import com.evrerio.evrerio.dataclasses.SubscriptionReason;
import com.evrerio.evrerio.dataclasses.UserRelation;
import com.evrerio.evrerio.dataclasses.Visit;
import com.revenuecat.purchases.ListenerConversionsKt;
import com.revenuecat.purchases.Purchases;

import dialogs.ConfirmCallback;
import analytics.AnalyticsHolder;
import app.share.ShareUtils;
import app.map.DimensionUtils;
import utils.IntentUtils;
import kotlin.jvm.functions.Function1;
import profile.HomeFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Set;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the onClick branch. Values 0 to 14 have their own cases. Any other value falls to the
     * default, which treats first as an optional Function1 and second as a Pin.
     */
    public final int kind;
    /**
     * Has no fixed type and is cast per branch: kind 0 expects a SydeNiaActivity, kind 1 a
     * FragmentActivity and kind 14 a DrawerBinding. A mismatch only shows up when the view is
     * clicked.
     */
    public final Object first;
    /**
     * Also cast per branch, usually to the data item the branch acts on, such as a Pin, Visit,
     * MapStyle or package list.
     */
    public final Object second;

    /**
     * Stores its arguments without checking them, so a null or wrong-typed pair fails only at
     * click time.
     */
    public ActionClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes kind 14 for the drawer toggle. The binding is stored as first and the pin as second,
     * the reverse of the parameter order.
     */
    public ActionClickListener(Pin pin, DrawerBinding drawerBinding) {
        this.kind = 14;
        this.second = pin;
        this.first = drawerBinding;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                SydeNiaActivity sydeNiaActivity = (SydeNiaActivity) first;
                Pin pin = (Pin) second;
                Intrinsics.checkNotNullParameter(sydeNiaActivity, "this$0");
                Intrinsics.checkNotNullParameter(pin, "$pin");
                String placeID = pin.getPlaceID();
                Log.i("convenience", "Edit page " + placeID);
                // Opens the customization screen for this pin's place, passing its ID under the
                // extra key placeID, after logging it.
                Intent intent = new Intent(sydeNiaActivity, PlaceCustomizationActivity.class);
                intent.putExtra("placeID", placeID);
                sydeNiaActivity.startActivity(intent);
                return;
            case 1:
                FragmentActivity fragmentActivity = (FragmentActivity) first;
                Metadata metadata = (Metadata) second;
                Intrinsics.checkNotNullParameter(fragmentActivity, "$context");
                Intrinsics.checkNotNullParameter(metadata, "$description");
                // Opens the metadata's attribution URL with the given activity as context.
                IntentUtils.openUrl(fragmentActivity, metadata.getAttr_url());
                return;
            case 2:
                PinTripsFragment pinTripsFragment = (PinTripsFragment) first;
                Visit visit = (Visit) second;
                Intrinsics.checkNotNullParameter(pinTripsFragment, "this$0");
                Intrinsics.checkNotNullParameter(visit, "$elem");
                // Only the pin's owner can open a visit. For anyone else, or when the fragment has
                // no pinId, the click does nothing.
                if (!pinTripsFragment.isNotOwner()) {
                    Context tripsContext = pinTripsFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(tripsContext, "requireContext()");
                    String pinId = pinTripsFragment.pinId;
                    if (pinId != null) {
                        // Identifies the visit by the fragment's pin ID together with the visit's
                        // own _id.
                        IntentUtils.openVisit(tripsContext, pinId, visit.get_id());
                        return;
                    }
                    return;
                }
                return;
            case 3:
                SubscriptionActivity2 subscriptionActivity = (SubscriptionActivity2) first;
                List packages = (List) second;
                Intrinsics.checkNotNullParameter(subscriptionActivity, "this$0");
                Intrinsics.checkNotNullParameter(packages, "$packages");
                // Buys the package at index pendingCount of the offered list, so that field must
                // be a valid index into packages or get throws. In purchasePackageWith the
                // PurchaseResultHandler of kind 0 fills the error slot and the one of kind 1 fills
                // the success slot.
                ListenerConversionsKt.purchasePackageWith(Purchases.Companion.getSharedInstance(), subscriptionActivity, (com.revenuecat.purchases.Package) packages.get(subscriptionActivity.pendingCount), new PurchaseResultHandler(subscriptionActivity, 0), new PurchaseResultHandler(subscriptionActivity, 1));
                return;
            case 4:
                TabActivity tabActivity = (TabActivity) first;
                UserManager userManager = (UserManager) second;
                TabBottomSheetProvider bottomSheetProvider = TabActivity.bottomSheetHolder;
                Intrinsics.checkNotNullParameter(tabActivity, "this$0");
                Intrinsics.checkNotNullParameter(userManager, "$userManager");
                boolean canAddPin = false;
                PTGlobal tabGlobal = PTGlobal.instance;
                if (tabGlobal != null) {
                    PurchaseManager purchaseManager = tabGlobal.purchaseHandler;
                    // SydeNia3 opens only when showPaywallIfNeeded returns true. The third argument
                    // is true when the user cannot pin. Without a global instance or purchase
                    // handler, nothing opens.
                    if (purchaseManager != null && purchaseManager.showPaywallIfNeeded(tabActivity, SubscriptionReason.pin, !userManager.canPin())) {
                        canAddPin = true;
                    }
                }
                if (canAddPin) {
                    // Starts SydeNia3 with no extras.
                    tabActivity.startActivity(new Intent(tabActivity, SydeNia3.class));
                    return;
                }
                return;
            case 5:
                PinListFragment pinListFragment = (PinListFragment) first;
                Pin listPin = (Pin) second;
                Intrinsics.checkNotNullParameter(pinListFragment, "this$0");
                Intrinsics.checkNotNullParameter(listPin, "$p");
                FragmentActivity listActivity = pinListFragment.requireActivity();
                // This runs only when hosted by SydeNia3, and other host activities ignore the
                // click. Case 6 repeats the same rule.
                SydeNia3 listSydeNia = listActivity instanceof SydeNia3 ? (SydeNia3) listActivity : null;
                if (listSydeNia != null) {
                    listSydeNia.showBottomSheet(listPin, true);
                    return;
                }
                return;
            case 6:
                SearchMapFragment searchMapFragment = (SearchMapFragment) first;
                Pin mapPin = (Pin) second;
                Intrinsics.checkNotNullParameter(searchMapFragment, "this$0");
                Intrinsics.checkNotNullParameter(mapPin, "$p");
                FragmentActivity mapActivity = searchMapFragment.requireActivity();
                SydeNia3 mapSydeNia = mapActivity instanceof SydeNia3 ? (SydeNia3) mapActivity : null;
                if (mapSydeNia != null) {
                    mapSydeNia.showBottomSheet(mapPin, true);
                    return;
                }
                return;
            case 7:
                BottomSheetElementsDialog optionsDialog = (BottomSheetElementsDialog) first;
                ConnectionsActivity connectionsActivity = (ConnectionsActivity) second;
                Intrinsics.checkNotNullParameter(optionsDialog, "$dialog");
                Intrinsics.checkNotNullParameter(connectionsActivity, "this$0");
                // Shows the prepared options dialog through the activity's fragment manager under
                // the tag OptionsBottomSheetDialog.
                optionsDialog.show(connectionsActivity.getSupportFragmentManager(), "OptionsBottomSheetDialog");
                return;
            case 8:
                ImageShareActivity imageShareActivity = (ImageShareActivity) first;
                DisplayMetrics displayMetrics = (DisplayMetrics) second;
                Intrinsics.checkNotNullParameter(imageShareActivity, "this$0");
                Intrinsics.checkNotNullParameter(displayMetrics, "$displayMetrics");
                // The Share_countries event carries an empty bundle, and it is skipped entirely
                // when AnalyticsHolder.analytics is null.
                Bundle bundle = new Bundle();
                FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.analytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("Share_countries", bundle);
                }
                // Overwrites the passed-in metrics from the default display, so widthPixels is the
                // current screen width.
                imageShareActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int widthPixels = displayMetrics.widthPixels;
                // The height scales the width by 740/1100 with integer division, then adds 62 dp.
                // For example, with widthPixels 1080: 1080*740 = 799200, and 799200/1100 = 726
                // with the fraction dropped, plus dpToPx(62).
                int imageHeight = DimensionUtils.dpToPx(62) + ((widthPixels * 740) / 1100);
                View imageContainer = imageShareActivity.getBinding().contentLayout;
                Intrinsics.checkNotNullExpressionValue(imageContainer, "binding.imageContainer");
                Integer width = Integer.valueOf(widthPixels);
                Integer height = Integer.valueOf(imageHeight);
                // Measures the container with unspecified specs before it is laid out at the
                // bitmap size.
                imageContainer.measure(0, 0);
                if (width == null) {
                    width = Integer.valueOf(imageContainer.getMeasuredWidth());
                }
                int bitmapWidth = width.intValue();
                if (height == null) {
                    height = Integer.valueOf(imageContainer.getMeasuredHeight());
                }
                int bitmapHeight = height.intValue();
                // ARGB_8888 uses four bytes per pixel, so a 1080 by 726 px image alone takes
                // 1080*726*4 = 3,136,320 bytes, and the added dp height makes it more.
                Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(w, h,Bitmap.Config.ARGB_8888)");
                Canvas canvas = new Canvas(bitmap);
                // Lays the container out at exactly the bitmap size, so the drawing covers the
                // whole canvas at that size.
                imageContainer.layout(0, 0, bitmapWidth, bitmapHeight);
                imageContainer.draw(canvas);
                // Images go under the cache directory's images folder. The fixed name
                // shared_image.png means each share overwrites the previous file.
                File imagesDir = new File(imageShareActivity.getCacheDir(), "images");
                Uri uri = null;
                try {
                    imagesDir.mkdirs();
                    File imageFile = new File(imagesDir, "shared_image.png");
                    // try-with-resources closes the stream even when compress or flush throws.
                    try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
                        outputStream.flush();
                    }
                    // The authority is the package name plus .fileprovider and must match a
                    // provider the app declares. The content URI lets another app read a file kept
                    // in private cache.
                    uri = FileProvider.getUriForFile(imageShareActivity, imageShareActivity.getPackageName() + ".fileprovider", imageFile);
                } catch (IOException e) {
                    Log.e("ImageShare", "Could not write share image", e);
                }
                if (uri == null) {
                    return;
                }
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.putExtra("android.intent.extra.STREAM", uri);
                // Flag value 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving
                // app read the PNG through the content URI.
                shareIntent.addFlags(1);
                shareIntent.setType("image/png");
                imageShareActivity.startActivity(shareIntent);
                return;
            case 9:
                SharingActivity sharingActivity = (SharingActivity) first;
                UserManager sessionManager = (UserManager) second;
                Intrinsics.checkNotNullParameter(sharingActivity, "this$0");
                Intrinsics.checkNotNullParameter(sessionManager, "$userManager");
                // Formats the shared_travel_map string with the user's ID and passes the text to
                // ShareUtils.shareText.
                String shareMessage = sharingActivity.getString(R.string.shared_travel_map, sessionManager.userId);
                Intrinsics.checkNotNullExpressionValue(shareMessage, "getString(R.string.share\u2026_map, userManager.userID)");
                ShareUtils.shareText(sharingActivity, shareMessage);
                return;
            case 10:
                HomeFragment homeFragment = (HomeFragment) first;
                String docId = (String) second;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                Intrinsics.checkNotNullParameter(docId, "$docId");
                // The click itself removes nothing. The docId is captured in a DispatchCallback of
                // kind 8, which goes to Intrinsics.J together with the confirmation text,
                // ConfirmCallback.CANCEL, the okay label and 32.
                Log.i(homeFragment.logTag, "REMOVE");
                Context fragmentContext = homeFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(fragmentContext, "requireContext()");
                String confirmation = homeFragment.getString(R.string.delete_followee_confirmation);
                Intrinsics.checkNotNullExpressionValue(confirmation, "getString(R.string.delete_followee_confirmation)");
                Intrinsics.J(fragmentContext, confirmation, new DispatchCallback(docId, 8), ConfirmCallback.CANCEL, homeFragment.getString(R.string.f_okay), 32);
                return;
            case 11:
                RecyclerView recyclerView = (RecyclerView) first;
                UserRelation userRelation = (UserRelation) second;
                Intrinsics.checkNotNullParameter(recyclerView, "$this_apply");
                Intrinsics.checkNotNullParameter(userRelation, "$item");
                // Uses the RecyclerView's own context to open the followee's profile, so no
                // activity reference is captured.
                Context listContext = recyclerView.getContext();
                Intrinsics.checkNotNullExpressionValue(listContext, "context");
                IntentUtils.openProfile(listContext, userRelation.getFolloweeID());
                return;
            case 12:
                MapStyleBottomSheetDialog mapStyleBottomSheetDialog = (MapStyleBottomSheetDialog) first;
                MapStyle mapStyle = (MapStyle) second;
                Intrinsics.checkNotNullParameter(mapStyleBottomSheetDialog, "this$0");
                Intrinsics.checkNotNullParameter(mapStyle, "$s");
                // The dialog's selection changes first, so it updates even when there is no
                // session or profile.
                mapStyleBottomSheetDialog.selectedStyle = mapStyle;
                PTGlobal styleGlobal = PTGlobal.instance;
                Profile profile = null;
                UserManager styleManager = styleGlobal != null ? styleGlobal.session : null;
                // Reads the profile from the session's synced profile document. A missing global,
                // session, manager or document leaves profile null and skips the in-memory style
                // change.
                if (!(styleManager == null || styleManager.profileManager == null)) {
                    profile = (Profile) styleManager.profileManager.document;
                }
                if (profile != null) {
                    profile.setMapStyle(mapStyle);
                }
                PTGlobal savingGlobal = PTGlobal.instance;
                UserManager savingManager = savingGlobal != null ? savingGlobal.session : null;
                if (!(savingManager == null || savingManager.profileManager == null)) {
                    // PTGlobal.instance is read again here. Whenever a profile manager exists its
                    // document is committed, even if its profile was null, with false and
                    // PinLambda.ignoreErrorF as arguments.
                    SyncedDocument.commit$default(savingManager.profileManager, false, PinLambda.ignoreErrorF, 1);
                    return;
                }
                return;
            case 13:
                BottomSheetElement bottomSheetElement = (BottomSheetElement) first;
                BottomSheetElementsDialog elementsDialog = (BottomSheetElementsDialog) second;
                Intrinsics.checkNotNullParameter(bottomSheetElement, "$elem");
                Intrinsics.checkNotNullParameter(elementsDialog, "this$0");
                // The element's action runs before the sheet closes. If getDialog returns null the
                // action still runs, but nothing is dismissed.
                bottomSheetElement.onClick.invoke();
                Dialog dialog = elementsDialog.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 14:
                Pin drawerPin = (Pin) second;
                DrawerBinding drawerBinding = (DrawerBinding) first;
                Intrinsics.checkNotNullParameter(drawerPin, "$pin");
                Intrinsics.checkNotNullParameter(drawerBinding, "$b");
                // The set is static and keyed by pin title. Its state therefore outlives this
                // binding, and pins that share a title toggle together.
                Set<String> expandedPins = NestedPinAdapter.expandedPins;
                // Toggles membership: a title already present is removed, and an absent one is
                // added.
                if (expandedPins.contains(drawerPin.getTitle())) {
                    expandedPins.remove(drawerPin.getTitle());
                } else {
                    expandedPins.add(drawerPin.getTitle());
                }
                // Visibility follows the set after the toggle: 0 (VISIBLE) when the title is
                // absent and 8 (GONE) when it is present. For example, a title not yet in the set
                // gets added, so the nested list becomes hidden.
                drawerBinding.nestedList.setVisibility(expandedPins.contains(drawerPin.getTitle()) ^ true ? 0 : 8);
                // Reads back the visibility just set, rotating the arrow 90 degrees while the list
                // shows and 0 while it is hidden.
                drawerBinding.arrowView.setRotation(drawerBinding.nestedList.getVisibility() == 0 ? 90.0f : 0.0f);
                return;
            default:
                // Handles any kind outside 0 to 14. The pin is handed to the Function1 in first,
                // and a null callback makes the click do nothing.
                Function1 resultCallback = (Function1) first;
                Pin subpin = (Pin) second;
                Intrinsics.checkNotNullParameter(subpin, "$subpin");
                if (resultCallback != null) {
                    resultCallback.invoke(subpin);
                    return;
                }
                return;
        }
    }
}
