package com.fenvevo.merchant.reader.models;

/**
 * The order being paid. Its client-side unique transaction id is sent with each request, so the server can match
 * the requests of one payment; it is null while no order is under way.
 */
public class OrderModel {
    /**
     * One instance per process, created when the class loads; every caller reads the same order.
     */
    private static final OrderModel INSTANCE = new OrderModel();

    private String mClientUniqueTransactionId;

    public static OrderModel Instance() {
        return INSTANCE;
    }

    public String getClientUniqueTransactionId() {
        return mClientUniqueTransactionId;
    }
}
