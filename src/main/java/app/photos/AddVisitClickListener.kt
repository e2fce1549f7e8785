/*
 * Handles taps on the add-visit screen, and the kind value fixed at construction decides what a
 * tap does. Kind 0 opens a single-choice mode-of-travel dialog. Kinds 1 and 2 open start and end
 * pickers. Kind 3 asks for confirmation. Any other kind either commits an existing visit or
 * gathers the form values and requests the pin's image. Each branch reads the activity's LiveData
 * values, copies them into activity fields and returns silently when a needed value is null.
 * Results come back through the callbacks it builds, each given the same activity and its own
 * kind.
 */
package app.photos

import android.app.DatePickerDialog
import android.util.Log
import android.view.View
import androidx.lifecycle.CallbackDispatcher as x0_2
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.activities.AddVisitActivity
import com.evrerio.evrerio.dataclasses.EndType
import com.evrerio.evrerio.dataclasses.ModeOfTravel
import com.evrerio.evrerio.dataclasses.Pin
import com.evrerio.evrerio.dataclasses.StartType
import com.whiteelephant.monthpicker.MonthPickerDialog
import java.util.Calendar
import kotlin.jvm.internal.Ref
import app.callbacks.DispatchCallback as DeferredAction
import app.evrerio.lambdas.TaskRunnable
import util.DialogUtils

/**
 * kind picks the branch of onClick; the activity is both the data source and the owner of every
 * dialog opened here.
 */
class AddVisitClickListener(
    private val callback: AddVisitActivity,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val title = this.callback.getString(2131886403)
                val travelList = mutableListOf<String>().apply {
                    add(ModeOfTravel.Drive.dbName)
                    add(ModeOfTravel.Sail.dbName)
                    add(ModeOfTravel.Fly.dbName)
                    add(ModeOfTravel.Rail.dbName)
                    add(ModeOfTravel.Walk.dbName)
                    add(ModeOfTravel.Bike.dbName)
                }.toTypedArray<String>()
                // Requires the mode-of-travel LiveData to hold a value, because a null makes !!
                // throw NullPointerException; the dialog preselects this mode.
                val selectedTravel = (this.callback.modeOfTravelLiveData.value as ModeOfTravel?)!!.dbName
                val adapterCallback = AddVisitOptionListener(this.callback, 0)
                // Shared by the list listener and the confirm callback
                val selectedOption = Ref.ObjectRef<String>()
                // Starts as the current mode, so confirming without touching the list keeps the
                // mode unchanged.
                selectedOption.element = selectedTravel
                // The positive action is a TaskRunnable holding the kind-0 option listener and the
                // shared ref, so it sees the last row picked; no negative action is passed.
                val dialogBuilder = DialogUtils.buildDialog(
                    this.callback,
                    title,
                    this.callback.getString(2131886489),
                    TaskRunnable(11, adapterCallback, selectedOption),
                    this.callback.getString(2131886144),
                    null,
                    480
                )
                // indexOf returns -1 if the current mode's name is not among the six entries, and
                // then no row starts checked.
                val index = travelList.indexOf(selectedTravel)
                // A tap on a row only updates the shared ref; nothing reaches the option listener
                // until the positive action runs.
                dialogBuilder.setSingleChoiceItems(travelList, index) { _, which -> selectedOption.element = travelList[which] }
                dialogBuilder.create().show()
            }

            1 -> {
                // Start picker: start date, end date and nights must all be set, otherwise the tap
                // does nothing; each value is copied onto the activity before any dialog opens.
                val startDateValue = this.callback.startDateLiveData.value as Calendar?
                if (startDateValue == null) {
                    return
                }
                this.callback.startDateValue = startDateValue
                val endDateValue = this.callback.endDateLiveData.value as Calendar?
                if (endDateValue == null) {
                    return
                }
                this.callback.endDateValue = endDateValue
                val nightsValue = this.callback.nightsLiveData.value as Int?
                if (nightsValue == null) {
                    return
                }
                this.callback.nights = nightsValue
                // An exact start type gets a day-level DatePickerDialog seeded from the activity's
                // startDate; any other start type gets a month picker seeded from the same
                // calendar.
                if (this.callback.startTypeLiveData.value == StartType.Exact.dbName) {
                    val datePicker = DatePickerDialog(
                        this.callback,
                        AddVisitDateListener(this.callback, 0),
                        this.callback.startDate.get(1),
                        this.callback.startDate.get(2),
                        this.callback.startDate.get(5)
                    )
                    datePicker.show()
                    // The button colours are set after show() because a dialog's buttons are not
                    // available before the dialog is created.
                    datePicker.getButton(-2).setTextColor(this.callback.getColor(2131035300))
                    datePicker.getButton(-1).setTextColor(this.callback.getColor(2131035295))
                } else {
                    val monthPickerBuilder = MonthPickerDialog.Builder(
                        this.callback,
                        AddVisitMonthListener(this.callback, 1),
                        this.callback.startDate.get(1),
                        this.callback.startDate.get(2)
                    )
                    // Caps the selectable year at 2100; no minimum is set for the start.
                    monthPickerBuilder.setMaxYear(2100)
                    monthPickerBuilder.build().show()
                }
            }

            2 -> {
                // End picker: both dates must be set; the end type then picks one of three
                // pickers, and a null or unmatched end type opens nothing.
                val startDateValue2 = this.callback.startDateLiveData.value as Calendar?
                if (startDateValue2 == null) {
                    return
                }
                this.callback.startDateValue = startDateValue2
                val endDateValue2 = this.callback.endDateLiveData.value as Calendar?
                if (endDateValue2 == null) {
                    return
                }
                this.callback.endDateValue = endDateValue2
                val endTypeValue = this.callback.endTypeLiveData.value as String?
                if (endTypeValue == EndType.Exact.dbName) {
                    val datePicker2 = DatePickerDialog(
                        this.callback,
                        AddVisitDateListener(this.callback, 1),
                        this.callback.endDate.get(1),
                        this.callback.endDate.get(2),
                        this.callback.endDate.get(5)
                    )
                    // Days before the start date are disabled, so an exact end cannot precede the
                    // start.
                    datePicker2.getDatePicker().setMinDate(this.callback.startDate.getTimeInMillis())
                    datePicker2.show()
                    datePicker2.getButton(-2).setTextColor(this.callback.getColor(2131035300))
                    datePicker2.getButton(-1).setTextColor(this.callback.getColor(2131035295))
                    return
                }
                if (endTypeValue == EndType.Month.dbName) {
                    // Opens on the later of end and start. For example, a start in March and an
                    // end in January opens on March.
                    val maxCalendar = if (this.callback.endDate.compareTo(this.callback.startDate) > 0) this.callback.endDate else this.callback.startDate
                    val monthPickerBuilder2 = MonthPickerDialog.Builder(
                        this.callback,
                        AddVisitMonthListener(this.callback, 2),
                        maxCalendar.get(1),
                        maxCalendar.get(2)
                    )
                    val selectedMonth = this.callback.startDate.get(2)
                    val selectedYear = this.callback.startDate.get(1)
                    // The minimum month and year come from the start date, keeping the chosen end
                    // month at or after the start.
                    monthPickerBuilder2.setMinMonth(selectedMonth)
                    monthPickerBuilder2.setMinYear(selectedYear)
                    monthPickerBuilder2.setMaxYear(2100)
                    monthPickerBuilder2.build().show()
                    return
                } else if (endTypeValue == EndType.Nights.dbName) {
                    // Nights mode reuses the month picker as a number picker: the year field holds
                    // the number of nights and is shown alone.
                    val daysBetween = AddVisitActivity.daysBetween(this.callback.startDate, this.callback.endDate)
                    // A zero-day gap opens on 1 rather than 0.
                    val maxCalendar = MonthPickerDialog.Builder(
                        this.callback,
                        AddVisitMonthListener(this.callback, 3),
                        if (daysBetween == 0L) 1 else daysBetween.toInt(),
                        1
                    )
                    maxCalendar.setActivatedMonth(6)
                    maxCalendar.setTitle(this.callback.getString(2131886594))
                    // The range spans 100 on either side of the current count, with 0..100 as the
                    // floor. For example, 3 nights gives 0..100, 100 gives 0..200 and 150 gives
                    // 50..250.
                    val minYear = if (daysBetween >= 100) (daysBetween - 100).toInt() else 0
                    val maxYear = if (daysBetween >= 100) (daysBetween + 100).toInt() else 100
                    maxCalendar.setYearRange(minYear, maxYear)
                    maxCalendar.showYearOnly()
                    maxCalendar.build().show()
                }
            }

            3 -> {
                // Shows a confirmation whose accept action is a deferred action of kind 2 bound to
                // the activity; the other two handlers are null.
                DialogUtils.showConfirmation(
                    this.callback,
                    this.callback.getString(2131886226),
                    DeferredAction(this.callback, 2),
                    null,
                    null,
                    56
                )
            }

            else -> {
                // Save path: with a visit id set, pending changes are committed through the object
                // manager (skipped if it is null) and the activity finishes, bypassing every check
                // below.
                val visitId = this.callback.visitId

                if (visitId != null) {
                    this.callback.objectManager?.commit(null, true)
                    this.callback.finish()
                    return
                }

                // When the selected flag is true, the end date is recomputed from nights before it
                // is read below.
                if (this.callback.isSelectedLiveData.value == true) {
                    this.callback.updateEndDateFromNights()
                }

                // Looks up the pin for the activity's place id through the global session; a null
                // anywhere in that chain counts as no pin.
                val pin = PTGlobal.instance?.session?.pinManager?.findById(this.callback.placeId) as Pin?

                if (pin == null) {
                    // Without a pin the activity logs, finishes and saves nothing.
                    Log.i(this.callback.TAG, "No PIN")
                    this.callback.finish()
                    return
                }

                // Each form value is copied from its LiveData to an activity field in this order;
                // the first null stops the save silently, leaving the earlier fields already
                // copied.
                val modeOfTravel = this.callback.modeOfTravelLiveData.getValue() as ModeOfTravel?
                if (modeOfTravel == null) {
                    return
                }
                this.callback.modeOfTravel = modeOfTravel
                val startTypeValue = this.callback.startTypeLiveData.getValue() as String?
                if (startTypeValue == null) {
                    return
                }
                this.callback.startType = startTypeValue
                val startDateValue3 = this.callback.startDateLiveData.getValue() as Calendar?
                if (startDateValue3 == null) {
                    return
                }
                this.callback.startDateValue = startDateValue3
                val endDateValue3 = this.callback.endDateLiveData.getValue() as Calendar?
                if (endDateValue3 == null) {
                    return
                }
                this.callback.endDateValue = endDateValue3
                val endTypeValue = this.callback.endTypeLiveData.getValue() as String?
                if (endTypeValue == null) {
                    return
                }
                this.callback.endType = endTypeValue
                // The last step requests the pin's image with an x0_2 of kind 5 holding the
                // activity and pin; this branch does not finish the activity itself.
                pin?.getPinImageInternal(x0_2(5, this.callback, pin))
            }
        }
    }
}
