/*
 * Holds a house's number, block, sector, rent and status as public fields; Residency references
 * one, and PaymentNameComparator orders houses by sector.
 */
package app.model;

import java.io.Serializable;

public class House implements Serializable {
    public String houseNo, blockName, sector, status;
    public Number rent;

    public House(String houseNo, String blockName, String sector, Number rent, String status) {
        this.houseNo = houseNo;
        this.blockName = blockName;
        this.sector = sector;
        this.rent = rent;
        this.status = status;
    }
}
