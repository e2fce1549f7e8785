/*
 * Shows a settings panel as a fragment. onCreate registers a launcher that creates a CSV document.
 * onCreateView inflates the layout and builds a SettingsPanelBinding only if every required child
 * view is found. onViewCreated then attaches listeners to those views, but only when an
 * application-wide session exists. The binding is the shared state: getBinding throws until
 * onCreateView has stored it, so onViewCreated and every listener that reads views must run after
 * it. showShareSaveDialog reads exportType to pick a title and a CSV file name, and offers Share
 * and Save entries in a bottom sheet.
 */
package profile;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.viewbinding.ViewBindings;
import base.BaseFragment;
import app.ui.mapsettings.BottomSheetElement;
import app.ui.mapsettings.BottomSheetElementsDialog;
import app.sidesheet.DispatchingCallback;
import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.ui.SettingsButton;
import androidx.activity.result.contract.ActivityResultContracts;
import app.ui.binding.SettingsPanelBinding;
import app.social.callbacks.CsvExportTask;
import kotlin.jvm.internal.Intrinsics;
import app.sync.firestore.ListenerRegistry;
import app.evrerio.lambdas.TaskRunnable;
import app.listeners.UserManager;

public final class SettingsFragment2 extends BaseFragment {
    /**
     * Holds 0, a value other than 1, so under the exportType rule it would select the trip export.
     */
    public static final int DEFAULT_EXPORT_TYPE;
    /**
     * Set in onCreateView once all required views are found; read only through getBinding, which
     * throws while it is still unset.
     */
    public SettingsPanelBinding binding;
    /**
     * Assigned in onCreate from registerForActivityResult with a text/csv CreateDocument contract,
     * and left unset before that call.
     */
    public ActivityResultLauncher saveLauncher;
    /**
     * Log tag written by showShareSaveDialog; fixed in the constructor.
     */
    public final String logTag;
    // 1 exports the pins, any other value exports the trips.
    public int exportType;

    static {
        DEFAULT_EXPORT_TYPE = 0;
    }

    public SettingsFragment2() {
        this.logTag = "SettingsFragment";
        // New instances start with exportType 1, so a share/save sheet opened before anything
        // changes it offers my_pins.csv.
        this.exportType = 1;
    }

    /**
     * Static helper that takes the fragment explicitly. It reads exportType once, so the title and
     * file name are fixed when the sheet is built; a later change to exportType does not affect
     * entries already created.
     */
    public static final void showShareSaveDialog(SettingsFragment2 fragment) {
        // Logged at info level under logTag each time the sheet is requested.
        Log.i(fragment.logTag, "Share or Save");
        // Example: exportType 1 gives title resource 2131886608 and file my_pins.csv; 0, or any
        // other value, gives 2131886609 and my_trips.csv.
        int n = fragment.exportType;
        int n2 = n == 1 ? 2131886608 : 2131886609;
        String string = fragment.getString(n2);
        // Kotlin null check: throws if getString yielded null, with the source expression as the
        // message.
        Intrinsics.checkNotNullExpressionValue((Object)string, "getString(if(exportFile \u2026string.share_title_trips)");
        String fileName = n == 1 ? "my_pins.csv" : "my_trips.csv";
        // The sheet heading comes from a separate string resource that does not depend on
        // exportType.
        String string2 = fragment.getString(2131886287);
        Intrinsics.checkNotNullExpressionValue((Object)string2, "getString(R.string.export_pins)");
        // Both entries use the same icon resource. Share hands the fragment, the chosen file name
        // and the chosen title to CsvExportTask with selector 2. Save hands the fragment and file
        // name to TaskRunnable with selector 10.
        BottomSheetElement[] elements = new BottomSheetElement[]{
                new BottomSheetElement("Share", new CsvExportTask(fragment, fileName, string, 2), 2131035295),
                new BottomSheetElement("Save", new TaskRunnable(10, fragment, fileName), 2131035295)
        };
        BottomSheetElementsDialog bottomSheet = new BottomSheetElementsDialog(string2, elements);

        String string3 = "ShareSaveBottomsheetDialog";
        // Shown through the parent fragment manager under a fixed tag, so the sheet is owned by
        // this fragment's host rather than by its child manager.
        bottomSheet.show(fragment.getParentFragmentManager(), string3);
    }

    @Override
    public final String getTitle() {
        throw null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the fragment's own state restoration happens before
        // registration.
        super.onCreate(savedInstanceState);
        // AndroidX requires registerForActivityResult to be called before the fragment is started,
        // which is why it is done here rather than in a click handler. CreateDocument asks the
        // user for a location for a new text/csv document. The chosen Uri, or null if the user
        // cancels, goes to the DispatchingCallback built with this fragment and 5.
        ActivityResultLauncher registerForActivityResult = registerForActivityResult(new ActivityResultContracts.CreateDocument("text/csv"),
                new DispatchingCallback(this, 5)
        );
        // Throws if registration returned null, so saveLauncher is never null after onCreate.
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResul\u2026)\n            }\n        }");
        this.saveLauncher = registerForActivityResult;
    }

    /**
     * Returns the inflated root or throws a NullPointerException naming the first missing view; it
     * never returns null.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Kotlin parameter check: a null inflater throws before any inflation.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to parent
        // itself; attaching here as well would make that later add fail, since the view would
        // already have a parent.
        View view = inflater.inflate(((int) 2131492961), parent, false);
        // key always holds the ID currently being looked up. When a lookup returns null, the
        // nested ifs fall through to the end of the method, where key still names the view that
        // was missing.
        int key = ((int) 2131296384);
        // findChildViewById searches the children of view and returns null when none has the ID,
        // so a match on the root itself does not count.
        SettingsButton iconB = ViewBindings.findChildViewById(view, key);
        if (iconB != null) {
            key = ((int) 2131296408);
            SettingsButton iconD = ViewBindings.findChildViewById(view, key);
            if (iconD != null) {
                key = ((int) 2131296503);
                SettingsButton password = ViewBindings.findChildViewById(view, key);
                if (password != null) {
                    key = ((int) 2131296539);
                    SettingsButton primaryList = ViewBindings.findChildViewById(view, key);
                    if (primaryList != null) {
                        key = ((int) 2131296575);
                        // This ID, like the others whose lookup result is not kept, is only
                        // checked for presence; its view is not passed to the binding.
                        if (ViewBindings.findChildViewById(view, key) != null) {
                            key = ((int) 2131296580);
                            View rowB = ViewBindings.findChildViewById(view, key);
                            if (rowB != null) {
                                key = ((int) 2131296581);
                                if (ViewBindings.findChildViewById(view, key) != null) {
                                    key = ((int) 2131296582);
                                    View rowD = ViewBindings.findChildViewById(view, key);
                                    if (rowD != null) {
                                        key = ((int) 2131296583);
                                        if (ViewBindings.findChildViewById(view, key) != null) {
                                            key = ((int) 2131296634);
                                            SettingsButton rowF = ViewBindings.findChildViewById(view, key);
                                            if (rowF != null) {
                                                key = ((int) 2131296635);
                                                ImageView sectionB = ViewBindings.findChildViewById(view, key);
                                                if (sectionB != null) {
                                                    key = ((int) 2131296639);
                                                    SettingsButton sectionE = ViewBindings.findChildViewById(view, key);
                                                    if (sectionE != null) {
                                                        key = ((int) 2131296658);
                                                        Switch secondList = ViewBindings.findChildViewById(view, key);
                                                        if (secondList != null) {
                                                            key = ((int) 2131296687);
                                                            Switch thirdList = ViewBindings.findChildViewById(view, key);
                                                            if (thirdList != null) {
                                                                key = ((int) 2131296738);
                                                                ImageView iconA = ViewBindings.findChildViewById(view, key);
                                                                if (iconA != null) {
                                                                    key = ((int) 2131296764);
                                                                    ImageView iconC = ViewBindings.findChildViewById(view, key);
                                                                    if (iconC != null) {
                                                                        key = ((int) 2131297030);
                                                                        SettingsButton iconE = ViewBindings.findChildViewById(view, key);
                                                                        if (iconE != null) {
                                                                            key = ((int) 2131297035);
                                                                            ImageView iconF = ViewBindings.findChildViewById(view, key);
                                                                            if (iconF != null) {
                                                                                key = ((int) 2131297038);
                                                                                LinearLayout container = ViewBindings.findChildViewById(view, key);
                                                                                if (container != null) {
                                                                                    key = ((int) 2131297047);
                                                                                    TextView email = ViewBindings.findChildViewById(view, key);
                                                                                    if (email != null) {
                                                                                        key = ((int) 2131297052);
                                                                                        SettingsButton name = ViewBindings.findChildViewById(view, key);
                                                                                        if (name != null) {
                                                                                            key = ((int) 2131297085);
                                                                                            TextView titleView = ViewBindings.findChildViewById(view, key);
                                                                                            if (titleView != null) {
                                                                                                // The layout root must be a FrameLayout or this cast
                                                                                                // throws ClassCastException. The root is passed to
                                                                                                // the binding twice: first as its root and again as
                                                                                                // frame.
                                                                                                FrameLayout frame = (FrameLayout)view;
                                                                                                key = ((int) 2131297116);
                                                                                                LinearLayout secondLayout = ViewBindings.findChildViewById(view, key);
                                                                                                if (secondLayout != null) {
                                                                                                    key = ((int) 2131297174);
                                                                                                    SettingsButton username = ViewBindings.findChildViewById(view, key);
                                                                                                    if (username != null) {
                                                                                                        key = ((int) 2131297206);
                                                                                                        SettingsButton deleteAccount = ViewBindings.findChildViewById(view, key);
                                                                                                        if (deleteAccount != null) {
                                                                                                            key = ((int) 2131297207);
                                                                                                            SettingsButton deleteContent = ViewBindings.findChildViewById(view, key);
                                                                                                            if (deleteContent != null) {
                                                                                                                key = ((int) 2131297221);
                                                                                                                if ((TextView) ViewBindings.findChildViewById(view, key) != null) {
                                                                                                                    key = ((int) 2131297224);
                                                                                                                    TextView editProfile = ViewBindings.findChildViewById(view, key);
                                                                                                                    if (editProfile != null) {
                                                                                                                        key = ((int) 2131297245);
                                                                                                                        if ((TextView) ViewBindings.findChildViewById(view, key) != null) {
                                                                                                                            key = ((int) 2131297294);
                                                                                                                            SettingsButton clearCache = ViewBindings.findChildViewById(view, key);
                                                                                                                            if (clearCache != null) {
                                                                                                                                key = ((int) 2131297319);
                                                                                                                                if ((TextView) ViewBindings.findChildViewById(view, key) != null) {
                                                                                                                                    key = ((int) 2131297326);
                                                                                                                                    ImageView header = ViewBindings.findChildViewById(view, key);
                                                                                                                                    if (header != null) {
                                                                                                                                        key = ((int) 2131297343);
                                                                                                                                        TextView primaryLabel = ViewBindings.findChildViewById(view, key);
                                                                                                                                        if (primaryLabel != null) {
                                                                                                                                            key = ((int) 2131297349);
                                                                                                                                            View rowC = ViewBindings.findChildViewById(view, key);
                                                                                                                                            if (rowC != null) {
                                                                                                                                                key = ((int) 2131297350);
                                                                                                                                                View rowE = ViewBindings.findChildViewById(view, key);
                                                                                                                                                if (rowE != null) {
                                                                                                                                                    key = ((int) 2131297351);
                                                                                                                                                    View sectionA = ViewBindings.findChildViewById(view, key);
                                                                                                                                                    if (sectionA != null) {
                                                                                                                                                        key = ((int) 2131297375);
                                                                                                                                                        SettingsButton sectionD = ViewBindings.findChildViewById(view, key);
                                                                                                                                                        if (sectionD != null) {
                                                                                                                                                            // Reached only when every lookup succeeded. The
                                                                                                                                                            // arguments follow the order of the
                                                                                                                                                            // SettingsPanelBinding constructor, so adding or
                                                                                                                                                            // moving a view means changing both the lookup chain
                                                                                                                                                            // and this call. The field is stored before
                                                                                                                                                            // getBinding is first used.
                                                                                                                                                            this.binding = new SettingsPanelBinding((FrameLayout) view,
                                                                                                                                                                    (SettingsButton) iconB,
                                                                                                                                                                    (SettingsButton) iconD,
                                                                                                                                                                    (SettingsButton) password,
                                                                                                                                                                    (SettingsButton) primaryList,
                                                                                                                                                                    (View) rowB,
                                                                                                                                                                    (View) rowD,
                                                                                                                                                                    (SettingsButton) rowF,
                                                                                                                                                                    (ImageView) sectionB,
                                                                                                                                                                    (SettingsButton) sectionE,
                                                                                                                                                                    (Switch) secondList,
                                                                                                                                                                    (Switch) thirdList,
                                                                                                                                                                    (ImageView) iconA,
                                                                                                                                                                    (ImageView) iconC,
                                                                                                                                                                    (SettingsButton) iconE,
                                                                                                                                                                    (ImageView) iconF,
                                                                                                                                                                    (LinearLayout) container,
                                                                                                                                                                    (TextView) email,
                                                                                                                                                                    (SettingsButton) name,
                                                                                                                                                                    (TextView) titleView,
                                                                                                                                                                    (FrameLayout) frame,
                                                                                                                                                                    (LinearLayout) secondLayout,
                                                                                                                                                                    (SettingsButton) username,
                                                                                                                                                                    (SettingsButton) deleteAccount,
                                                                                                                                                                    (SettingsButton) deleteContent,
                                                                                                                                                                    (TextView) editProfile,
                                                                                                                                                                    (SettingsButton) clearCache,
                                                                                                                                                                    (ImageView) header,
                                                                                                                                                                    (TextView) primaryLabel,
                                                                                                                                                                    (View) rowC,
                                                                                                                                                                    (View) rowE,
                                                                                                                                                                    (View) sectionA,
                                                                                                                                                                    (SettingsButton) sectionD);
                                                                                                                                                            return getBinding().getRoot();
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. getResourceName gives the package:type/entry name of
        // key. For example, if the second lookup fails, key is 2131296408 and that ID's name is
        // reported.
        String missingId = view.getResources().getResourceName(key);
        // Failing here keeps the fragment from ever running with a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Must run after onCreateView, because every step below goes through getBinding.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Kotlin parameter check: a null view throws at once.
        Intrinsics.checkNotNullParameter(view, "view");
        // A null PTGlobal.instance, or a null session, skips everything below. In that case no
        // listener is attached, no switch reacts and titleView keeps its layout text.
        PTGlobal application = PTGlobal.instance;
        UserManager session = application != null ? application.session : null;
        if (session == null) {
            return;
        } else {
            // Registers a ProfileUpdater built with this fragment and 0 on the session's profile
            // manager under the key SettingsFragment.
            session.profileManager.addListener(
                    "SettingsFragment",
                    new ProfileUpdater(this, 0)
            );

            ((SettingsButton) getBinding().sectionA).setOnClickListener(new SettingsClickListener(this, 0));

            ((SettingsButton) getBinding().sectionE).setOnClickListener(new SettingsClickListener(this, 7));

            ((SettingsButton) getBinding().rowB).setOnClickListener(new SettingsClickListener(this, 8));

            ((SettingsButton) getBinding().rowF).setOnClickListener(new SettingsClickListener(this, 9));

            {
                // Re-reads PTGlobal.instance and its session rather than reusing the value above.
                // profilePictureManager is checked on its own; when it is null, the picture
                // listener (ProfileUpdater with 1, key Settings) is simply not registered, while
                // the rest of the wiring continues.
                PTGlobal application2 = PTGlobal.instance;
                UserManager session2 = application2 != null ? application2.session : null;
                if (session2 != null) {
                    ListenerRegistry listenerRegistry = session2.profilePictureManager;
                    if (listenerRegistry != null) {
                        listenerRegistry.addListener("Settings", new ProfileUpdater(this, 1));
                    }
                }
            }
            ((Switch) getBinding().thirdList).setOnCheckedChangeListener(new ToggleListener(0));

            ((Switch) getBinding().secondList).setOnCheckedChangeListener(new ToggleListener(1));

            ((SettingsButton) getBinding().primaryList).setOnClickListener(new SettingsClickListener(this, 10));

            ((SettingsButton) getBinding().rowC).setOnClickListener(new SettingsClickListener(this, 11));

            ((SettingsButton) getBinding().sectionD).setOnClickListener(new SettingsClickListener(this, 12));

            ((SettingsButton) getBinding().container).setOnClickListener(new SettingsClickListener(this, 13));

            // Across this method each SettingsClickListener gets this fragment and its own index,
            // and indices 0 to 13 are each used exactly once; the index selects the action it
            // runs. The two switches instead get a ToggleListener built with 0 or 1 and no
            // reference to the fragment.
            getBinding().iconA.setOnClickListener(new SettingsClickListener(this, 1));
            getBinding().iconC.setOnClickListener(new SettingsClickListener(this, 2));
            getBinding().iconE.setOnClickListener(new SettingsClickListener(this, 3));
            // Looks up the installed package info for this app's own package name with no extra
            // flags, only to read its version name.
            try {
                PackageInfo pInfo = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0);
                Intrinsics.checkNotNullExpressionValue(pInfo, "requireContext().package\u2026Context().packageName, 0)");
                String versionName = pInfo.versionName;
                // Kotlin null check: a null versionName throws here. A NullPointerException is not
                // caught by the NameNotFoundException handler below, so it leaves onViewCreated.
                Intrinsics.checkNotNullExpressionValue(versionName, "pInfo.versionName");

                // titleView shows a fixed app name followed by the version name in parentheses.
                getBinding().titleView.setText("Trail Atlas (" + versionName + ")");
            } catch (PackageManager.NameNotFoundException e) {
                // On NameNotFoundException the trace is printed, titleView keeps its layout text
                // and the method carries on.
                e.printStackTrace();
            }

            // These last listeners are attached after the try block, so they are set whether or
            // not the version lookup succeeded.
            getBinding().header.setOnClickListener(new SettingsClickListener(this, 4));

            ((SettingsButton) getBinding().recyclerView).setOnClickListener(new SettingsClickListener(this, 5));

            ((SettingsButton) getBinding().sectionB).setOnClickListener(new SettingsClickListener(this, 6));
        }
    }

    /**
     * Accessor in the Kotlin lateinit style. Before onCreateView has stored the binding,
     * throwUninitializedPropertyAccessException throws, so the throw null after it is never
     * reached. Afterwards it returns the stored binding each time.
     */
    public final SettingsPanelBinding getBinding() {
        SettingsPanelBinding settingsPanelBinding = this.binding;
        if (settingsPanelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return settingsPanelBinding;
    }
}
