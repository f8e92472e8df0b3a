/*
 * Serializable value object for one quarters application: six public fields filled once by the
 * constructor, getters for four of them, and a natural order by createdDate.
 */
package app.model;

import java.io.Serializable;
import java.util.Date;

/**
 * An application for quarters; orders applications by createdDate, oldest first.
 */
public class Application implements Serializable, Comparable {
    /**
     * id and applicationId are two separate values, and the constructor takes them in that order
     * before the employee fields.
     */
    public String id, applicationId, employeeName, employeeDesignation, employeeDepartment;
    public Date createdDate;

    public Application(String id, String applicationId, String employeeName, String employeeDesignation, String employeeDepartment, Date createdDate) {
        this.id = id;
        this.applicationId = applicationId;
        this.employeeName = employeeName;
        this.employeeDesignation = employeeDesignation;
        this.employeeDepartment = employeeDepartment;
        this.createdDate = createdDate;
    }

    @Override
    public int compareTo(Object o) {
        // The argument is cast, so comparing with anything but an Application throws
        // ClassCastException, and a null createdDate on either side throws NullPointerException.
        return createdDate.compareTo(((Application) o).createdDate);
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getDepartment() {
        return employeeDepartment;
    }

    public String getDesignation() {
        return employeeDesignation;
    }
}
