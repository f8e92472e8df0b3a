/*
 * Holds a flat's number, block and rent; ItemNameComparator orders flats by block, and rent
 * accepts any Number subtype.
 */
package app.model;

import java.io.Serializable;

public class Flat implements Serializable {
    public String flatNo, block;
    public Number rent;

    public Flat(String flatNo, String block, Number rent) {
        this.flatNo = flatNo;
        this.block = block;
        this.rent = rent;
    }

    public Number getRent() {
        return rent;
    }
}
