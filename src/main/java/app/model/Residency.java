/*
 * Links one Employee to one House and records the assignment and start dates, a tmrNumber, and
 * three money amounts: the security deposit, the backlog and the amount received so far. The
 * constructor sets every public field without any checks, so any of them may be null.
 */
package app.model;

import java.io.Serializable;
import java.util.Date;

public class Residency implements Serializable {

    public String id, tmrNumber;
    public Employee employee;
    public House house;
    public Date houseAssignDate, startDate;
    public Number securityDepositAmount, backlogAmount, amountReceivedTillDate;

    public Residency(String id, Employee employee, House house, Date houseAssignDate, Date startDate, String tmrNumber, Number securityDepositAmount, Number backlogAmount, Number amountReceivedTillDate) {
        this.id = id;
        this.employee = employee;
        this.house = house;
        this.houseAssignDate = houseAssignDate;
        this.startDate = startDate;
        this.tmrNumber = tmrNumber;
        this.securityDepositAmount = securityDepositAmount;
        this.backlogAmount = backlogAmount;
        this.amountReceivedTillDate = amountReceivedTillDate;
    }

    @Override
    public String toString() {
        // Employee and House do not override toString, so those two parts print as the default
        // class name and hash rather than their fields; null fields print as the text null.
        return "ResidencyModel{" +
                "id='" + id + '\'' +
                ", employeeModel=" + employee +
                ", houseModel=" + house +
                ", houseAssignDate=" + houseAssignDate +
                ", startDate=" + startDate +
                ", tmrNumber='" + tmrNumber + '\'' +
                ", securityDepositAmount=" + securityDepositAmount +
                ", backlogAmount=" + backlogAmount +
                ", amountReceivedTillDate=" + amountReceivedTillDate +
                '}';
    }
}
