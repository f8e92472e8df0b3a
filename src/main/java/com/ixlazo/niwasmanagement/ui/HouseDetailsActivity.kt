/*
 * Shows one residency passed in as a serialized extra, fills the detail views from it, computes
 * the amounts due, and offers three actions: revoking the house, recording a payment and opening
 * the payment history. Revoke and payment both go through the shared FirestoreRepository
 * singleton, which reports back to the single dbCallback. pendingAction, set before each call,
 * tells that callback which branch to run. On success the activity puts the action code, and for a
 * payment the updated residency, into its own launching intent, returns it as RESULT_OK and
 * finishes, so the caller learns what happened.
 */
package com.ixlazo.niwasmanagement.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.model.Code
import app.model.Payment
import app.model.Residency
import app.repository.FirestoreRepository
import app.repository.ResultCallback
import app.ui.listener.ProgressActivity
import app.util.DateFormatter
import com.ixlazo.niwasmanagement.R
import java.util.Calendar
import android.content.Intent

class HouseDetailsActivity : ProgressActivity() {
    /**
     * Set once in onCreate from the RESIDENCY_OBJECT extra; every later method reads it, and the
     * payment branch of dbCallback changes its received total before returning it.
     */
    lateinit var residence: Residency
    /**
     * Amount parsed in the payment dialog, kept here because dbCallback only learns of success
     * later and must then add this value to the received total.
     */
    var paymentAmount : Double = 0.0
    /**
     * Single handler for both database results. pendingAction, set just before each repository call,
     * decides which branch runs, so it must be assigned before the call that reports back here.
     */
    private val dbCallback = object : ResultCallback {
        override fun showData(data: Any) {
            dismissProgress()
            when(pendingAction) {
                303 -> {
                    // The result reuses the launching intent, so any extras it arrived with,
                    // including the original RESIDENCY_OBJECT, travel back alongside ACTION.
                    intent.putExtra("ACTION", 303)
                }
                304 -> {
                    Toast.makeText(this@HouseDetailsActivity, "Payment added.", Toast.LENGTH_SHORT).show()
                    intent.putExtra("ACTION", 304)
                    // Example: 1500.0 received so far and a 500.0 payment gives 2000.0, so the
                    // caller gets the new total without reloading.
                    residence.amountReceivedTillDate = residence.amountReceivedTillDate.toDouble() + paymentAmount
                    intent.putExtra("RESIDENCY_OBJECT", residence)

                }
                else -> return
            }

            // Reached only from the 303 and 304 branches; with no recognized pending action the
            // activity neither sets a result nor finishes.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        override fun showError(error: Code) {
            dismissProgress()
            // Revoke disables this button while its request runs, so any reported error turns it
            // back on, whatever action was pending.
            @SuppressLint("ResourceType") val button: Button = findViewById(R.id.btRevokeHouse)
            button.isEnabled = true
        }

    }
    // 303 = revoke house, 304 = accept payment
    var pendingAction: Int = -1

    private fun showRevokeDialog(action: Int) {
        val messageDialog = AlertDialog.Builder(this)

        messageDialog.setMessage(getString(R.string.are_you_sure)).setCancelable(true)

        messageDialog.setPositiveButton(getString(R.string.yes), DialogInterface.OnClickListener { di, i ->
            when (action) {
                303 -> {
                    // Assigned before the repository call so the callback, whenever it fires,
                    // takes the revoke branch.
                    pendingAction = 303
                    showProgress(resources.getString(R.string.please_wait))
                    FirestoreRepository.getInstance().callback = dbCallback
                    FirestoreRepository.getInstance().disableResidency(residence)
                    @SuppressLint("ResourceType") val button: Button = findViewById(R.id.btRevokeHouse)
                    // Disabled to block a second revoke while the first is in flight; showError
                    // enables it again.
                    button.isEnabled = false
                }
            }
            di.cancel()
        })

        messageDialog.setNegativeButton(getString(R.string.cancel),DialogInterface.OnClickListener{ di, i ->
            di.cancel()
        })

        val alertDialog = messageDialog.create()
        alertDialog.show()
    }

    private fun openPayments() {
        val intent = Intent(this, PaymentsActivity::class.java)
        // PaymentsActivity receives only the residency id, not the whole object.
        intent.putExtra("ID", residence.id)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_house_details)
        // Both the extras bundle and the entry are required; if either is missing, the double-bang
        // throws and the activity fails to start.
        this.residence = intent.extras!!.getSerializable("RESIDENCY_OBJECT")!! as Residency

        val textView: TextView = findViewById(R.id.tvHouseDetails)
        textView.text = "House number : " + residence.house.sector + " in " + residence.house.status + "                     " + "Occupancy Start date is : "

        val textViewtStart: TextView = findViewById(R.id.tvStartDate)
        textViewtStart.text = DateFormatter.format(residence.startDate)


        val tvName: TextView = findViewById(R.id.tvName)
        tvName.text = residence.employee.firstName

        val tvDesignation: TextView = findViewById(R.id.tvDesignation)
        tvDesignation.text = residence.employee.lastName

        val tvDepartment: TextView = findViewById(R.id.tvDepartment)
        tvDepartment.text = residence.employee.designation

        val tvAadhar: TextView = findViewById(R.id.tvAadhar)
        tvAadhar.text = residence.employee.empCode

        val tvTmrNo: TextView = findViewById(R.id.tvTMRNumber)
        tvTmrNo.text = residence.tmrNumber

        val tvDeposit: TextView = findViewById(R.id.tvDepositAmount)
        tvDeposit.text =residence.securityDepositAmount.toString()

        val tvBacklog: TextView = findViewById(R.id.tvBacklog)
        tvBacklog.text =residence.backlogAmount.toString()

        val tvPaymentReceived: TextView = findViewById(R.id.tvPaymentReceived)
        tvPaymentReceived.text =residence.amountReceivedTillDate.toString()

        val startCalendar = Calendar.getInstance()
        startCalendar.time = residence.startDate
        val tvAmountCalculated: TextView = findViewById(R.id.tvAmountCalculated)
        // Months elapsed plus one, times rent: if diffBasedOnMonths gives 2 and rent is 5000, this
        // shows 15000.00.
        tvAmountCalculated.text = String.format("%.2f", (startCalendar.diffBasedOnMonths() + 1) * residence.house.rent.toDouble())

        val tvAmountPayable: TextView = findViewById(R.id.tvAmountPayable)
        // Formatted to two decimals; the figure comes from getAmountPayable on the start date,
        // given rent, backlog and amount received.
        tvAmountPayable.text = String.format("%.2f", startCalendar.getAmountPayable(residence.house.rent,
                residence.backlogAmount, residence.amountReceivedTillDate))



        @SuppressLint("ResourceType") val revokeHouseButton: Button = findViewById(R.id.btRevokeHouse)
        revokeHouseButton.setOnClickListener{ showRevokeDialog(303)}

        val acceptPaymentButton: Button = findViewById(R.id.btAcceptPayment)
        acceptPaymentButton.setOnClickListener{ showAcceptPaymentDialog()}

        val paymentHistoryButton: Button = findViewById(R.id.btPaymentHistory)
        paymentHistoryButton.setOnClickListener{ openPayments()}
    }

    private fun showAcceptPaymentDialog() {
        val builder = AlertDialog.Builder(this)
        val inflater: LayoutInflater = layoutInflater

        val dialogLayout = inflater.inflate (R.layout.alert_accept_payment, null)
        builder.setView(dialogLayout)

        val dialog = builder.create()
        dialog.setCancelable(true)
        dialog.show()

        // Looked up on the inflated layout rather than the activity; this works after show because
        // the layout was inflated before the dialog was built.
        val etAmount : EditText               = dialogLayout.findViewById(R.id.etAmount)
        val etVoucherNo : EditText            = dialogLayout.findViewById(R.id.etVoucherNo)
        val btn			: Button = dialogLayout.findViewById(R.id.btPendingFeesAccept)

        btn.setOnClickListener{
            // Blank or non-numeric text gives null, so the dialog stays open and shows an error;
            // text such as -5 or 1e3 still parses.
            if(etAmount.text.toString().toDoubleOrNull() != null) {
                dialog.dismiss()
                paymentAmount = etAmount.text.toString().toDouble()
                val voucherNo = etVoucherNo.text.toString().trim()

                // Set before addPayment so the shared callback takes the payment branch.
                pendingAction = 304
                FirestoreRepository.getInstance().callback = dbCallback
                FirestoreRepository.getInstance().addPayment(
                    Payment("", residence.id, voucherNo, paymentAmount,null,
                )
                , residence
                )

                // The progress indicator appears only after the request is issued; dbCallback
                // dismisses it on either outcome.
                showProgress(resources.getString(R.string.please_wait))

            } else {
                etAmount.error = "Please add a valid amount."
            }


        }
    }
}
