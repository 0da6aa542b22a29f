// Stand-in for the Haima cloud-play SDK: a play with a user and play arguments reports the SDK's scenes and statuses to the activity; nothing is streamed.
package com.haima.hmcp.listeners;

import com.haima.hmcp.beans.Message;
import com.haima.hmcp.enums.ErrorType;
import com.haima.hmcp.enums.NetWorkState;

public interface HmcpPlayerListener {
    void onSceneChanged(String info);

    void onPlayStatus(int status, long timesNeeded, String info);

    void onError(ErrorType errorType, String info);

    void HmcpPlayerStatusCallback(String jsonStr);

    void onNetworkChanged(NetWorkState netStatus);

    void onPlayerError(String errorCode, String errorMsg);

    void onExitQueue();

    void onSuccess();

    void onMessage(Message message);

    void onInputMessage(String gameMessage);
}
