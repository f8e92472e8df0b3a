/*
 * Compares two House objects by sector in natural order. Each sector string is split into
 * alternating runs of digits and non-digits, and runs in the same position are compared pair by
 * pair: numerically when both are digits, otherwise with String.compareTo. The first unequal pair
 * decides the order, and string length breaks a full tie.
 */
package app.util;

import app.model.House;

import java.util.Comparator;

import static java.lang.Character.isDigit;

/**
 * Orders houses by sector, comparing runs of digits as numbers.
 */
public class PaymentNameComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        House a = (House) first;
        House b = (House) second;

        String aString = a.sector;
        String bString = b.sector;
        // A null sector sorts before any other; two null sectors compare as equal.
        if (aString == null || bString == null) {
            return (aString == null ? 0 : 1) - (bString == null ? 0 : 1);
        }
        int thisMarker = 0;
        int thatMarker = 0;
        int s1Length = aString.length();
        int s2Length = bString.length();
        // Each pass takes one chunk from each string, and each marker advances by its own chunk's
        // length; the loop stops as soon as either string runs out.
        while (thisMarker < s1Length && thatMarker < s2Length) {
            String thisChunk = getChunk(aString, s1Length, thisMarker);
            thisMarker += thisChunk.length();
            String thatChunk = getChunk(bString, s2Length, thatMarker);
            thatMarker += thatChunk.length();

            int result = 0;
            if (isDigit(thisChunk.charAt(0)) && isDigit(thatChunk.charAt(0))) {
                // Comparing as numbers makes Sector 2 sort before Sector 12, where comparing the
                // strings 2 and 12 would put 12 first. A digit run too big for int makes parseInt
                // throw NumberFormatException.
                result = (new Integer(Integer.parseInt(thisChunk.trim()))).compareTo(new Integer(Integer.parseInt(thatChunk.trim())));
            } else {
                // When only one chunk is digits, plain character order applies, so ASCII digits
                // come before letters: 7B sorts before B.
                result = thisChunk.compareTo(thatChunk);
            }
            if (result != 0)
                return result;
        }
        // Every compared chunk was equal, so the shorter string comes first: S4 against S4A gives
        // 2 minus 3, which is negative.
        return s1Length - s2Length;
    }

    /**
     * Returns the longest run, starting at marker, of characters that are all digits or all
     * non-digits, like the first one; marker must be below slength. The marker change stays local,
     * so the caller advances its own marker by the returned length.
     */
    private String getChunk(String s, int slength, int marker) {
        StringBuilder chunk = new StringBuilder();
        char c = s.charAt(marker);
        chunk.append(c);
        marker++;
        if (isDigit(c)) {
            while (marker < slength) {
                c = s.charAt(marker);
                if (!isDigit(c)) {
                    break;
                }
                chunk.append(c);
                marker++;
            }
        } else {
            while (marker < slength) {
                c = s.charAt(marker);
                if (isDigit(c)) {
                    break;
                }
                chunk.append(c);
                marker++;
            }
        }
        return chunk.toString();
    }
}
