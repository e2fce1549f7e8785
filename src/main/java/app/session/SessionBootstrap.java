package app.session;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.facebook.imagepipeline.nativecode.b_2;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.dataclasses.HomePagePhotoSource;

import analytics.AnalyticsHolder;

import tasks.EventRunnable;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;

import collections.MapBuilders;

import com.google.firebase.auth.FirebaseUser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.text.ParseException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import defaults.LimitValue;

import kotlinx.coroutines.internal.Symbol;

import app.signin.SignInActivityBase;
import app.signin.CompletionFailureListener;

import profile.SuccessListenerAdapter;

import callbacks.ResultCallback;

import common.SharedProvider;

import com.google.firebase.firestore.FirebaseFirestore;

import config.Dependencies;

import sdk.SdkContext;
import sdk.ViewPathFinder;

import maps.Checks;

import app.flow.NullChecks;

import binding.EventMapping;
import binding.ParameterMapping;
import binding.ViewTextReader;

import matching.MatchedView;
import matching.MatchingConstants;
import matching.MatchingSupport;

import options.Options;
import options.OptionsSource;

import pairs.KeyValuePair;

import app.listeners.InvalidEmailListener;
import app.listeners.UsageCheckCallback;

import app.map.CallbackAdapter;

import concurrency.TaskExecutor;

import profiles.DexData;
import profiles.InstallDiagnostics;
import profiles.InstallFinisher;
import profiles.ProfileWriter;

import transcoding.ProfileCodec;

public abstract class SessionBootstrap {
    public static String cachedText;
    public static final Dependencies defaultDeps;
    public static final Options defaultOptions;
    public static final LimitValue defaultLimit;
    public static final Symbol emptyState;
    public static final Symbol offerSuccessState;
    public static final Symbol offerFailedState;
    public static final Symbol pollFailedState;
    public static final Symbol closeHandlerInvokedState;

    public static volatile SharedProvider sharedInstance = null;

    static {
        emptyState = new Symbol("EMPTY");
        offerSuccessState = new Symbol("OFFER_SUCCESS");
        offerFailedState = new Symbol("OFFER_FAILED");
        pollFailedState = new Symbol("POLL_FAILED");
        closeHandlerInvokedState = new Symbol("ON_CLOSE_HANDLER_INVOKED");
        defaultDeps = new Dependencies(null);
        defaultOptions = new Options((OptionsSource) null);
        defaultLimit = new LimitValue(29);
    }

    public static void createUserProfile(SignInActivityBase context, FirebaseUser user, String username, String name, ResultCallback callback) {
        user.sendEmailVerification();
        if (AnalyticsHolder.firebaseAnalytics == null) {
            AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // The sign_up event is logged before the profile write, so it is logged even when the
        // write fails or is skipped.
        firebaseAnalytics.logEvent("sign_up", new Bundle());
        // A null name is stored as an empty screen name.
        String screenName = name == null ? "" : name;
        CollectionReference profileCollection = FirebaseFirestore.getInstance().collection("profile");
        FirebaseUser firebaseUser = user;
        // The profile document is keyed by the user's uid, so a second call overwrites the same
        // document.
        DocumentReference profileReference = profileCollection.document(firebaseUser.getUid());
        String language = Locale.getDefault().getLanguage();
        String credentialsProvider = firebaseUser.getProviderId();
        // Creation and first open share the same epoch-second timestamp.
        Long dateOpen = Instant.now().getEpochSecond();
        Long dateCreated = Instant.now().getEpochSecond();
        // Without an application context the profile is not written at all
        Context globalContext = PTGlobal.appContext;
        Context applicationContext = globalContext != null ? globalContext.getApplicationContext() : null;
        if (applicationContext == null) {
            return;
        }
        String androidAppVersion = b_2.A(applicationContext);
        Context globalContext1 = PTGlobal.appContext;
        Context applicationContext1 = globalContext1 != null ? globalContext1.getApplicationContext() : null;
        // On either early return the callback is never invoked.
        if (applicationContext1 == null) {
            return;
        }
        String firstAndroidAppVersion = b_2.A(applicationContext1);
        // homePagePhotoSource is stored as an enum ordinal, so reordering HomePagePhotoSource
        // changes the meaning of stored values. pinColors starts as five empty strings.
        Map profileDataMap = MapBuilders.mapOf(new KeyValuePair[]{
                new KeyValuePair("isAdmin", false), new KeyValuePair("mapStyle", "normal_default"), new KeyValuePair("isPublic", true), new KeyValuePair("analyticsEnabled", true), new KeyValuePair("language", language),
                new KeyValuePair("username", username), new KeyValuePair("locationShared", false), new KeyValuePair("screenName", screenName), new KeyValuePair("pinStyle", "default"), new KeyValuePair("flags", false), new KeyValuePair("groupPins", false),
                new KeyValuePair("isLegacy", false), new KeyValuePair("isSubLegacy", false), new KeyValuePair("appOpen", 0), new KeyValuePair("platform", "android"), new KeyValuePair("credentialsProvider", credentialsProvider),
                new KeyValuePair("dateOpen", dateOpen), new KeyValuePair("dateCreated", dateCreated), new KeyValuePair("androidAppVersion", androidAppVersion),
                new KeyValuePair("firstAndroidAppVersion", firstAndroidAppVersion), new KeyValuePair("homePagePhotoSource", HomePagePhotoSource.allCountries.ordinal()),
                new KeyValuePair("isFlagsCollectedAlphabetic", true), new KeyValuePair("defaultColor", 0),
                new KeyValuePair("pinColors", Checks.listOf(new String[]{"", "", "", "", ""}))
        });
        Task task = profileReference.set(profileDataMap);
        task.addOnSuccessListener(new SuccessListenerAdapter(new CallbackAdapter(callback, 5), 11)).addOnFailureListener(new CompletionFailureListener(callback, 3));
    }

    public static SharedProvider getSharedInstance() {
        if (sharedInstance == null) {
            synchronized (SessionBootstrap.class) {
                // Checked again under the lock so that only one instance is created; the field is
                // volatile so other threads see it fully built.
                if (sharedInstance == null) {
                    sharedInstance = new SharedProvider(26);
                }
            }
        }
        return sharedInstance;
    }

    /**
     * Creates the shared instance ahead of first use.
     */
    public static void prime() {
        getSharedInstance();
    }

    public static final void logMappedEvent(EventMapping mapping, View rootView, View hostView) {
        SharedProvider provider = MatchingSupport.provider;
        Bundle bundle = new Bundle();
        List list = Collections.unmodifiableList(mapping.parameters);
        for (ParameterMapping parameter : (List<ParameterMapping>) list) {
            String value = parameter.value;
            String name = parameter.name;
            // A fixed value takes precedence; the view path is consulted only when the value is
            // null or empty.
            if (value != null && value.length() > 0) {
                bundle.putString(name, parameter.value);
                continue;
            }
            ArrayList path = parameter.path;
            if (path.size() > 0) {
                String simpleName;
                View view;
                // Any path type other than "relative" is searched from the root view.
                if (Checks.areEqual(parameter.pathType, "relative")) {
                    int matchFlags = MatchingConstants.matchFlags;
                    simpleName = hostView.getClass().getSimpleName();
                    view = hostView;
                } else {
                    int matchFlags = MatchingConstants.matchFlags;
                    simpleName = rootView.getClass().getSimpleName();
                    view = rootView;
                }
                // Use the text of the first matched view that has any
                for (MatchedView matchedView : (ArrayList<MatchedView>) ViewPathFinder.findViewsByPath(view, path, 0, -1, simpleName)) {
                    if (matchedView.getView() == null) {
                        continue;
                    }
                    WeakReference viewReference = ViewTextReader.viewReference;
                    String text = ViewTextReader.getTextOfView(matchedView.getView());
                    // Views with empty text are skipped; a parameter with no matching text is left
                    // out of the bundle.
                    if (text.length() > 0) {
                        bundle.putString(name, text);
                        break;
                    }
                }
            }
        }
        String valueToSum = bundle.getString("_valueToSum");
        if (valueToSum != null) {
            double doubleValue;
            try {
                // Takes the first run that looks like a number, with optional signs and dot or
                // comma groups; flag 8 is Pattern.MULTILINE.
                Matcher matcher = Pattern.compile("[-+]*\\d+([.,]\\d+)*([.,]\\d+)?", 8).matcher(valueToSum);
                if (matcher.find()) {
                    String number = matcher.group(0);
                    Locale locale = null;
                    try {
                        locale = SdkContext.getApplicationContext().getResources().getConfiguration().locale;
                    } catch (Exception ignored) {
                    }
                    if (locale == null) {
                        locale = Locale.getDefault();
                    }
                    // The number is read in the app's locale, so separators mean different things:
                    // "1.234,50" gives 1234.5 under a German locale but 1.234 under US English,
                    // where parsing stops at the comma.
                    doubleValue = NumberFormat.getNumberInstance(locale).parse(number).doubleValue();
                } else {
                    // Text without any digits sums as 0.0, as does text the locale cannot parse.
                    doubleValue = 0.0;
                }
            } catch (ParseException e) {
                doubleValue = 0.0;
            }
            // The string under this key is always replaced by a double.
            bundle.putDouble("_valueToSum", doubleValue);
        }
        bundle.putString("_is_fb_codeless", "1");
        // The event is logged on the SDK executor, not on the calling thread.
        SdkContext.getExecutor().execute(new EventRunnable(14, mapping.eventName, bundle));
    }

    public static void writeLastUpdateTime(PackageInfo packageInfo, File file) {
        File file2 = new File(file, "profileinstaller_profileWrittenFor_lastUpdateTime.dat");
        // Overwrites any earlier stamp; an I/O failure is ignored, which only means the profile is
        // rewritten next time.
        try (DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(file2))) {
            dataOutputStream.writeLong(packageInfo.lastUpdateTime);
        } catch (IOException ignored) {
        }
    }

    public static void sendPasswordResetEmail(Context context, String email, ResultCallback callback) {
        // Only an exactly empty string is rejected here; whitespace or any other text goes on to
        // the Firebase request.
        if (Checks.areEqual(email, "")) {
            // R.string.invalid_email
            String string = context.getString(2131886333);
            callback.invoke(string);
        } else {
            FirebaseAuth instance = FirebaseAuth.getInstance();
            NullChecks.checkNotEmpty(email);
            Task task = instance.fetchSignInMethodsForEmail(email);
            UsageCheckCallback usageCheckCallback = new UsageCheckCallback(callback, context, 0);
            // Both outcomes reach the caller through callback, on success via usageCheckCallback
            // and on failure with the invalid-email listener.
            task.addOnSuccessListener(new SuccessListenerAdapter(usageCheckCallback, 9)).addOnFailureListener(new InvalidEmailListener(callback, context, 0));
        }
    }

    public static void installProfile(Context context, TaskExecutor executor, InstallDiagnostics diagnostics, boolean forceWrite) {
        Context applicationContext = context.getApplicationContext();
        String packageName = applicationContext.getPackageName();
        ApplicationInfo applicationInfo = applicationContext.getApplicationInfo();
        AssetManager assets = applicationContext.getAssets();
        // Only the file name of the APK is kept, not its directory.
        String apkName = new File(applicationInfo.sourceDir).getName();
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Without package info there is no update time to stamp, so the install ends here.
            diagnostics.onResult(7, e);
            InstallFinisher.finish(context, false);
            return;
        }
        File filesDir = context.getFilesDir();
        if (!forceWrite) {
            // Skip when the profile was already written for this app update
            File file = new File(filesDir, "profileinstaller_profileWrittenFor_lastUpdateTime.dat");
            boolean alreadyWritten = false;
            if (file.exists()) {
                try (DataInputStream stream = new DataInputStream(new FileInputStream(file))) {
                    long lastUpdateTime = stream.readLong();
                    // A matching stamp means this app update already has its profile; an
                    // unreadable or short file counts as not written.
                    alreadyWritten = lastUpdateTime == packageInfo.lastUpdateTime;
                } catch (IOException e) {
                    alreadyWritten = false;
                }
                if (alreadyWritten) {
                    diagnostics.onResult(2, null);
                }
            }
            if (alreadyWritten) {
                Log.d("ProfileInstaller", "Skipping profile installation for " + context.getPackageName());
                InstallFinisher.finish(context, false);
                return;
            }
        }
        Log.d("ProfileInstaller", "Installing profile for " + context.getPackageName());
        int sdkInt = Build.VERSION.SDK_INT;
        // Whether this file can be written is the only thing that turns on supportsAot below.
        File curProfile = new File(new File("/data/misc/profiles/cur/0", packageName), "primary.prof");
        ProfileWriter writer = new ProfileWriter(assets, executor, diagnostics, apkName, curProfile);
        byte[] desiredVersion = writer.desiredVersion;
        boolean supported;
        if (desiredVersion == null) {
            // No target version for this device: the result is reported with the SDK level and
            // nothing is written.
            writer.result(3, sdkInt);
            supported = false;
        } else if (curProfile.canWrite()) {
            writer.supportsAot = true;
            supported = true;
        } else {
            writer.result(4, null);
            supported = false;
        }
        boolean written;
        if (!supported) {
            written = false;
        } else {
            if (!writer.supportsAot) {
                throw new IllegalStateException("This device doesn't support aot. Did you call deviceSupportsAotProfile()?");
            }
            byte[] magic = ProfileCodec.MAGIC_PROF;
            if (desiredVersion != null) {
                // Read the baseline profile from the assets
                FileInputStream stream;
                try {
                    stream = writer.openAsset(assets, "dexopt/baseline.prof");
                } catch (FileNotFoundException e) {
                    diagnostics.onResult(6, e);
                    stream = null;
                } catch (IOException e) {
                    diagnostics.onResult(7, e);
                    stream = null;
                }
                if (stream != null) {
                    DexData[] profile;
                    try {
                        // A profile file starts with a 4-byte magic and then a 4-byte version; the
                        // version bytes go to readProfile, so the two reads must stay in this
                        // order.
                        if (!Arrays.equals(magic, b_2.N(stream, 4))) {
                            throw new IllegalStateException("Invalid magic");
                        }
                        profile = ProfileCodec.readProfile(stream, b_2.N(stream, 4), writer.apkName);
                    } catch (IOException e) {
                        diagnostics.onResult(7, e);
                        profile = null;
                    } catch (IllegalStateException e) {
                        diagnostics.onResult(8, e);
                        profile = null;
                    } finally {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            diagnostics.onResult(7, e);
                        }
                    }
                    writer.profile = profile;
                }
                DexData[] readProfile = writer.profile;
                if (readProfile != null) {
                    int currentSdk = Build.VERSION.SDK_INT;
                    boolean needsMetadata;
                    // Only SDK levels 31, 32 and 33 merge the metadata file; every other level
                    // transcodes the base profile alone.
                    if (currentSdk <= 33) {
                        switch (currentSdk) {
                            case 31:
                            case 32:
                            case 33:
                                needsMetadata = true;
                                break;
                            default:
                                needsMetadata = false;
                                break;
                        }
                    } else {
                        needsMetadata = false;
                    }
                    if (needsMetadata) {
                        // Merge the profile metadata into the read profile
                        ProfileWriter metaWriter;
                        try {
                            FileInputStream metaStream = writer.openAsset(assets, "dexopt/baseline.profm");
                            if (metaStream != null) {
                                try {
                                    if (!Arrays.equals(ProfileCodec.MAGIC_PROFM, b_2.N(metaStream, 4))) {
                                        throw new IllegalStateException("Invalid magic");
                                    }
                                    // On success the merged result replaces the base profile; on
                                    // any failure below, writer is left as it was.
                                    writer.profile = ProfileCodec.readMeta(metaStream, b_2.N(metaStream, 4), desiredVersion, readProfile);
                                } catch (Throwable e) {
                                    try {
                                        metaStream.close();
                                    } catch (Throwable suppressed) {
                                        e.addSuppressed(suppressed);
                                    }
                                    throw e;
                                }
                                metaStream.close();
                                metaWriter = writer;
                            } else {
                                metaWriter = null;
                            }
                        } catch (FileNotFoundException e) {
                            diagnostics.onResult(9, e);
                            metaWriter = null;
                        } catch (IOException e) {
                            diagnostics.onResult(7, e);
                            metaWriter = null;
                        } catch (IllegalStateException e) {
                            // A bad magic or malformed metadata drops the profile, so nothing is
                            // written. A missing file or an I/O error keeps the base profile read
                            // above.
                            writer.profile = null;
                            diagnostics.onResult(8, e);
                            metaWriter = null;
                        }
                        if (metaWriter != null) {
                            writer = metaWriter;
                        }
                    }
                }
            }
            // Transcode the profile into the device's format
            InstallDiagnostics writerDiagnostics = writer.diagnostics;
            DexData[] profileData = writer.profile;
            if (profileData != null) {
                byte[] version = writer.desiredVersion;
                if (version != null) {
                    if (!writer.supportsAot) {
                        throw new IllegalStateException("This device doesn't support aot. Did you call deviceSupportsAotProfile()?");
                    }
                    try (ByteArrayOutputStream stream = new ByteArrayOutputStream()) {
                        // The transcoded output is the magic, then the device version, then the
                        // body, so the written file has the same header layout as the one read.
                        stream.write(magic);
                        stream.write(version);
                        if (!ProfileCodec.transcodeAndWrite(stream, version, profileData)) {
                            writerDiagnostics.onResult(5, null);
                            writer.profile = null;
                        } else {
                            writer.transcodedProfile = stream.toByteArray();
                        }
                    } catch (IOException e) {
                        writerDiagnostics.onResult(7, e);
                    } catch (IllegalStateException e) {
                        writerDiagnostics.onResult(8, e);
                    }
                    // The parsed profile is dropped whether transcoding succeeded or not; only
                    // transcodedProfile carries on to the write step.
                    writer.profile = null;
                }
            }
            // Write the transcoded profile to the device
            byte[] transcoded = writer.transcodedProfile;
            if (transcoded == null) {
                written = false;
            } else {
                if (!writer.supportsAot) {
                    throw new IllegalStateException("This device doesn't support aot. Did you call deviceSupportsAotProfile()?");
                }
                try {
                    try (InputStream in = new ByteArrayInputStream(transcoded);
                         OutputStream out = new FileOutputStream(writer.targetFile)) {
                        // Copies in 512-byte chunks until read returns 0 or -1.
                        byte[] buffer = new byte[512];
                        while (true) {
                            int read = in.read(buffer);
                            if (read <= 0) {
                                break;
                            }
                            out.write(buffer, 0, read);
                        }
                        writer.result(1, null);
                    }
                    written = true;
                } catch (FileNotFoundException e) {
                    writer.result(6, e);
                    written = false;
                } catch (IOException e) {
                    writer.result(7, e);
                    written = false;
                } finally {
                    // Both buffers are released whether the write succeeded or failed.
                    writer.transcodedProfile = null;
                    writer.profile = null;
                }
            }
            // The stamp is written only after a complete write, so a failed or skipped install is
            // retried on the next non-forced call.
            if (written) {
                writeLastUpdateTime(packageInfo, filesDir);
            }
        }
        // The second argument is true only when a forced install actually wrote the profile.
        InstallFinisher.finish(context, written && forceWrite);
    }
}
