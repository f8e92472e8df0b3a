/*
 * Holds an employee's code, first and last names and designation as public fields; being
 * Serializable lets a serialized Residency carry it.
 */
package app.model;

import java.io.Serializable;

public class Employee implements Serializable {
    public String empCode, firstName, lastName, designation;

    public Employee(String empCode, String firstName, String lastName, String designation) {
        this.empCode = empCode;
        this.firstName = firstName;
        this.lastName = lastName;
        this.designation = designation;
    }
}
