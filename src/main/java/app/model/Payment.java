/*
 * Holds one payment receipt: its number, payer, mode, amount and date. The natural order is
 * chronological by paymentDate, so sorting payments puts the earliest first.
 */
package app.model;

import java.io.Serializable;
import java.util.Date;

public class Payment implements Serializable, Comparable {
    public String receiptNo, payerName, payMode;
    public Number amount;
    public Date paymentDate;

    @Override
    public int compareTo(Object o) {
        // Raw Comparable: a non-Payment argument throws ClassCastException, and both payments need
        // a non-null paymentDate.
        Payment other = (Payment) o;
        return paymentDate.compareTo(other.paymentDate);
    }

    public Payment(String receiptNo, String payerName, String payMode, Number amount, Date paymentDate){
        this.receiptNo = receiptNo;
        this.payerName = payerName;
        this.payMode = payMode;
        this.amount = amount;
        this.paymentDate = paymentDate;
    }

    public Number getAmount() {
        return amount;
    }
}
