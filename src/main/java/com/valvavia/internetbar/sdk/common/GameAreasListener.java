/*
 * Receives a game-area lookup's result: the parsed list, or the Throwable on failure.
 */
package com.valvavia.internetbar.sdk.common;

import com.valvavia.internetbar.sdk.bean.GameAreaBean;

import java.util.List;

public interface GameAreasListener {

    void onSuccess(List<GameAreaBean> beans);

    void onFail(Throwable throwable);
}
