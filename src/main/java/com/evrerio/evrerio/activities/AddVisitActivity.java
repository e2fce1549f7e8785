/*
 * Edits or creates a visit to a place. onCreate binds the layout and reads the required placeID
 * extra. When a visitId extra is given, it opens the visit's Firestore document under
 * visits/{userId}/dates/{visitId} and seeds the LiveData fields from the Visit cached in the
 * session's VisitManager. Listeners and LiveData observers are attached only after that seeding,
 * so observers start from the loaded values. The save methods copy LiveData values into plain
 * fields and then into the Visit held by the SyncedDocument. getStartDate throws until
 * saveVisitDates or updateEndDateFromNights has set the start, and getEndDate throws until
 * saveVisitDates has set the end, so that order of calls must be kept.
 */
package com.evrerio.evrerio.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.viewbinding.ViewBindings;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.R;
import com.evrerio.evrerio.dataclasses.EndType;
import com.evrerio.evrerio.dataclasses.ModeOfTravel;
import com.evrerio.evrerio.dataclasses.StartType;
import com.evrerio.evrerio.dataclasses.Visit;

import com.google.firebase.firestore.FirebaseFirestore;
import base.BaseActivity;
import app.ui.binding.AddVisitBinding;
import kotlin.jvm.internal.Intrinsics;
import app.listeners.UserManager;
import app.listeners.VisitManager;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import app.sync.firestore.SyncedDocument;
import app.map.DimensionUtils;
import app.photos.AddVisitCheckListener;
import app.photos.AddVisitClickListener;
import app.photos.AddVisitMonthListener;
import app.photos.AddVisitOptionListener;

import java.text.SimpleDateFormat;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The LiveData fields hold the editable state. The plain fields mirror them only after one of the
 * save or update methods has run.
 */
public final class AddVisitActivity extends BaseActivity {
    public static final int $stable = 0;
    /**
     * Copied from nightsLiveData by updateEndDateFromNights, and 0 until then.
     */
    public int nights;
    public ModeOfTravel modeOfTravel;
    public String startType;
    /**
     * Last value written by saveEndType, and null before that.
     */
    public String endType;
    /**
     * Set from the placeID extra in onCreate. A missing extra throws there.
     */
    public String placeId;
    /**
     * A null value means a new visit: nothing is loaded and the delete button is hidden.
     */
    public String visitId;
    /**
     * Visit found in objectStore by visitId. It is null when none is found or there is no store,
     * and then defaults seed the LiveData.
     */
    public Visit visit;
    /**
     * Set only when a visitId and a session user id both exist. While it is null, the save methods
     * leave the document alone.
     */
    public SyncedDocument objectManager;
    public AddVisitBinding binding;
    /**
     * Set from startDateLiveData by saveVisitDates and updateEndDateFromNights, and it holds the
     * same Calendar object as the LiveData. getStartDate throws while it is null.
     */
    public Calendar startDateValue;
    /**
     * Set only by saveVisitDates. getEndDate throws while it is null.
     */
    public Calendar endDateValue;
    public final String TAG;
    /**
     * Pattern gives weekday, two-digit day, short month name and four-digit year, in the default
     * locale at construction time.
     */
    public final SimpleDateFormat dateFormat;
    public final SimpleDateFormat monthFormat;
    /**
     * Both dates start as the current moment, including its time of day. When editing an existing
     * visit they are replaced by the visit's start and end.
     */
    public final MutableLiveData<Calendar> startDateLiveData;
    public final MutableLiveData<Calendar> endDateLiveData;
    public final MutableLiveData<Integer> nightsLiveData;
    public final MutableLiveData<Boolean> isSelectedLiveData;
    public final MutableLiveData<ModeOfTravel> modeOfTravelLiveData;
    public final MutableLiveData<Integer> modeIconLiveData;
    public final MutableLiveData<String> startTypeLiveData;
    public final MutableLiveData<String> endTypeLiveData;
    /**
     * Session's VisitManager as it was at construction. It is null if the global instance or its
     * session is missing, and onCreate then skips the cached lookup.
     */
    public final VisitManager objectStore;

    public AddVisitActivity() {
        this.TAG = "AddVisitActivity";
        this.dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault());
        this.monthFormat = new SimpleDateFormat("MMM yyyy", Locale.getDefault());
        this.startDateLiveData = new MutableLiveData<>(Calendar.getInstance());
        this.endDateLiveData = new MutableLiveData<>(Calendar.getInstance());
        this.nightsLiveData = new MutableLiveData<>(0);
        this.isSelectedLiveData = new MutableLiveData<>(Boolean.FALSE);
        this.modeOfTravelLiveData = new MutableLiveData<>(ModeOfTravel.Fly);
        this.modeIconLiveData = new MutableLiveData<>(R.drawable.ic_plane);
        this.startTypeLiveData = new MutableLiveData<>(StartType.Exact.getDbName());
        this.endTypeLiveData = new MutableLiveData<>(EndType.Exact.getDbName());
        PTGlobal global = PTGlobal.instance;
        UserManager session;
        VisitManager visitManager;
        // The session is read once here, so a session that appears later is not seen by this
        // activity.
        if (global != null && (session = global.session) != null) {
            visitManager = session.visitManager;
        } else {
            visitManager = null;
        }

        this.objectStore = visitManager;
    }

    /**
     * Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. Month is zero-based, so 0 is
     * January. A null day keeps the current day, which a lenient Calendar rolls over: day 31 with
     * month 1 reads back as early March. Every date set here sits at noon, so whole days lie
     * between two of them.
     */
    public static void setDate(Calendar calendar, int year, int month, Integer day) {
        calendar.set(1, year);
        calendar.set(2, month);
        if (day != null) {
            calendar.set(5, day);
        }
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    // Bit 1 of defaults picks a new calendar, bit 8 leaves the day unchanged.
    public static Calendar createDate(int year, int month, Integer day, int defaults) {
        Calendar calendar;
        if ((defaults & 1) != 0) {
            calendar = Calendar.getInstance();
        } else {
            calendar = null;
        }

        // With bit 8 set, the day argument is ignored even when it is non-null.
        setDate(calendar, year, month, (defaults & 8) != 0 ? null : day);
        return calendar;
    }

    /**
     * Counts whole days between the two local date-times, truncating, and goes negative when
     * end is before start. Start 1 Mar 10:00 and end 3 Mar 09:00 gives 1. A day shortened by a
     * clock change still counts as 1.
     */
    public static long daysBetween(Calendar start, Calendar end) {
        // Both instants are placed in the start's zone, so an end Calendar in another zone is read
        // in the start's zone.
        return ChronoUnit.DAYS.between(start.toInstant().atZone(start.getTimeZone().toZoneId()),
                end.toInstant().atZone(start.getTimeZone().toZoneId()));
    }

    /**
     * Copies both dates from LiveData into startDateValue and endDateValue, then writes start
     * seconds and the night count into the synced Visit. A null start returns before anything
     * changes. A null end returns after the start field is updated.
     */
    public final void saveVisitDates() {
        Calendar startDate = this.startDateLiveData.getValue();
        if (startDate == null) {
            return;
        }
        // Must come before the getStartDate calls below, which throw while this field is null.
        this.startDateValue = startDate;
        Calendar endDate = this.endDateLiveData.getValue();
        if (endDate == null) {
            return;
        }
        this.endDateValue = endDate;
        SyncedDocument manager = this.objectManager;
        if (manager != null) {
            Visit managedVisit = (Visit) manager.document;
            if (managedVisit != null) {
                // Start is stored as whole seconds since DimensionUtils.referenceDate. Each side is
                // truncated to seconds before subtracting, e.g. 5,000,900 ms minus 2,000,100 ms
                // gives 5,000 - 2,000 = 3,000.
                long timeInMillis = getStartDate().getTimeInMillis();
                long millisPerSecond = 1000;
                managedVisit.setStartDate(timeInMillis / millisPerSecond
                        - DimensionUtils.referenceDate.getTime() / millisPerSecond);
            }
            // Nights come from the saved date-times. For example, start 1 Mar at noon and end 4
            // Mar at noon gives 3.
            Visit nightsVisit = (Visit) manager.document;
            if (nightsVisit != null) {
                nightsVisit.setNights(daysBetween(getStartDate(), getEndDate()));
            }
        }
    }

    /**
     * Stores the end type in endType and on the synced Visit. A null LiveData value changes
     * nothing.
     */
    public final void saveEndType() {
        String value = this.endTypeLiveData.getValue();
        if (value == null) {
            return;
        }
        this.endType = value;
        SyncedDocument manager = this.objectManager;
        if (manager != null) {
            Visit managedVisit = (Visit) manager.document;
            if (managedVisit != null) {
                managedVisit.setEndType(value);
            }
        }
    }

    /**
     * The Kotlin Intrinsics call throws UninitializedPropertyAccessException before onCreate has
     * bound the layout, so the null assignment after it is never returned.
     */
    public final AddVisitBinding getBinding() {
        AddVisitBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        return currentBinding;
    }

    /**
     * Only saveVisitDates sets endDateValue, so calling this before it has run throws.
     */
    public final Calendar getEndDate() {
        Calendar endDate = this.endDateValue;
        if (endDate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("endDateValue");
            endDate = null;
        }

        return endDate;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(2131492892, null, false);
        int missingId;
        // Binds the layout's views; a missing one ends up in the exception below.
        bind:
        {
            missingId = 2131296273;
            // Some views are only checked for presence and are not kept in the binding.
            if ((TextView) ViewBindings.findChildViewById(view, 2131296273) == null) {
                break bind;
            }
            missingId = 2131296274;
            if ((TextView) ViewBindings.findChildViewById(view, 2131296274) == null) {
                break bind;
            }
            missingId = 2131296376;
            Switch exactStartSwitch = ViewBindings.findChildViewById(view, 2131296376);
            if (exactStartSwitch == null) {
                break bind;
            }
            missingId = 2131296377;
            LinearLayout startDateLayout = ViewBindings.findChildViewById(view, 2131296377);
            if (startDateLayout == null) {
                break bind;
            }
            missingId = 2131296379;
            LinearLayout modeOfTravelLayout = ViewBindings.findChildViewById(view, 2131296379);
            if (modeOfTravelLayout == null) {
                break bind;
            }
            missingId = 2131296404;
            ImageView btnDelete = ViewBindings.findChildViewById(view, 2131296404);
            if (btnDelete == null) {
                break bind;
            }
            missingId = 2131296561;
            if (ViewBindings.findChildViewById(view, 2131296561) == null) {
                break bind;
            }
            missingId = 2131296562;
            if (ViewBindings.findChildViewById(view, 2131296562) == null) {
                break bind;
            }
            missingId = 2131296563;
            if (ViewBindings.findChildViewById(view, 2131296563) == null) {
                break bind;
            }
            missingId = 2131296565;
            if (ViewBindings.findChildViewById(view, 2131296565) == null) {
                break bind;
            }
            missingId = 2131296570;
            if (ViewBindings.findChildViewById(view, 2131296570) == null) {
                break bind;
            }
            missingId = 2131296583;
            if (ViewBindings.findChildViewById(view, 2131296583) == null) {
                break bind;
            }
            missingId = 2131296621;
            TextView startDateText = ViewBindings.findChildViewById(view, 2131296621);
            if (startDateText == null) {
                break bind;
            }
            missingId = 2131296622;
            TextView endDateText = ViewBindings.findChildViewById(view, 2131296622);
            if (endDateText == null) {
                break bind;
            }
            missingId = 2131296623;
            Switch exactEndSwitch = ViewBindings.findChildViewById(view, 2131296623);
            if (exactEndSwitch == null) {
                break bind;
            }
            missingId = 2131296625;
            LinearLayout endDateLayout = ViewBindings.findChildViewById(view, 2131296625);
            if (endDateLayout == null) {
                break bind;
            }
            missingId = 2131296784;
            ImageView modeOfTravelIcon = ViewBindings.findChildViewById(view, 2131296784);
            if (modeOfTravelIcon == null) {
                break bind;
            }
            missingId = 2131296803;
            if ((LinearLayout) ViewBindings.findChildViewById(view, 2131296803) == null) {
                break bind;
            }
            missingId = 2131296920;
            SegmentedButtonGroup endTypeGroup = ViewBindings.findChildViewById(view, 2131296920);
            if (endTypeGroup == null) {
                break bind;
            }
            missingId = 2131296953;
            if ((SegmentedButton) ViewBindings.findChildViewById(view, 2131296953) == null) {
                break bind;
            }
            missingId = 2131296954;
            if ((SegmentedButton) ViewBindings.findChildViewById(view, 2131296954) == null) {
                break bind;
            }
            missingId = 2131297039;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, 2131297039);
            if (progressBar == null) {
                break bind;
            }
            missingId = 2131297077;
            TextView saveButton = ViewBindings.findChildViewById(view, 2131297077);
            if (saveButton == null) {
                break bind;
            }
            missingId = 2131297154;
            TextView nightsText = ViewBindings.findChildViewById(view, 2131297154);
            if (nightsText == null) {
                break bind;
            }
            missingId = 2131297155;
            TextView monthText = ViewBindings.findChildViewById(view, 2131297155);
            if (monthText == null) {
                break bind;
            }
            missingId = 2131297229;
            if ((TextView) ViewBindings.findChildViewById(view, 2131297229) == null) {
                break bind;
            }
            missingId = 2131297275;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, 2131297275) == null) {
                break bind;
            }
            missingId = 2131297316;
            if ((TextView) ViewBindings.findChildViewById(view, 2131297316) == null) {
                break bind;
            }
            missingId = 2131297317;
            TextView titleText = ViewBindings.findChildViewById(view, 2131297317);
            if (titleText == null) {
                break bind;
            }
            // The inflated root itself becomes the binding root. The cast throws if the layout's
            // root is not a ConstraintLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            this.binding = new AddVisitBinding(rootLayout, exactStartSwitch, startDateLayout, modeOfTravelLayout,
                    btnDelete, startDateText, endDateText, exactEndSwitch, endDateLayout, modeOfTravelIcon,
                    endTypeGroup, progressBar, saveButton, nightsText, monthText, titleText);
            this.setContentView(getBinding().getRoot());
            String stringExtra = this.getIntent().getStringExtra("placeID");
            // checkNotNull throws NullPointerException when the activity is started without
            // placeID.
            Intrinsics.checkNotNull(stringExtra);
            this.placeId = stringExtra;
            this.visitId = this.getIntent().getStringExtra("visitId");
            // Loading happens only for an existing visit. Without visitId the LiveData keep their
            // constructor defaults: now, 0 nights, Fly and Exact.
            if (this.visitId != null) {
                // If the global instance, its session or the user id is missing, this whole block
                // is skipped and objectManager stays null.
                CollectionReference visits = FirebaseFirestore.getInstance().collection("visits");
                PTGlobal global = PTGlobal.instance;
                if (global != null) {
                    UserManager session = global.session;
                    if (session != null) {
                        String userId = session.userId;
                        if (userId != null) {
                            CollectionReference dates = visits.document(userId).collection("dates");
                            DocumentReference document = dates.document(this.visitId);
                            this.objectManager = new SyncedDocument(Visit.class, document, true, "ObjectManager");
                            Visit storedVisit = null;
                            VisitManager store = this.objectStore;
                            if (store != null) {
                                // The values below come from this cached Visit, not from the
                                // Firestore document just wrapped.
                                storedVisit = (Visit) store.findById(this.visitId);
                            }
                            this.visit = storedVisit;
                            Date start;
                            Calendar startCalendar;
                            // A missing visit or start date falls back to a new Calendar at the
                            // current moment. The end below works the same way.
                            if (this.visit != null && (start = this.visit.getStart()) != null) {
                                startCalendar = Calendar.getInstance();
                                startCalendar.setTime(start);
                            } else {
                                startCalendar = Calendar.getInstance();
                            }

                            this.startDateLiveData.setValue(startCalendar);
                            Date end;
                            Calendar endCalendar;
                            if (this.visit != null && (end = this.visit.getEnd()) != null) {
                                endCalendar = Calendar.getInstance();
                                endCalendar.setTime(end);
                            } else {
                                endCalendar = Calendar.getInstance();
                            }

                            this.endDateLiveData.setValue(endCalendar);
                            // getNights is narrowed to int here, and the value is 0 when there is
                            // no visit.
                            this.nightsLiveData.setValue(this.visit != null ? (int) this.visit.getNights() : 0);
                            String modeOfTravelName;
                            if (this.visit == null || (modeOfTravelName = this.visit.getModeOfTravel()) == null) {
                                modeOfTravelName = ModeOfTravel.Fly.getDbName();
                            }

                            // valueOf throws IllegalArgumentException when the stored name matches
                            // no ModeOfTravel constant.
                            this.modeOfTravelLiveData.setValue(ModeOfTravel.valueOf(modeOfTravelName));
                            this.modeIconLiveData.setValue(this.visit != null
                                    ? this.visit.getModeOfTravelIcon()
                                    : ModeOfTravel.Fly.getIcon());
                            String startTypeName;
                            if (this.visit == null || (startTypeName = this.visit.getStartType()) == null) {
                                startTypeName = StartType.Exact.getDbName();
                            }

                            this.startTypeLiveData.setValue(startTypeName);
                            String endTypeName;
                            if (this.visit == null || (endTypeName = this.visit.getEndType()) == null) {
                                endTypeName = EndType.Exact.getDbName();
                            }

                            this.endTypeLiveData.setValue(endTypeName);
                        }
                    }
                }
            }

            getBinding().startDateLayout.setOnClickListener(new AddVisitClickListener(this, 0));
            getBinding().exactStartSwitch.setOnCheckedChangeListener(new AddVisitCheckListener(this, 1));
            getBinding().modeOfTravelLayout.setOnClickListener(new AddVisitClickListener(this, 1));
            // Exact and Month both map to group position 0 and Nights maps to 1. Any other value
            // leaves the group where the layout put it. The position is set before the change
            // listener is registered, so that listener does not fire for it.
            if (!Intrinsics.areEqual(this.endTypeLiveData.getValue(), EndType.Exact.getDbName()) && !Intrinsics.areEqual(this.endTypeLiveData.getValue(), EndType.Month.getDbName())) {
                if (Intrinsics.areEqual(this.endTypeLiveData.getValue(), EndType.Nights.getDbName())) {
                    getBinding().endTypeGroup.setPosition(1, false);
                }
            } else {
                getBinding().endTypeGroup.setPosition(0, false);
            }

            getBinding().endTypeGroup.setOnPositionChangedListener(new AddVisitMonthListener(this, 0));
            getBinding().exactEndSwitch.setOnCheckedChangeListener(new AddVisitCheckListener(this, 0));
            getBinding().endDateLayout.setOnClickListener(new AddVisitClickListener(this, 2));
            getBinding().saveButton.setOnClickListener(new AddVisitClickListener(this, 4));
            // Delete is offered only when editing an existing visit.
            getBinding().btnDelete.setVisibility(this.visitId != null ? View.VISIBLE : View.GONE);
            getBinding().btnDelete.setOnClickListener(new AddVisitClickListener(this, 3));
            // Observers are added after every setValue above. LiveData hands each observer its
            // current value once the activity is started, so the screen shows the loaded state.
            this.modeIconLiveData.observe(this, new AddVisitOptionListener(this, 1)::invoke);
            this.modeOfTravelLiveData.observe(this, new AddVisitOptionListener(this, 2)::invoke);
            this.startTypeLiveData.observe(this, new AddVisitOptionListener(this, 3)::invoke);
            this.startDateLiveData.observe(this, new AddVisitOptionListener(this, 4)::invoke);
            this.endTypeLiveData.observe(this, new AddVisitOptionListener(this, 5)::invoke);
            this.nightsLiveData.observe(this, new AddVisitOptionListener(this, 6)::invoke);
            this.endDateLiveData.observe(this, new AddVisitOptionListener(this, 7)::invoke);
            return;
        }
        // Reached only through break bind. missingId holds the ID of the first absent view.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Throws until saveVisitDates or updateEndDateFromNights has copied the start from its
     * LiveData.
     */
    public final Calendar getStartDate() {
        Calendar startDate = this.startDateValue;
        if (startDate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("startDateValue");
            startDate = null;
        }

        return startDate;
    }

    /**
     * Sets the end to the start plus nights days, keeping the start's time of day.
     * Start 30 Dec plus 3 nights gives 2 Jan of the next year. The end Calendar is changed in
     * place and set again so observers see the change.
     */
    public final void updateEndDateFromNights() {
        Calendar startDate = this.startDateLiveData.getValue();
        if (startDate == null) {
            return;
        }
        // Set first because getStartDate below reads this field.
        this.startDateValue = startDate;
        Integer nightCount = this.nightsLiveData.getValue();
        if (nightCount == null) {
            return;
        }
        this.nights = nightCount;
        Calendar endDate = this.endDateLiveData.getValue();
        if (endDate != null) {
            // The end is rebuilt from the start each time rather than added to the old end. A null
            // start or null nights value returns before the end is touched.
            endDate.setTimeInMillis(getStartDate().getTimeInMillis());
            endDate.add(Calendar.DAY_OF_YEAR, this.nights);
        } else {
            endDate = null;
        }
        this.endDateLiveData.setValue(endDate);
    }

    /**
     * Derives the end type from the UI. Group position 0 with exactEndSwitch checked gives Exact,
     * position 0 unchecked gives Month, and any other position gives Nights. Only endTypeLiveData
     * changes here; saveEndType must still run to store it.
     */
    public final void onEndTypeChanged() {
        this.endTypeLiveData.setValue((getBinding().endTypeGroup.getPosition() == 0
                ? getBinding().exactEndSwitch.isChecked() ? EndType.Exact : EndType.Month
                : EndType.Nights).getDbName());
    }
}
