package com.cynorio.db;

import java.util.HashMap;
import java.util.Map;

public class Tariff {
    public String name;
    public float minPrice;
    public float minPriceIncludesKms;
    public int minPriceIncludesMinutes;
    public int minPriceIncludesWaitMinutes;
    public int minPriceOperation;
    public float pricePerKm;
    // Each extra's surcharge in this tariff, in percent, by the extra's name.
    public Map<String, Float> extras = new HashMap<>();
}
