/*
 * Assigns a house, passed in by the caller, to an employee and records the assignment as a
 * residency. It shows the house details, rent and today's date, and collects employee and payment
 * fields plus an occupancy start date from a date picker. On submit, the click handler runs
 * validateInput, builds Employee and Residency objects, and commits one Firestore batch. That
 * batch creates the residency document and sets the house's isAvailable flag to false. The result
 * comes back through the shared FirestoreRepository, whose callback field is pointed at
 * requestCallback before the commit. Success returns RESULT_OK and closes the screen; failure
 * shows a toast and re-enables the submit button.
 */
package com.ixlazo.niwasmanagement.ui

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.firebase.firestore.FirebaseFirestore
import app.model.Code
import app.model.Employee
import app.model.House
import app.model.Residency
import app.repository.DeleteCallback
import app.repository.FirestoreRepository
import app.repository.ResultCallback
import app.ui.listener.ProgressActivity
import app.util.DateFormatter

import com.ixlazo.niwasmanagement.R

import java.util.Calendar
import java.util.Date

class AssignHouseActivity : ProgressActivity() {

    /**
     * Read from the intent extra in onCreate before any view uses it. It is also embedded in the
     * Residency, so its houseNo becomes the document key of the house update.
     */
    private lateinit var selectedHouse: House
    /**
     * Only the date picker listener assigns this. The submit handler reads it after validateInput
     * confirms the start-date text is non-empty, and only that listener fills that text.
     */
    private lateinit var startDate: Date
    /**
     * Kept only for display, with the month shifted from zero-based to one-based.
     */
    private lateinit var startDateString: String

    /**
     * This is assigned to the singleton repository on every submit, so the repository's result
     * reaches this activity's UI.
     */
    private val requestCallback: ResultCallback = object :
        ResultCallback {
        // Re-enabling the button is the only way to retry, because the click handler disables it
        // after submitting.
        override fun showError(error: Code?) {
            dismissProgress()
            // A null error is concatenated as the text "null" rather than throwing, because of the
            // safe call.
            Toast.makeText(
                this@AssignHouseActivity,
                " Please try again : Failed due to : " + error?.value,
                Toast.LENGTH_SHORT
            ).show()
            val btAssignHouse = findViewById<Button>(R.id.btAssignHouse)
            btAssignHouse.isEnabled = true
        }

        override fun showData(data: Any?) {
            dismissProgress()
            // The launching intent is handed back unchanged, so the caller only learns that the
            // assignment succeeded.
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assign_house)

        // The cast throws if the extra is absent or is not a House, so this screen cannot open
        // without one.
        selectedHouse = intent.getSerializableExtra("HOUSE_OBJECT") as House

        val houseNumberDetails = findViewById<TextView>(R.id.tvHouseDetail)
        houseNumberDetails.text =
            getString(R.string.house_no, selectedHouse.sector, selectedHouse.status)

        val tvAreaAmount = findViewById<TextView>(R.id.tvAreaAmount)
        tvAreaAmount.text =
            getString(R.string.monthly_deduction, selectedHouse.rent)

        val tvTodaysDate = findViewById<TextView>(R.id.tvTodaysDate)
        // The Calendar instance is used only for the displayed date and is not linked to the
        // occupancy start date.
        val todaysDate = Calendar.getInstance()
        tvTodaysDate.text =
            getString(R.string.todays_date, DateFormatter.format(todaysDate.time))

        val assignButton = findViewById<Button>(R.id.btAssignHouse)
        assignButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Failing validation returns before the progress dialog or any write, and the
                // button stays enabled.
                if (!validateInput(this@AssignHouseActivity)) return
                showProgress(resources.getString(R.string.please_wait))
                val repository = FirestoreRepository.getInstance()
                repository.callback = requestCallback
                // The id and name are trimmed, but designation and department are passed with
                // their surrounding whitespace.
                val employee = Employee(
                    findViewById<AutoCompleteTextView>(R.id.atAadharId)
                        .text.toString().trim(),
                    findViewById<AutoCompleteTextView>(R.id.atName)
                        .text.toString().trim(),
                    findViewById<AutoCompleteTextView>(R.id.atDesignation)
                        .text.toString(),
                    findViewById<AutoCompleteTextView>(R.id.atDepartment)
                        .text.toString()
                )
                val createdOn = Calendar.getInstance().time
                val tmrNumber = findViewById<AutoCompleteTextView>(R.id.atTMRNumber)
                    .text.toString().trim()

                // These parses depend on validateInput having accepted the three amount fields as
                // numbers. A value it rejected would throw here instead.
                val depositAmount = findViewById<AutoCompleteTextView>(R.id.atDepositAmount)
                    .text.toString().toDouble()

                val backlogAmount = findViewById<AutoCompleteTextView>(R.id.atBacklogAmount)
                    .text.toString().toDouble()

                val alreadyPaid = findViewById<AutoCompleteTextView>(R.id.atAmountReceivedTillDate)
                    .text.toString().toDouble()

                // The id starts empty and is replaced below with a newly generated document id,
                // before the map is built from this object.
                val residency = Residency(
                    "",
                    employee,
                    selectedHouse,
                    createdOn,
                    startDate,
                    tmrNumber,
                    depositAmount,
                    backlogAmount,
                    alreadyPaid
                )

                // The callback was set just above in this same handler, so this branch runs on
                // each submit that passes validation.
                if (repository.callback != null) {
                    val batch = FirebaseFirestore.getInstance().batch()
                    val firestore = FirebaseFirestore.getInstance()
                    // Generating the id first lets the stored map and the document key share the
                    // same id.
                    residency.id = firestore.collection("residency").document().id
                    val residencyMap: Map<String, Any> = repository.toResidencyMap(residency)

                    batch.set(
                        firestore.collection("residency").document(
                            residency.id
                        ), residencyMap
                    )

                    // Mark the assigned house as no longer available
                    batch.update(firestore.collection("house").document(
                        residency.house.houseNo!!
                    ), "isAvailable", false)

                    // The residency set and the house update are in one batch. The commit result
                    // goes through DeleteCallback to the repository, which is expected to call back
                    // into requestCallback.
                    batch.commit().addOnCompleteListener(DeleteCallback(repository))
                }
                // Disabling after the commit starts blocks a second submission while the write is
                // pending. Success finishes the activity, so only the error path needs to turn the
                // button back on.
                findViewById<Button>(R.id.btAssignHouse).isEnabled = false
            }
        })

        val tvStartDate = findViewById<TextView>(R.id.tvStartDate)
        tvStartDate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The dialog opens on today's date, and this same Calendar keeps the current time
                // of day when the picked date is written into it.
                val c = Calendar.getInstance()
                val year = c[Calendar.YEAR]
                val month = c[Calendar.MONTH]
                val day = c[Calendar.DAY_OF_MONTH]

                val datePickerDialog = DatePickerDialog(
                    this@AssignHouseActivity,
                    DatePickerDialog.OnDateSetListener { view, mYear, mMonth, mDay ->
                        startDateString = "$mDay-${mMonth + 1}-$mYear"
                        // Calendar.set(year, month, day) takes a zero-based month. For example,
                        // mMonth 2 and mDay 5 set the third month, while the string above reads
                        // "5-3-" followed by the year.
                        c[mYear, mMonth] = mDay
                        startDate = c.time
                        tvStartDate.text = startDateString
                    }, year, month, day
                )
                datePickerDialog.show()
            }
        })
    }

    /**
     * validateInput reads every view through the activity passed in rather than through an
     * implicit receiver.
     */
    companion object {
        /**
         * Checks the fields in a fixed order and flags only the first empty one (for the amounts,
         * the first that is not a number), then moves focus to it. The confirmation checkbox is
         * checked only after every field has passed. Returns false on any failure.
         */
        private fun validateInput(activity: AssignHouseActivity): Boolean {
            var flag: Boolean = true
            // This stays 0 only when no field fails, and it is read only when flag is false.
            var editTextId = 0
            val tvStartDate = activity.findViewById<TextView>(R.id.tvStartDate).text
            // The start-date check runs before the field chain and returns immediately. Focus goes
            // to the surrounding layout because the date is a TextView, not an editable field.
            if (TextUtils.isEmpty(tvStartDate.trim())) {
                Toast.makeText(
                    activity,
                    "Please select occupancy start date.",
                    Toast.LENGTH_SHORT
                ).show()
                activity.findViewById<ConstraintLayout>(R.id.constraintLayout2).requestFocus()
                return false
            }
            if (TextUtils.isEmpty(activity.findViewById<AutoCompleteTextView>(R.id.atName).text.trim())) {
                flag = false
                editTextId = R.id.atName
                activity.findViewById<AutoCompleteTextView>(R.id.atName).error = "Enter Name"
            } else if (TextUtils.isEmpty(activity.findViewById<AutoCompleteTextView>(R.id.atDesignation).text.trim())) {
                flag = false
                editTextId = R.id.atDesignation
                activity.findViewById<AutoCompleteTextView>(R.id.atDesignation).error =
                    "Enter Designation"
            } else if (TextUtils.isEmpty(activity.findViewById<AutoCompleteTextView>(R.id.atDepartment).text.trim())) {
                flag = false
                editTextId = R.id.atDepartment
                activity.findViewById<AutoCompleteTextView>(R.id.atDepartment).error =
                    "Enter Department"
            } else if (TextUtils.isEmpty(activity.findViewById<AutoCompleteTextView>(R.id.atAadharId).text.trim())) {
                flag = false
                editTextId = R.id.atAadharId
                activity.findViewById<AutoCompleteTextView>(R.id.atAadharId).error =
                    "Enter Aadhar Id"
            } else if (TextUtils.isEmpty(activity.findViewById<AutoCompleteTextView>(R.id.atTMRNumber).text.trim())) {
                flag = false
                editTextId = R.id.atTMRNumber
                activity.findViewById<AutoCompleteTextView>(R.id.atTMRNumber).error =
                    "Enter TMR number"
            } else if (activity.findViewById<AutoCompleteTextView>(R.id.atDepositAmount).text.trim().toString().toDoubleOrNull() == null) {
                flag = false
                editTextId = R.id.atDepositAmount
                activity.findViewById<AutoCompleteTextView>(R.id.atDepositAmount).error =
                    "Enter Security deposit Amount"
            } else if (activity.findViewById<AutoCompleteTextView>(R.id.atBacklogAmount).text.trim().toString().toDoubleOrNull() == null) {
                flag = false
                editTextId = R.id.atBacklogAmount
                // Backlog and amount received must be numbers even when nothing is owed, since
                // the later parse needs one. The error text asks the user to enter 0.
                activity.findViewById<AutoCompleteTextView>(R.id.atBacklogAmount).error =
                    activity.getString(R.string.enter_0)
            } else if (activity.findViewById<AutoCompleteTextView>(R.id.atAmountReceivedTillDate).text.trim().toString().toDoubleOrNull() == null) {
                flag = false
                editTextId = R.id.atAmountReceivedTillDate
                activity.findViewById<AutoCompleteTextView>(R.id.atAmountReceivedTillDate).error =
                    activity.getString(R.string.enter_0)
            }

            // The checkbox is consulted only after all fields pass, so its toast never appears
            // together with a field error.
            if (!flag) {
                activity.findViewById<AutoCompleteTextView>(editTextId).requestFocus()
            } else if (!activity.findViewById<CheckBox>(R.id.checkBox).isChecked) {
                flag = false
                Toast.makeText(
                    activity,
                    "Please make sure that all data entered is correct",
                    Toast.LENGTH_SHORT
                ).show()
            }
            return flag
        }
    }
}
