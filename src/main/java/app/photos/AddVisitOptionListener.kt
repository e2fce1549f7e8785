/*
 * Applies values chosen on the add-visit screen, and kind decides both the type the argument is
 * cast to and the handler that applies it. Kinds 0, 3 and 5 take strings for mode of travel, start
 * type and end type. Kinds 1 and 6 take ints, kind 2 takes a ModeOfTravel, and kind 4 and every
 * other kind take a nullable Calendar. Handlers write to the activity's LiveData, fields and
 * binding. Several of them re-post a LiveData's current value so its observers redraw the
 * dependent labels.
 */
package app.photos

import com.evrerio.evrerio.activities.AddVisitActivity
import com.evrerio.evrerio.dataclasses.EndType
import com.evrerio.evrerio.dataclasses.ModeOfTravel
import com.evrerio.evrerio.dataclasses.StartType
import com.evrerio.evrerio.dataclasses.Visit
import app.ui.binding.AddVisitBinding
import java.util.Calendar

class AddVisitOptionListener(
    private val callback: AddVisitActivity,
    private val kind: Int
) : (Any?) -> Unit {

    /**
     * An argument of the wrong type for the kind throws ClassCastException at the cast.
     */
    override operator fun invoke(o: Any?) {
        when (kind) {
            0 -> handleString(o as String)
            1 -> handleIcon(o as Int)
            2 -> {
                val travel = o as ModeOfTravel
                // Kind 2 writes the mode's stored name into the title text.
                callback.binding.titleText.setText(travel.dbName)
            }
            3 -> handleString(o as String)
            4 -> handleDate(o as Calendar?)
            5 -> handleString(o as String)
            6 -> handleIcon(o as Int)
            else -> handleDate(o as Calendar?)
        }
    }

    private fun handleIcon(icon: Int) {
        when (kind) {
            1 -> {
                // Kind 1 shows the int as the mode icon's drawable resource.
                callback.binding.modeOfTravelIcon.setImageResource(icon)
            }
            else -> {
                // Kind 6 ignores the int; it recomputes the end date from nights and then re-posts
                // the end date.
                callback.updateEndDateFromNights()
                // Re-emit so observers refresh
                val endDateLiveData = callback.endDateLiveData
                endDateLiveData.setValue(endDateLiveData.getValue())
            }
        }
    }

    private fun handleString(s: String) {
        when (kind) {
            0 -> {
                // valueOf matches enum constant names, so s must equal a constant's name exactly;
                // any other string throws IllegalArgumentException.
                callback.modeOfTravelLiveData.setValue(ModeOfTravel.valueOf(s))
                callback.modeIconLiveData.setValue(ModeOfTravel.valueOf(s).icon)

                // Get the new value and update the edited visit
                val newModeValue = callback.modeOfTravelLiveData.getValue() as ModeOfTravel?
                if (newModeValue != null) {
                    // Keeps the activity field and, when the object manager holds a document, that
                    // visit's stored mode name in step with the LiveData.
                    callback.modeOfTravel = newModeValue
                    (callback.objectManager?.document as Visit?)?.modeOfTravel = newModeValue.dbName
                }
            }
            3 -> {
                val binding = callback.binding
                // The exact-start switch is checked only when the type equals the exact start
                // name; any other string unchecks it.
                val isExact = s == StartType.Exact.dbName
                binding.exactStartSwitch.isChecked = isExact
                // Re-emit the start date so its text is refreshed
                val startDateLiveData = callback.startDateLiveData
                startDateLiveData.setValue(startDateLiveData.getValue())
            }
            else -> {
                val binding = callback.binding
                // Kind 5: each end type sets the switch and the label above the dates. An
                // unmatched string changes neither, but still triggers the re-post below.
                when (s) {
                    EndType.Exact.dbName -> {
                        binding.exactEndSwitch.setEnabled(true)
                        binding.exactEndSwitch.setChecked(true)
                        binding.startDateText.setText(callback.getString(2131886282))
                    }
                    EndType.Month.dbName -> {
                        binding.exactEndSwitch.setEnabled(true)
                        binding.exactEndSwitch.setChecked(false)
                        binding.startDateText.setText(callback.getString(2131886284))
                    }
                    EndType.Nights.dbName -> {
                        // Nights disables the switch and leaves its checked state as it was.
                        binding.exactEndSwitch.setEnabled(false)
                        binding.startDateText.setText(callback.getString(2131886482))
                    }
                }
                // This forces a re-calculation of the end date label/text
                val endDateLiveData = callback.endDateLiveData
                endDateLiveData.setValue(endDateLiveData.getValue())
            }
        }
    }

    private fun handleDate(calendar: Calendar?) {
        when (kind) {
            4 -> {
                val binding = callback.binding
                val startTypeValue = callback.startTypeLiveData.getValue()
                // Kind 4: the start text uses the day format for an exact start type and the month
                // format otherwise; a null calendar throws at !!.
                val dateFormatter = if (startTypeValue == StartType.Exact.dbName) callback.dateFormat else callback.monthFormat
                binding.monthText.setText(dateFormatter.format(calendar!!.getTime()))

                val binding2 = callback.binding
                // The nights label follows the same start-type test.
                val label = callback.getString(
                    if (callback.startTypeLiveData.getValue() == StartType.Exact.dbName) 2131886624 else 2131886626
                )
                binding2.nightsText.setText(label)
            }
            else -> {
                // With a nights end type, the end text shows a count instead of a date.
                if (callback.endTypeLiveData.getValue() == EndType.Nights.dbName) {
                    val text: String?
                    val binding: AddVisitBinding
                    // With the selected flag true, the count is the nights LiveData as text.
                    // Otherwise it is the days between start and end, and a null date leaves the
                    // text unchanged.
                    if (callback.isSelectedLiveData.value == true) {
                        binding = callback.binding
                        text = callback.nightsLiveData.getValue().toString()
                    } else {
                        val startDateValue = callback.startDateLiveData.getValue() as Calendar?
                        if (startDateValue == null) {
                            return
                        }
                        callback.startDateValue = startDateValue
                        val endDateValue = callback.endDateLiveData.getValue() as Calendar?
                        if (endDateValue == null) {
                            return
                        }
                        callback.endDateValue = endDateValue
                        binding = callback.binding
                        text = AddVisitActivity.daysBetween(callback.startDate, callback.endDate).toString()
                    }
                    binding.endDateText.setText(text)
                } else {
                    val binding22 = callback.binding
                    // Other end types format the calendar argument, by day for the exact type and
                    // by month otherwise; the argument must be non-null.
                    val dateFormatString = if (callback.endTypeLiveData.getValue() == EndType.Exact.dbName) callback.dateFormat else callback.monthFormat
                    binding22.endDateText.setText(dateFormatString.format(calendar!!.getTime()))
                }
            }
        }
    }
}
