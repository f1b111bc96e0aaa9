/*
 * Per-zone price per km and charges, attached to one tariff.
 */
package com.cynorio.db;

public class TariffZone {
    public Tariff tariff;
    public float pricePerKm;
    public float charge;
    public float startCharge;
    public float endCharge;
}
