package com.valvavia.internetbar.sdk.common;

/**
 * Tells the app how an SDK recharge ended, or that the user asked to invite friends.
 */
public interface PayServiceListener {
    void onSuccess();

    void onInvite();
}
