package com.evrerio.evrerio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.evrerio.evrerio.activities.registration.SignupActivity;
import com.google.firebase.auth.FirebaseAuth;


import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): launches the manifest's launcher activity, runs the posted work, follows each
 * activity the app starts, saves a picture of each screen under target/start/ and prints which screens they were.
 * Left out of the test run; run it with `mvn -q test -Dtest=Start`. With -Dstart.signedIn=true it first signs a user up
 * through the sign-up screen (typing e-mail, username and password, clicking "Sign up"), then launches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class Start {
    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        File dir = new File("target/start");
        dir.mkdirs();
        for (File old : dir.listFiles()) old.delete();
        if (Boolean.getBoolean("start.signedIn")) {
            Activity signup = Robolectric.buildActivity(SignupActivity.class).setup().visible().get();
            ((TextView) signup.findViewById(R.id.emailField)).setText("ana@example.com");
            ((TextView) signup.findViewById(R.id.usernameField)).setText("ana_t");
            ((TextView) signup.findViewById(R.id.passwordField)).setText("secret1");
            ShadowLooper.idleMainLooper();
            save(signup.getWindow().getDecorView(), new File(dir, "0-SignupActivity.png"));
            signup.findViewById(R.id.signupButton).performClick();
            ShadowLooper.idleMainLooper();
            System.out.println("Signed up " + FirebaseAuth.getInstance().getCurrentUser().getEmail() + " -> " + shadowOf(signup).getNextStartedActivity().getComponent().getClassName());
        }
        for (int step = 1; intent != null && step <= 8; step++) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
            ShadowLooper.idleMainLooper();
            File picture = new File(dir, step + "-" + screen.getSimpleName() + ".png");
            save(activity.getWindow().getDecorView(), picture);
            System.out.println("Screen " + step + ": " + screen.getName() + " -> " + picture);
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void save(View root, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
