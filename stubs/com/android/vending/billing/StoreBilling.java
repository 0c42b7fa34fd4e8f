/*
 * Stand-in for the store's billing service, which is not rebuilt here. It records each item it
 * is asked to sell and answers unpaid; only a test's own call to setPaid changes that.
 */
package com.android.vending.billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StoreBilling {

    private static boolean paid = false;

    /** Every item asked for, in order. */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    /** Asks the store to sell the item; true when it was paid for. */
    public static boolean purchase(String sku) {
        requests.add(sku);
        return paid;
    }

    public static void setPaid(boolean value) {
        paid = value;
    }
}
