/*
 * Saves one airport transfer, then runs a fixed-price-with-addition order through
 * TaximeterCalcMethod.adaptTariffZone twice. The first pass is a plain order and the second is
 * flagged as a transfer, and each pass prints the zone's charges and its tariff's minimum price,
 * included km and minutes.
 */
import com.cynorio.BuildConfig;
import com.cynorio.db.Order;
import com.cynorio.db.OrderType;
import com.cynorio.db.Tariff;
import com.cynorio.db.TariffZone;
import com.cynorio.db.Transfer;
import com.cynorio.taximeter.TaximeterCalcMethod;

public class Example {
    public static void main(String[] args) {
        System.out.println(BuildConfig.APPLICATION_ID + " " + BuildConfig.VERSION_NAME);

        Transfer transfer = new Transfer();
        transfer.id = 1;
        transfer.name = "Airport";
        transfer.price = 3000;
        transfer.distance = 25;
        transfer.time = 40;
        // The tests expect a negative wait time to leave the tariff's own included wait minutes in
        // place.
        transfer.waitTime = -1;
        transfer.save();

        OrderType type = new OrderType();
        type.taximeterWithPrice = TaximeterCalcMethod.FIX_PRICE_AND_ADDITION_TIME_DISTANCE;
        Order order = new Order();
        order.type = type;
        order.source = Order.Source.OWN;
        order.price = 1200;
        order.discount = 20;
        // Metres, so 12.5 km against the tariff's 10 included km.
        order.distance = 12500;
        order.time = 25;
        order.transferId = 1;

        for (int i = 0; i < 2; i++) {
            TariffZone zone = new TariffZone();
            zone.charge = 100;
            zone.startCharge = 50;
            zone.endCharge = 20;
            // A fresh tariff each pass, since adapting the zone can change its tariff's fields and
            // the second pass must not start from the first pass's result.
            zone.tariff = new Tariff();
            zone.tariff.name = "City";
            zone.tariff.minPrice = 500;
            zone.tariff.minPriceIncludesKms = 10;
            zone.tariff.minPriceIncludesMinutes = 20;
            order.tariff = zone.tariff;
            order.transfer = i == 1;

            TaximeterCalcMethod.adaptTariffZone(zone, order);
            Tariff tariff = zone.tariff;
            System.out.printf("transfer=%b charges %.0f/%.0f/%.0f, tariff %s: min price %.2f, %.1f km, %d min%n",
                    order.transfer, zone.charge, zone.startCharge, zone.endCharge,
                    tariff.name, tariff.minPrice, tariff.minPriceIncludesKms, tariff.minPriceIncludesMinutes);
        }
    }
}
