/*
 * Plain data for one ride order, read by the taximeter calculations and by OrderHelper.
 */
package com.cynorio.db;

import com.cynorio.taximeter.TaximeterCalcMethod;

import java.util.ArrayList;
import java.util.List;

public class Order {
    public enum Source {
        OWN
    }

    public OrderType type;
    public Source source;
    /**
     * When set, the tests expect it to take precedence over the method of the order's type.
     */
    public TaximeterCalcMethod taximeterCalcMethod;
    public Tariff tariff;
    public float price;
    public boolean transfer;
    public long transferId;
    // Metres.
    public int distance;
    // Minutes.
    public int time;
    // Percents.
    public float discount;
    public float markup;
    // The names of the extras chosen.
    public List<String> extras = new ArrayList<>();
}
