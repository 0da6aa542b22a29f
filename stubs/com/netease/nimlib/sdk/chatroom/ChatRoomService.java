// Stand-in for the NetEase NIM SDK (IM): plain in-process replacement, no server, no network.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.local.LocalFuture;
import com.netease.nimlib.local.LocalIm;
import com.netease.nimlib.local.LocalMessage;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Chat-room messages sent in this process are kept in memory and are what the history holds. */
public class ChatRoomService {
    /** The rooms entered, by room id (what a test checks). */
    public final java.util.Map<String, EnterChatRoomResultData> entered = new java.util.HashMap<>();

    /** Entering answers success for the account that is logged in (or the one given for an independent login). */
    public AbortableFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
        String account = data.getAccount() != null ? data.getAccount() : LocalIm.account;
        if (data.getRoomId() == null || account == null) return new LocalFuture<>(ResponseCode.RES_ENONEXIST, null);
        EnterChatRoomResultData result = new EnterChatRoomResultData(data.getRoomId(), account);
        entered.put(data.getRoomId(), result);
        return LocalFuture.ok(result);
    }

    public void exitChatRoom(String roomId) {
        EnterChatRoomResultData result = entered.remove(roomId);
        if (result != null) result.setStatus(StatusCode.UNLOGIN);
    }

    public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        message.setStatus(MsgStatusEnum.success);
        LocalIm.keep(message, false);
        LocalIm.notify("msgStatus", message);
        return LocalFuture.ok(null);
    }

    public InvocationFuture<List<ChatRoomMessage>> pullMessageHistoryEx(String roomId, long startTime, int limit,
                                                                        QueryDirectionEnum direction) {
        return pullMessageHistoryExType(roomId, startTime, limit, direction, null);
    }

    public InvocationFuture<List<ChatRoomMessage>> pullMessageHistoryExType(String roomId, long startTime, int limit,
                                                                            QueryDirectionEnum direction,
                                                                            MsgTypeEnum[] types) {
        LocalMessage anchor = new LocalMessage(roomId, SessionTypeEnum.ChatRoom, MsgTypeEnum.undef);
        anchor.time = startTime;
        List<ChatRoomMessage> out = new ArrayList<>();
        for (IMMessage m : MsgService.query(anchor, direction, Integer.MAX_VALUE, direction == QueryDirectionEnum.QUERY_NEW)) {
            if (out.size() < limit && (types == null || Arrays.asList(types).contains(m.getMsgType()))) {
                out.add((ChatRoomMessage) m);
            }
        }
        return LocalFuture.ok(out);
    }
}
