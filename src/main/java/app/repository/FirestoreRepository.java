package app.repository;

import b.b.c.q.i;

import app.model.Application;
import app.model.Payment;
import app.model.Residency;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.WriteBatch;

import java.util.HashMap;
import java.util.Map;

/**
 * Repository that interacts with Firebase Cloud Firestore
 */
public class FirestoreRepository {

	/**
	 * Interface for callback to interact with client of this repository
	 */
	public ResultCallback callback;

	/**
	 * Singleton instance
	 */
	public static FirestoreRepository instance;

	/**
	 * Returns singleton instance, creates one if none is instantiated yet
	 * @return singleton instance of this repository
	 */
	public static FirestoreRepository getInstance() {

		// The lazy creation is not synchronized, so calls from several threads at once could
		// create two instances.
		if (instance == null) {
			instance = new FirestoreRepository();
		}

		return instance;
	}

	/**
	 * Flattens a Residency into the document fields that ResidenciesLoadCallback reads back.
	 */
	public final Map<String, Object> toResidencyMap(Residency residency) {
		Map<String, Object> result = new HashMap<>();

		result.put("id", residency.id);
		// The model field names do not match the stored keys (blockName goes to "areaId", status
		// to "areaName" and so on); keep both directions consistent when changing either.
		result.put("areaId", residency.house.blockName);
		result.put("areaName", residency.house.status);
		result.put("areaAmount", residency.house.rent);
		result.put("houseId", residency.house.houseNo);
		result.put("houseNumber", residency.house.sector);
		// Employee fields map the same way: firstName to "employeeName", lastName to
		// "employeeDesignation", designation to "employeeDepartment" and empCode to
		// "employeeAadhar".
		result.put("employeeName", residency.employee.firstName);
		result.put("employeeDesignation", residency.employee.lastName);
		result.put("employeeDepartment", residency.employee.designation);
		result.put("employeeAadhar", residency.employee.empCode);
		result.put("tmrNumber", residency.tmrNumber);
		result.put("securityDepositAmount", residency.securityDepositAmount);
		result.put("backlogAmount", residency.backlogAmount);
		result.put("amountPaidTillDate", residency.amountReceivedTillDate);
		result.put("occupancyStartDate", residency.startDate);

		return result;
	}

	public final Map<String, Object> toApplicationMap(Application application) {
		Map<String, Object> result = new HashMap<>();

		result.put("id", application.id);
		result.put("employeeName", application.employeeName);
		result.put("employeeDesignation", application.employeeDesignation);
		result.put("employeeDepartment", application.employeeDepartment);
		result.put("applicationId", application.applicationId);
		// A null createdDate is replaced by i.a, so the stored field is never null and the
		// loader's cast-and-a() step can read it.
		result.put("createdDate", application.createdDate != null ? application.createdDate : i.a);

		return result;
	}

	/**
	 * Ends a residency: deletes its "residency" document and makes its house available again,
	 * in one batch reported through DisableCallback.
	 */
	public final void disableResidency(Residency residency) {
		FirebaseFirestore db = FirebaseFirestore.getInstance();
		WriteBatch batch = db.batch();
		batch.delete(db.collection("residency").document(residency.id));
		batch.update(db.collection("house").document(residency.house.houseNo), "isAvailable", true);
		batch.commit().addOnCompleteListener(new DisableCallback(this));
	}

	/**
	 * Stores a "payments" document with the fields PaymentsLoadCallback reads and raises the
	 * residency's amountPaidTillDate by the amount, in one batch reported through SaveCallback.
	 */
	public final void addPayment(Payment payment, Residency residency) {
		FirebaseFirestore db = FirebaseFirestore.getInstance();
		Map<String, Object> result = new HashMap<>();
		result.put("residencyId", payment.payerName);
		result.put("voucherNo", payment.payMode);
		result.put("amountPaid", payment.amount);
		result.put("createdDate", i.a);
		WriteBatch batch = db.batch();
		batch.set(db.collection("payments").document(), result);
		batch.update(db.collection("residency").document(residency.id), "amountPaidTillDate",
				residency.amountReceivedTillDate.doubleValue() + payment.amount.doubleValue());
		batch.commit().addOnCompleteListener(new SaveCallback(this));
	}

	public static String getTag() {
	  // Log tag shared by all repository callbacks.
	  return "o";
  }
}
