/*
 * Defines the taximeter calculation modes an order can carry, keyed by integer id, and rewrites a
 * tariff zone and its tariff in place so the meter charges by that mode. Both adapt methods act
 * only when the order has a type and a nonzero price and is either OWN-source or has its own
 * method. The order's method wins over its type's taximeterWithPrice. adaptTariffZone clears zone
 * charges and then delegates to adaptTariff for the zone's tariff.
 */
package com.cynorio.taximeter;

import com.cynorio.db.Order;
import com.cynorio.db.Tariff;
import com.cynorio.db.TariffZone;
import com.cynorio.db.Transfer;
import com.cynorio.order.OrderHelper;

import java.util.HashMap;
import java.util.Map;

public enum TaximeterCalcMethod {
    ALWAYS_DISABLED(0),
    ALWAYS_ENABLED(1),
    TRANSFERS_ENABLED(2),
    TRANSFERS_DISABLED(3),
    ONLY_TIME_ENABLED(4),
    ONLY_TIME_TRANSFERS_DISABLED(5),
    FIX_PRICE_AND_ADDITION_TIME_DISTANCE(6);

    /**
     * Filled once by the static block at class initialisation. get returns null for an id with no
     * constant, such as 7.
     */
    private static final Map<Integer, TaximeterCalcMethod> lookup
            = new HashMap<>();

    private int id;

    private TaximeterCalcMethod(int id) {
        this.id = id;
    }

    static {
        for (TaximeterCalcMethod taximeterCalcMethod : TaximeterCalcMethod.values()) {
            lookup.put(taximeterCalcMethod.id, taximeterCalcMethod);
        }
    }

    /**
     * Callers must handle null, since an unknown id has no entry.
     */
    public static TaximeterCalcMethod get(int id) {
        return lookup.get(id);
    }

    public static TariffZone adaptTariffZone(TariffZone tariffZone, Order order) {
        if (tariffZone != null && order != null && order.type != null && (order.price != 0 || !order.type.taximeter) && order.price != 0 && (order.source == Order.Source.OWN || order.taximeterCalcMethod != null)) {
            TaximeterCalcMethod taximeterCalcMethod = (order.taximeterCalcMethod != null) ? order.taximeterCalcMethod : order.type.taximeterWithPrice;
            if (taximeterCalcMethod.in(TaximeterCalcMethod.ONLY_TIME_ENABLED, TaximeterCalcMethod.ONLY_TIME_TRANSFERS_DISABLED)) {
                // Time-only modes replace the per-km price with a tiny positive value and zero
                // every zone charge, leaving time as the main charge.
                tariffZone.pricePerKm = 0.000111f;
                tariffZone.charge = 0;
                tariffZone.endCharge = 0;
                tariffZone.startCharge = 0;
            }
            // Transfer orders drop start, end and general zone charges, whatever the mode.
            if (order.transfer) {
                tariffZone.charge = 0;
                tariffZone.endCharge = 0;
                tariffZone.startCharge = 0;
            }
            adaptTariff(tariffZone.tariff, order);
        }

        return tariffZone;
    }

    /**
     * Linear identity scan that returns false when called with no arguments.
     */
    public boolean in(TaximeterCalcMethod... values) {
        boolean contains = false;

        for (TaximeterCalcMethod taximeterCalcMethod : values) {
            if (this == taximeterCalcMethod) {
                contains = true;
                break;
            }
        }

        return contains;
    }

    public static Tariff adaptTariff(Tariff tariff, Order order) {
        if (tariff != null && order != null && order.type != null && (order.price != 0 || !order.type.taximeter) && order.price != 0 && (order.source == Order.Source.OWN || order.taximeterCalcMethod != null)) {
            TaximeterCalcMethod taximeterCalcMethod = (order.taximeterCalcMethod != null) ? order.taximeterCalcMethod : order.type.taximeterWithPrice;
            if (taximeterCalcMethod.in(ONLY_TIME_ENABLED, ONLY_TIME_TRANSFERS_DISABLED)) {
                // Rebuilds a base minimum from the order price by adding back the discount and
                // removing extras and markup. Price 1000, discount 100, extras 200 and markup 50
                // give 1000 + 100 - 200 - 50 = 850.
                tariff.minPrice = order.price + OrderHelper.getDiscountAmountFromPriceWithDiscount(order, order.price)
                        - OrderHelper.getExtrasPriceFromPriceExtrasPrice(order, order.tariff, order.price)
                        - OrderHelper.getMarkupAmountFromPriceWithMarkup(order, order.price);
                tariff.pricePerKm = 0.000111f;
            }
            if (taximeterCalcMethod.in(FIX_PRICE_AND_ADDITION_TIME_DISTANCE)) {
                tariff.minPrice = order.price + OrderHelper.getDiscountAmountFromPriceWithDiscount(order, order.price)
                        - OrderHelper.getExtrasPriceFromPriceExtrasPrice(order, order.tariff, order.price)
                        - OrderHelper.getMarkupAmountFromPriceWithMarkup(order, order.price);
                // Order distance is divided by 1000 to give km, and included km and minutes are
                // only raised, never lowered. With 5400 and 3 included km, the limit becomes 5.4.
                if (order.distance / 1000.0f > tariff.minPriceIncludesKms) {
                    tariff.minPriceIncludesKms = order.distance / 1000.0f;
                }
                if (order.time > tariff.minPriceIncludesMinutes) {
                    tariff.minPriceIncludesMinutes = order.time;
                }
            }
            // When a transfer is found, its price, distance and time replace the minimum-price
            // terms set above.
            if (order.transfer && taximeterCalcMethod.in(ONLY_TIME_ENABLED, TRANSFERS_ENABLED, ALWAYS_ENABLED, FIX_PRICE_AND_ADDITION_TIME_DISTANCE)) {
                Transfer transfer = Transfer.getByOrder(order);
                if (transfer != null) {
                    tariff.minPrice = transfer.price;
                    tariff.minPriceIncludesKms = transfer.distance;
                    tariff.minPriceIncludesMinutes = transfer.time;
                    // A negative transfer waitTime keeps the tariff's existing included wait
                    // minutes.
                    tariff.minPriceIncludesWaitMinutes = transfer.waitTime >= 0 ? transfer.waitTime : tariff.minPriceIncludesWaitMinutes;
                    tariff.name = String.format("%s (%s)", tariff.name, transfer.name);
                }
                // A negative included amount becomes Integer.MAX_VALUE, and minPriceOperation is
                // set to 2.
                if (tariff.minPriceIncludesKms < 0) {
                    tariff.minPriceIncludesKms = Integer.MAX_VALUE;
                    tariff.minPriceOperation = 2;
                }
                if (tariff.minPriceIncludesMinutes < 0) {
                    tariff.minPriceIncludesMinutes = Integer.MAX_VALUE;
                    tariff.minPriceOperation = 2;
                }
            }
        }
        // Returns the same instance it was given, unchanged when the guard fails.
        return tariff;
    }
}
