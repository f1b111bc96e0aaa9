package com.cynorio.db;

import java.util.HashMap;
import java.util.Map;

public class Transfer {
    // The saved transfers, kept in memory by their id.
    private static final Map<Long, Transfer> table = new HashMap<>();

    public long id;
    public String name;
    public float price;
    // Km.
    public float distance;
    // Minutes.
    public int time;
    public int waitTime;

    public void save() {
        table.put(id, this);
    }

    public static Transfer getByOrder(Order order) {
        return table.get(order.transferId);
    }
}
