/*
 * Drives the settings tab's account screen through a signed-up user's taps and checks what each
 * action leaves in Firebase auth, Firestore and storage. openAccount signs up, builds TabActivity,
 * selects the fifth tab and clicks the profile header, keeping the activity in tab for later
 * steps. Nearly every test starts with it; the sign-out test first sets up a second account.
 * Prompts are answered through answer, which fills the first text field that field finds and
 * presses OK. follow builds the screen the app opened next to learn where it leads.
 */
package com.evrerio.evrerio.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.R;
import com.evrerio.evrerio.activities.registration.Fresh;
import com.evrerio.evrerio.activities.registration.LoginActivity;
import com.evrerio.evrerio.activities.registration.MainActivity;
import com.evrerio.evrerio.ui.SettingsButton;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings tab's account screen: opened from the profile header, each of its jobs done as a user does it. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends Fresh {
    /**
     * Set by openAccount; every helper here that reads tab needs that call first.
     */
    TabActivity tab;

    /** Ana signs up, opens the tabs, taps Settings, then the profile header. */
    void openAccount() {
        signUp("ana@example.com", "ana_t", "secret1");
        tab = Robolectric.buildActivity(TabActivity.class).setup().visible().get();
        idle();
        ((TabLayout) tab.findViewById(R.id.tabs)).getTabAt(4).select();
        idle();
        click(tab, R.id.profileView);
    }

    /** Types text (null: none) in the dialog on screen and presses its OK. */
    static void answer(String text) {
        // Works on the most recent dialog, so prompts shown in a chain are answered in the order
        // they appear; with null the field is left untouched, for confirm steps that take no text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (text != null) field(dialog.getWindow().getDecorView()).setText(text);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Depth-first search in child order, v itself included: returns the first EditText found, or
     * null when there is none, so answer with non-null text needs a dialog that holds a field.
     */
    static EditText field(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = field(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        return null;
    }

    static boolean signsIn(String email, String password) {
        // Signs in directly through FirebaseAuth, not through the login screen; the task is read
        // after idle(), and isSuccessful is false both for a rejected sign-in and for one not yet
        // finished.
        com.google.android.gms.tasks.Task<?> t = FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password);
        idle();
        return t.isSuccessful();
    }

    /**
     * Needs a signed-in user; with none, getCurrentUser returns null and this throws.
     */
    String uid() {
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /** The screen that the app opened last, run as the user sees it; returns the one it opens in turn. */
    String follow() {
        // Reads what tab started: the first hop must be MainActivity, which is then built with
        // that same intent and asked which screen it started in turn, such as the landing screen
        // after sign-out.
        Intent next = shadowOf(tab).getNextStartedActivity();
        assertEquals(".activities.registration.MainActivity", screen(next));
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        return screen(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theProfileHeaderOpensTheAccountScreen() {
        openAccount();
        // The account screen is the fragment tagged Settings2Fragment; the email button's second
        // child holds the address, and the color picker has five entries whose first row starts
        // with an image.
        assertTrue(tab.getSupportFragmentManager().findFragmentByTag("Settings2Fragment").isVisible());
        assertEquals("ana@example.com", ((android.widget.TextView) ((SettingsButton) tab.findViewById(R.id.emailButton)).getChildAt(1)).getText().toString());
        RecyclerView colors = tab.findViewById(R.id.colorPicker);
        assertEquals(5, colors.getAdapter().getItemCount());
        assertTrue(((ViewGroup) colors.getChildAt(0)).getChildAt(0) instanceof android.widget.ImageView);
    }

    @Test
    public void screenNameChanges() {
        openAccount();
        click(tab, R.id.profileName);
        answer("Ana T.");
        // The new name is read back from the user's profile document rather than from the screen,
        // so this checks what was stored.
        assertEquals("Ana T.", await(FirebaseFirestore.getInstance().collection("profile").document(uid()).get()).getString("screenName"));
    }

    @Test
    public void emailChangesWithTheCurrentPassword() {
        openAccount();
        click(tab, R.id.changeEmailButton);
        // Two prompts in turn, the current password and then the new address; the last e-mail sent
        // must be a change verification to the new address.
        answer("secret1");
        answer("ana2@example.com");
        assertEquals("VERIFY_BEFORE_CHANGE_EMAIL to ana2@example.com", FirebaseAuth.getSentEmails().get(FirebaseAuth.getSentEmails().size() - 1).toString());
        assertEquals("Updated.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordChangesOnlyWithTheRightCurrentOne() {
        openAccount();
        // Counts the dialogs so far: a wrong password must add only its own prompt and no
        // follow-up prompt for a new password, giving dialogs + 1.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(tab, R.id.accountActionButton);
        answer("wrong12");
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());

        click(tab, R.id.accountActionButton);
        // The password is typed masked.
        assertTrue(field(ShadowDialog.getLatestDialog().getWindow().getDecorView()).getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        answer("secret1");
        // Right current password, then the new one; afterwards only the new password signs in.
        answer("newpass1");
        assertTrue(signsIn("ana@example.com", "newpass1"));
        assertFalse(signsIn("ana@example.com", "secret1"));
    }

    @Test
    public void aClosedAccountScreenNoLongerFollowsTheProfile() {
        openAccount();
        // Closes the account screen by popping the back stack. No assertion follows the profile
        // update: the test holds as long as that change is handled without failing once the
        // fragment is gone.
        tab.getSupportFragmentManager().popBackStackImmediate();
        idle();
        assertNull(tab.getSupportFragmentManager().findFragmentByTag("Settings2Fragment"));
        FirebaseFirestore.getInstance().collection("profile").document(uid()).update(java.util.Map.of("groupPins", true));
        idle();
    }

    @Test
    public void verificationEmailIsSent() {
        openAccount();
        click(tab, R.id.verifyEmailButton);
        assertEquals("VERIFY_EMAIL to ana@example.com", FirebaseAuth.getSentEmails().get(FirebaseAuth.getSentEmails().size() - 1).toString());
    }

    @Test
    public void profilePhotoIsPickedCroppedAndUploaded() throws Exception {
        openAccount();
        // A 300 by 200 PNG written to the cache is what the picker hands back below.
        File picked = new File(tab.getCacheDir(), "holiday.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(tab.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        click(tab, R.id.changePhotoButton);
        // Two result rounds: the picker's result makes the app start a crop activity for a result,
        // which is built from that intent, must finish with RESULT_OK, and has its result intent
        // fed back to tab.
        ShadowActivity.IntentForResult picker = shadowOf(tab).getNextStartedActivityForResult();
        shadowOf(tab).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();
        Intent crop = shadowOf(tab).getNextStartedActivityForResult().intent;
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(tab).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        idle();

        // The upload goes under the user's uid in the storage root as profile.png; a non-empty
        // file shows bytes were written.
        File uploaded = new File(FirebaseStorage.getRootDirectory(), uid() + "/profile.png");
        assertTrue(uploaded.length() > 0);
        // The account screen shows the uploaded photo.
        android.widget.ImageView photo = tab.findViewById(R.id.profileImage);
        // settle is given the condition that the view holds a BitmapDrawable before its width is
        // read.
        settle(() -> photo.getDrawable() instanceof BitmapDrawable);
        // The picked 300×200 picture, cropped square.
        assertEquals(200, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void signOutReturnsToTheStartAndTheNextUserSeesOnlyTheirPins() {
        // A first account pins London and signs out before the second account is made, so each
        // user owns one pin.
        signUp("bo@example.com", "bo_b", "secret2");
        pin("ChIJdd4hrwug2EcRmSrV3Vo6llI");
        signOut();
        openAccount();
        pin("ChIJD7fiBh9u5kcRYJSMaMOCCwQ");

        click(tab, R.id.signOutButton);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(PTGlobal.instance.session);
        // After sign-out both the auth user and the app's session are null, and the app goes
        // through MainActivity to the landing screen.
        assertEquals(".activities.registration.LandingActivity", follow());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.emailField, "bo@example.com");
        type(login, R.id.passwordField, "secret2");
        click(login, R.id.loginButton);
        // Logging the first user back in must lead to TabActivity, which is then built with that
        // intent.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(".activities.TabActivity", screen(next));
        TabActivity bo = Robolectric.buildActivity(TabActivity.class, next).setup().visible().get();
        idle();
        GoogleMap map = null;
        // Takes the map from the MapFragment among the tab's fragments; with none, map stays null
        // and the marker check fails.
        for (androidx.fragment.app.Fragment f : bo.getSupportFragmentManager().getFragments())
            if (f instanceof profile.MapFragment) map = ((profile.MapFragment) f).getMap();
        // One marker titled London: the first user sees only their own pin, not the Paris pin the
        // second user added.
        assertEquals(1, map.getMarkers().size());
        assertEquals("London", map.getMarkers().get(0).getTitle());
    }

    @Test
    public void deletedAccountCannotSignInAndTheAppIsBackAtTheStart() {
        openAccount();
        click(tab, R.id.deleteAccountButton);
        // Current password, then a confirm prompt with no text; afterwards the old credentials no
        // longer sign in and the session is cleared.
        answer("secret1");
        answer(null);
        assertEquals("Updated.", ShadowToast.getTextOfLatestToast());
        assertFalse(signsIn("ana@example.com", "secret1"));
        assertNull(PTGlobal.instance.session);
        assertEquals(".activities.registration.LandingActivity", follow());
    }
}
