/*
 * Lets the user record a visit to the place named by the "placeID" intent extra, with a start
 * given as an exact day or a month and an end given as an exact day, a month or a count of nights.
 * Two switches and a radio group decide which picker each row opens and how its label and value
 * are formatted. Every picker writes into startDate, endDate or nights and then refreshes the text
 * views. The add button turns a night count into an end date, derives a PTVisitType from the three
 * controls, and passes a PTVisit to the visit manager before closing the screen.
 */
package com.evrerio.evrerio.Activities

import android.app.DatePickerDialog
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.PTVisit
import com.evrerio.evrerio.PTVisitType
import com.evrerio.evrerio.R
import com.whiteelephant.monthpicker.MonthPickerDialog
import java.text.SimpleDateFormat
import java.util.Calendar

class AddVisitActivity : AppCompatActivity() {

    lateinit var placeID: String
    val TAG: String = "AddVisitActivity"
    /**
     * Exact days use dateFormatter and month-only values use monthFormatter; both follow the
     * device's default locale.
     */
    private val dateFormatter = SimpleDateFormat("EEE, dd MMM yyyy")
    private val monthFormatter = SimpleDateFormat("MMM yyyy")

    /**
     * Both dates start at the current moment, and pickers change only year, month and day, so the
     * time of day stays the same.
     */
    var startDate = Calendar.getInstance()!!
    var endDate = Calendar.getInstance()!!
    lateinit var startExactDateSwitch: Switch
    lateinit var endExactDateSwitch: Switch
    /**
     * nights holds the count chosen in the year-only dialog, and nightsLast is true when that
     * count was the last end value chosen. Together they decide what the end view shows and
     * whether the add button rebuilds endDate.
     */
    var nights: Int = 0
    var nightsLast: Boolean = false

    private lateinit var startVisitDateButton: LinearLayout
    private lateinit var endVisitDateButton: LinearLayout

    private lateinit var startDateLabel: TextView
    private lateinit var endDateLabel: TextView

    private lateinit var startDateTV: TextView
    private lateinit var endDateTV: TextView

    lateinit var nightsSelector: RadioGroup
    private lateinit var addButton: Button

    fun exactStart() : Boolean {
        return startExactDateSwitch.isChecked
    }

    fun exactEnd() : Boolean {
        return endExactDateSwitch.isChecked;
    }

    fun nightsEnd() : Boolean {
        return nightsSelector.checkedRadioButtonId == R.id.nights
    }

    fun updateDateViews() {
        val startDateFormatter = if (startExactDateSwitch.isChecked) dateFormatter else monthFormatter;
        startDateTV.text = startDateFormatter.format(startDate.time);

        if (nightsSelector.checkedRadioButtonId == R.id.nights) {
            if (nightsLast) {
                endDateTV.text = nights.toString()
            } else {
                // The day count is the millisecond difference divided down and truncated: a start
                // of 1 Mar 10:00 and an end of 3 Mar 09:00 give 47 hours, which shows as 1. It
                // goes negative when the end is before the start.
                endDateTV.text = ((endDate.getTime().time - startDate.getTime().time) / 3600 / 24 / 1000).toInt().toString()
            }
        } else {
            val endDateFormatter = if (endExactDateSwitch.isChecked) dateFormatter else monthFormatter;
            endDateTV.text = endDateFormatter.format(endDate.time);
        }
    }

    /**
     * monthOfYear is zero-based, as Calendar expects, so the pickers' month values pass straight
     * through.
     */
    fun updateDate(dateBeingChanged: Calendar,
                   year: Int, monthOfYear: Int, dayOfMonth: Int) {
        dateBeingChanged.set(Calendar.YEAR, year)
        dateBeingChanged.set(Calendar.MONTH, monthOfYear)
        dateBeingChanged.set(Calendar.DAY_OF_MONTH, dayOfMonth)

        updateDateViews()
    }

    /**
     * Ends by calling updateDateViews, so every mode change updates the label and its value
     * together.
     */
    fun updateDateLabels() {
        startDateLabel.text = if (startExactDateSwitch.isChecked) getString(R.string.start_date) else getString(R.string.start_month)

        if (nightsSelector.checkedRadioButtonId == R.id.nights) {
            endDateLabel.text = "Nights"
        } else {
            endDateLabel.text = if (endExactDateSwitch.isChecked) getString(R.string.end_date) else getString(R.string.end_month)
        }

        updateDateViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_visit)

        // The !! throws if the activity was started without a placeID extra.
        placeID = intent.getStringExtra("placeID")!!

        startExactDateSwitch = findViewById(R.id.beginExactSwitch)
        startVisitDateButton = findViewById(R.id.beginVisitDateButton)
        startDateLabel = findViewById(R.id.startDateLabel)
        startDateTV = findViewById(R.id.startDateTV)
        nightsSelector = findViewById(R.id.nightsSelector)
        endExactDateSwitch = findViewById(R.id.endExactSwitch)
        endVisitDateButton = findViewById(R.id.endVisitDateButton)
        endDateLabel = findViewById(R.id.endDateLabel)
        endDateTV = findViewById(R.id.endDateTV)
        addButton = findViewById(R.id.addButton)

        updateDateViews()

        startExactDateSwitch.setOnCheckedChangeListener { compoundButton, b ->
            updateDateLabels()
        }

        endExactDateSwitch.setOnCheckedChangeListener { compoundButton, b ->
            updateDateLabels()
        }

        // The radio button is checked before the listener is attached, so this first selection
        // does not run the listener.
        nightsSelector.check(R.id.date)
        nightsSelector.setOnCheckedChangeListener { radioGroup, checkedID ->
            if (checkedID == R.id.nights) {
                // In nights mode the end switch is forced off as well as disabled, so exactEnd()
                // is false there, and the visit type mapping relies on that.
                endExactDateSwitch.isEnabled = false
                endExactDateSwitch.isChecked = false
            } else {
                endExactDateSwitch.isEnabled = true;
            }

            updateDateLabels()
        }

        startVisitDateButton.setOnClickListener {
            if (startExactDateSwitch.isChecked) {
                val dateDialog = DatePickerDialog(
                    this,
                    DatePickerDialog.OnDateSetListener {
                            view, year, monthOfYear, dayOfMonth ->
                        updateDate(startDate, year, monthOfYear, dayOfMonth)
                    },
                    startDate.get(Calendar.YEAR),
                    startDate.get(Calendar.MONTH),
                    startDate.get(Calendar.DAY_OF_MONTH)
                )

                dateDialog.show()
            } else {
                val dateDialog = MonthPickerDialog.Builder(
                    this,
                    MonthPickerDialog.OnDateSetListener {
                            selectedMonth, selectedYear ->
                        updateDate(startDate, selectedYear, selectedMonth, 1)
                    },
                    startDate.get(Calendar.YEAR),
                    startDate.get(Calendar.MONTH)
                ).build()

                dateDialog.show()
            }
        }

        endVisitDateButton.setOnClickListener {
            if (nightsSelector.checkedRadioButtonId == R.id.nights) {
                // Year-only picker used as a number picker; the selected "year" is the night count
                val dateDialog = MonthPickerDialog.Builder(
                    this,
                    MonthPickerDialog.OnDateSetListener {
                            // The second value is the "year" chosen within the 0..100 range set
                            // below, so it is taken as the night count.
                            unused, selectedNights ->


                        nights = selectedNights
                        nightsLast = true
                        updateDateLabels()
                    },
                    1, 1
                ).setActivatedMonth(6).setTitle(getString(R.string.select_nights)).setYearRange(0, 100).showYearOnly().build()

                dateDialog.show()
            } else if (endExactDateSwitch.isChecked) {
                // This end-date dialog opens on startDate's day, not on endDate's.
                val dateDialog = DatePickerDialog(
                    this,
                    DatePickerDialog.OnDateSetListener {
                            view, year, monthOfYear, dayOfMonth ->


                        updateDate(endDate, year, monthOfYear, dayOfMonth)
                        // Choosing an exact end date means the add button will no longer overwrite
                        // endDate with a night count.
                        nightsLast = false
                    },
                    startDate.get(Calendar.YEAR),
                    startDate.get(Calendar.MONTH),
                    startDate.get(Calendar.DAY_OF_MONTH)
                )
                dateDialog.show()
            } else {
                // Choosing a month sets the end to the first day of that month.
                val dateDialog = MonthPickerDialog.Builder(
                    this,
                    MonthPickerDialog.OnDateSetListener { selectedMonth, selectedYear ->
                        updateDate(endDate, selectedYear, selectedMonth, 1)
                    },
                    endDate.get(Calendar.YEAR),
                    endDate.get(Calendar.MONTH)).build()

                dateDialog.show()
            }
        }

        addButton.setOnClickListener {
            // The night count becomes a date here: endDate takes start's day and then moves
            // forward, so 30 Dec plus 3 nights gives 2 Jan of the following year.
            if (nightsLast && nightsEnd()) {
                endDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH))
                endDate.add(Calendar.DAY_OF_YEAR, nights)
            }

            // Later matches override earlier ones. For example, an exact start with nights
            // selected gives EXACT_NIGHTS, because nights mode has already cleared the end switch.
            var visitType = PTVisitType.EXACT_EXACT
            if(exactStart() && exactEnd()) visitType = PTVisitType.EXACT_EXACT
            if(exactStart() && nightsEnd()) visitType = PTVisitType.EXACT_NIGHTS
            if(exactStart() && !exactEnd() && !nightsEnd()) visitType = PTVisitType.EXACT_MONTH
            if(!exactStart() && exactEnd()) visitType = PTVisitType.MONTH_EXACT
            if(!exactStart() && !exactEnd() && !nightsEnd()) visitType = PTVisitType.MONTH_MONTH
            if(!exactStart() && !exactEnd() && nightsEnd()) visitType = PTVisitType.MONTH_NIGHTS
            // If no pin matches placeID, no visit is created, but the screen still closes.
            val pin = PTGlobal.getUserManager(this).pinManager.getByDBID(placeID)
            if(pin != null) {
                val visit = PTVisit(startDate, endDate, visitType, pin)
                Log.i(TAG, "" + startDate.time.time)
                // The callback only logs.
                PTGlobal.getUserManager(this).visitManager.addVisit(visit, {
                    Log.i(TAG, "Added Visit")
                })
            }

            finish()
        }
    }
}
