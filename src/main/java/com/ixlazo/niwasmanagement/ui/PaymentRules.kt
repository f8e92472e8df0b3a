package com.ixlazo.niwasmanagement.ui

import java.util.Calendar

/**
 * Whole calendar months from this calendar's month to the current month.
 */
fun Calendar.diffBasedOnMonths(): Int {
    val now = Calendar.getInstance()
    // Days are ignored and MONTH counts from 0. Nov 2023 to Feb 2024 gives 12 + 1 - 10 = 3, and a
    // start in the future gives a negative count.
    return (now[Calendar.YEAR] - this[Calendar.YEAR]) * 12 + now[Calendar.MONTH] - this[Calendar.MONTH]
}

/**
 * The rent of every month from the start's month to this one, start month included, plus the
 * backlog, less what was received: above 0 is due, below 0 is paid in advance.
 */
fun Calendar.getAmountPayable(rent: Number, backlog: Number, received: Number): Double =
    (diffBasedOnMonths() + 1) * rent.toDouble() + backlog.toDouble() - received.toDouble()
