/*
 * Order category holding the taximeter method an order falls back to.
 */
package com.cynorio.db;

import com.cynorio.taximeter.TaximeterCalcMethod;

public class OrderType {
    public boolean taximeter;
    public TaximeterCalcMethod taximeterWithPrice;
}
