package com.zaltabex.lib_data.entity.goods;

/**
 * Whether the user already holds an active subscription (a signed Alipay agreement) for a plan.
 */
public class SignStatusEntity {
    // 1 = signed and active, 0 = not signed.
    private int is_sign;

    public int getIs_sign() {
        return is_sign;
    }
}
