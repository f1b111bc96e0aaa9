package com.cynorio.order;

import com.cynorio.db.Order;
import com.cynorio.db.Tariff;

public class OrderHelper {
    /**
     * What the order's discount percent took off a price: 900 after 10 % hides 100.
     */
    public static float getDiscountAmountFromPriceWithDiscount(Order order, float price) {
        return price * order.discount / (100 - order.discount);
    }

    /**
     * What the tariff's percents for the order's extras added to a price; an extra the tariff
     * lacks adds nothing.
     */
    public static float getExtrasPriceFromPriceExtrasPrice(Order order, Tariff tariff, float price) {
        float percent = 0;
        for (String extra : order.extras) {
            Float extraPercent = tariff.extras.get(extra);
            if (extraPercent != null) {
                percent += extraPercent;
            }
        }
        return addedAmount(price, percent);
    }

    /**
     * What the order's markup percent added to a price: 1100 after 10 % holds 100.
     */
    public static float getMarkupAmountFromPriceWithMarkup(Order order, float price) {
        return addedAmount(price, order.markup);
    }

    private static float addedAmount(float price, float percent) {
        return price * percent / (100 + percent);
    }
}
