/*
 * Checks TaximeterCalcMethod's id lookup and membership test, and how adaptTariffZone and
 * adaptTariff reshape a zone or tariff for an order. Builders make fresh orders, a City tariff, a
 * zone and saved transfers for each case. Transfers live in Transfer's static table, so ids 101
 * and 102 stay saved across tests in one run.
 */
package com.cynorio.taximeter;

import com.cynorio.db.Order;
import com.cynorio.db.OrderType;
import com.cynorio.db.Tariff;
import com.cynorio.db.TariffZone;
import com.cynorio.db.Transfer;
import org.junit.Test;

import java.util.Arrays;

import static com.cynorio.taximeter.TaximeterCalcMethod.*;
import static org.junit.Assert.*;

public class TaximeterCalcMethodTest {

    private static Order order(TaximeterCalcMethod typeMethod, float price, long transferId) {
        Order order = new Order();
        order.type = new OrderType();
        order.type.taximeterWithPrice = typeMethod;
        order.source = Order.Source.OWN;
        order.price = price;
        // Id 0 means no transfer; -1 sets the flag with no transfer saved under it.
        order.transfer = transferId != 0;
        order.transferId = transferId;
        return order;
    }

    private static Tariff tariff() {
        Tariff tariff = new Tariff();
        tariff.name = "City";
        tariff.minPrice = 500;
        tariff.minPriceIncludesKms = 10;
        tariff.minPriceIncludesMinutes = 20;
        tariff.minPriceIncludesWaitMinutes = 5;
        return tariff;
    }

    /**
     * Returns pricePerKm, charge, startCharge, endCharge and the tariff's minPrice in that order,
     * after checking that the zone is changed in place and returned.
     */
    private static float[] adaptZone(Order order) {
        TariffZone zone = new TariffZone();
        zone.tariff = tariff();
        zone.pricePerKm = 30;
        zone.charge = 100;
        zone.startCharge = 50;
        zone.endCharge = 20;
        assertSame(zone, adaptTariffZone(zone, order));
        return new float[]{zone.pricePerKm, zone.charge, zone.startCharge, zone.endCharge, zone.tariff.minPrice};
    }

    private static void saveTransfer(long id, float distance, int time, int waitTime) {
        Transfer transfer = new Transfer();
        transfer.id = id;
        transfer.name = "Airport";
        transfer.price = 3000;
        transfer.distance = distance;
        transfer.time = time;
        transfer.waitTime = waitTime;
        transfer.save();
    }

    @Test
    public void getAndIn() {
        // Ids 0 through 6 match the constants' ordinals; 7 is out of range and yields null.
        for (int id = 0; id <= 6; id++) {
            assertEquals(id, get(id).ordinal());
        }
        assertNull(get(7));
        assertTrue(ONLY_TIME_ENABLED.in(ALWAYS_ENABLED, ONLY_TIME_ENABLED));
        assertFalse(ONLY_TIME_ENABLED.in(ALWAYS_ENABLED));
        assertFalse(ONLY_TIME_ENABLED.in());
    }

    @Test
    public void adaptTariffZoneClearsChargesAndAdaptsItsTariff() {
        // With price 1000 the tariff's minPrice becomes 1000 and pricePerKm the tiny 0.000111, and
        // all three charges are zeroed.
        assertArrayEquals(new float[]{0.000111f, 0, 0, 0, 1000}, adaptZone(order(ONLY_TIME_TRANSFERS_DISABLED, 1000, 0)), 0);
        // A transfer order clears the charges whatever the method.
        assertArrayEquals(new float[]{30, 0, 0, 0, 500}, adaptZone(order(ALWAYS_DISABLED, 1000, -1)), 0);
        // A zero price leaves the zone as built.
        assertArrayEquals(new float[]{30, 100, 50, 20, 500}, adaptZone(order(ONLY_TIME_ENABLED, 0, 0)), 0);
    }

    @Test
    public void adaptTariffOnlyTimeTakesHelperAmountsOutOfPrice() {
        Order order = order(ONLY_TIME_ENABLED, 1000, 0);
        order.discount = 20;
        order.markup = 25;
        order.tariff = tariff();
        order.tariff.extras.put("baggage", 20f);
        order.tariff.extras.put("pet", 5f);
        order.extras = Arrays.asList("baggage", "pet", "child");
        // Extras percents are read from order.tariff, since the fresh tariff being adapted has
        // none: baggage 20 plus pet 5 makes 25 %, and child, missing there, adds nothing.
        Tariff tariff = adaptTariff(tariff(), order);
        // 1000 + 1000 * 20 / 80 - 1000 * 25 / 125 - 1000 * 25 / 125
        assertEquals(850, tariff.minPrice, 0.01);
        assertEquals(0.000111f, tariff.pricePerKm, 0);
    }

    @Test
    public void adaptTariffCondition() {
        // A zero price or, below, a null source leaves minPrice at the tariff's 500.
        assertEquals(500, adaptTariff(tariff(), order(ONLY_TIME_ENABLED, 0, 0)).minPrice, 0);
        Order order = order(ONLY_TIME_ENABLED, 1000, 0);
        order.source = null;
        assertEquals(500, adaptTariff(tariff(), order).minPrice, 0);
        // The order's own method lets it through, and wins over its type's.
        order.taximeterCalcMethod = ALWAYS_DISABLED;
        assertEquals(500, adaptTariff(tariff(), order).minPrice, 0);
        order.type.taximeterWithPrice = ALWAYS_DISABLED;
        order.taximeterCalcMethod = ONLY_TIME_ENABLED;
        // Only once the order's own method is ONLY_TIME_ENABLED does its price of 1000 become the
        // minimum, despite the type's disabled method.
        assertEquals(1000, adaptTariff(tariff(), order).minPrice, 0);
    }

    @Test
    public void adaptTariffFixPriceRaisesIncludedKmAndMinutesOnly() {
        Order order = order(FIX_PRICE_AND_ADDITION_TIME_DISTANCE, 1000, 0);
        order.distance = 12500;
        order.time = 15;
        Tariff tariff = adaptTariff(tariff(), order);
        // The order's 12500 m is 12.5 km, above the 10 included, so km rise; its 15 minutes fall
        // below 20, so minutes stay.
        assertEquals(1000, tariff.minPrice, 0);
        assertEquals(12.5f, tariff.minPriceIncludesKms, 0);
        assertEquals(20, tariff.minPriceIncludesMinutes);
    }

    @Test
    public void adaptTariffTransfer() {
        saveTransfer(101, 25, 40, 10);
        Tariff tariff = adaptTariff(tariff(), order(TRANSFERS_ENABLED, 1000, 101));
        assertEquals("City (Airport)", tariff.name);
        assertEquals(3000, tariff.minPrice, 0);
        assertEquals(25, tariff.minPriceIncludesKms, 0);
        assertEquals(40, tariff.minPriceIncludesMinutes);
        assertEquals(10, tariff.minPriceIncludesWaitMinutes);
        // Transfer 101's name, price, km, minutes and wait minutes replace the tariff's, and
        // minPriceOperation is expected to be 0.
        assertEquals(0, tariff.minPriceOperation);

        saveTransfer(102, -1, -1, -1);
        tariff = adaptTariff(tariff(), order(ALWAYS_ENABLED, 1000, 102));
        assertEquals(5, tariff.minPriceIncludesWaitMinutes);
        assertEquals(Integer.MAX_VALUE, tariff.minPriceIncludesKms, 0);
        assertEquals(Integer.MAX_VALUE, tariff.minPriceIncludesMinutes);
        // Negative transfer values leave wait minutes at the tariff's 5 but make km and minutes
        // Integer.MAX_VALUE, with minPriceOperation 2.
        assertEquals(2, tariff.minPriceOperation);

        // No transfer saved for the order, or a method that excludes transfers.
        assertEquals("City", adaptTariff(tariff(), order(TRANSFERS_ENABLED, 1000, 103)).name);
        // Transfer 101 is still saved, yet TRANSFERS_DISABLED keeps the tariff's plain name.
        assertEquals("City", adaptTariff(tariff(), order(TRANSFERS_DISABLED, 1000, 101)).name);
    }
}
