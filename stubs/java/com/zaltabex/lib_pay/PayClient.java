// Stand-in for the pay clients, Alipay and WeChat Pay: takes an order and answers whether it was paid; it answers unpaid unless a test calls setPaid(true).
package com.zaltabex.lib_pay;

public final class PayClient {

    public static final String CHANNEL_WECHAT = "1";
    public static final String CHANNEL_ALIPAY = "2";

    private static boolean paid;

    private PayClient() {
    }

    /**
     * What every later payment answers; tests only.
     */
    public static void setPaid(boolean paid) {
        PayClient.paid = paid;
    }

    /**
     * Pays the order through the channel ("2" Alipay, "1" WeChat); true when it was paid.
     */
    public static boolean pay(String channel, String orderNo, String amount) {
        if (!CHANNEL_ALIPAY.equals(channel) && !CHANNEL_WECHAT.equals(channel)) {
            throw new IllegalArgumentException("Unknown pay channel: " + channel);
        }
        return paid;
    }
}
