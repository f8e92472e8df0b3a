/*
 * Creates a housing application from a form of four required text fields and an optional start
 * date. The submit handler checks that no text field is blank, builds an Application, gives it a
 * newly generated Firestore document id, and writes it to the applications collection. The write
 * completion goes to CreateApplicationCallback with the shared FirestoreRepository, whose callback
 * field was just set to requestCallback. Success closes the screen; failure shows a toast.
 */
package com.ixlazo.niwasmanagement.ui

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import com.google.firebase.firestore.FirebaseFirestore
import app.model.Application
import app.model.Code
import app.repository.CreateApplicationCallback
import app.repository.FirestoreRepository
import app.repository.ResultCallback
import app.ui.listener.ProgressActivity

import com.ixlazo.niwasmanagement.R

import java.util.Calendar
import java.util.Date

class CreateApplicationActivity : ProgressActivity() {

    /**
     * This stays null until a date is picked, and the submit check does not require one, so an
     * application can be saved with a null start date.
     */
    private var startDate: Date? = null
    private lateinit var startDateString: String

    /**
     * The same callback object is assigned to the singleton repository on each submit, tying the
     * write result to this screen.
     */
    private val requestCallback = object : ResultCallback {
        override fun showError(error: Code?) {
            dismissProgress()
            Toast.makeText(
                this@CreateApplicationActivity,
                " Please try again : Failed due to : " + error!!.value,
                Toast.LENGTH_SHORT
            ).show()
            findViewById<Button>(R.id.btAddApplication).isEnabled = true
        }

        override fun showData(data: Any?) {
            dismissProgress()
            // The activity finishes without setting a result, so the caller is not told the
            // outcome.
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_application)

        val btAddApplication: Button = findViewById(R.id.btAddApplication)
        btAddApplication.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only the four text fields are required; the start date is not checked here.
                if (TextUtils.isEmpty(findViewById<AutoCompleteTextView>(R.id.atName).text.trim()) ||
                    TextUtils.isEmpty(findViewById<AutoCompleteTextView>(R.id.atApplicationId).text.trim()) ||
                    TextUtils.isEmpty(findViewById<AutoCompleteTextView>(R.id.atDesignation).text.trim()) ||
                    TextUtils.isEmpty(findViewById<AutoCompleteTextView>(R.id.atDepartment).text.trim()))
                {
                    Toast.makeText(
                        this@CreateApplicationActivity,
                        " Please enter all fields",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                showProgress(resources.getString(R.string.please_wait))
                val repository = FirestoreRepository.getInstance()
                // The repository is a shared instance, so this assignment replaces any callback
                // another screen set earlier.
                repository.callback = requestCallback

                val application = Application(
                    "",
                    findViewById<AutoCompleteTextView>(R.id.atApplicationId).text.toString()
                        .trim(),
                    findViewById<AutoCompleteTextView>(R.id.atName).text.toString().trim(),
                    findViewById<AutoCompleteTextView>(R.id.atDesignation).text.toString()
                        .trim(),
                    findViewById<AutoCompleteTextView>(R.id.atDepartment).text.toString()
                        .trim(),
                    startDate
                )

                if (repository.callback != null) {
                    val firestore = FirebaseFirestore.getInstance()
                    // The id is generated before mapping, so the stored map carries the same id as
                    // the document key.
                    application.id = firestore.collection("applications").document().id
                    val map: Map<String, Any?> =
                        repository.toApplicationMap(
                            application
                        )
                    // The document is written with set at the generated id, and its completion
                    // listener is given the repository whose callback was set above.
                    firestore.collection("applications").document(application.id).set(map)
                        .addOnCompleteListener(CreateApplicationCallback(repository))
                }
            }
        })

        val tvStartDate = findViewById<TextView>(R.id.tvStartDate)

        tvStartDate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The dialog opens on today's date, and this Calendar is reused in the listener,
                // so the saved Date keeps the current time of day.
                val c = Calendar.getInstance()
                val year = c[Calendar.YEAR]
                val month = c[Calendar.MONTH]
                val day = c[Calendar.DAY_OF_MONTH]

                val datePickerDialog = DatePickerDialog(
                    this@CreateApplicationActivity,
                    DatePickerDialog.OnDateSetListener { view, mYear, mMonth, mDay ->
                        startDateString = "$mDay-${mMonth + 1}-$mYear"
                        // This is Calendar.set(year, month, day) with a zero-based month. The
                        // displayed string adds one, so mMonth 0 is shown as month 1.
                        c[mYear, mMonth] = mDay
                        startDate = c.time
                        tvStartDate.text = startDateString
                    }, year, month, day
                )
                datePickerDialog.show()
            }
        })
    }
}
