package app.repository;

import b.b.c.q.i;

import app.model.Application2;
import app.model.Residency;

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

	public final Map<String, Object> toApplicationMap(Application2 application) {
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

	public static String getTag() {
	  // Log tag shared by all repository callbacks.
	  return "o";
  }
}
