// Stand-in for the NetEase NIM SDK (IM): plain in-process replacement, no server, no network.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.local.LocalFuture;
import com.netease.nimlib.local.LocalIm;
import com.netease.nimlib.local.LocalRecent;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Messages are kept in memory (LocalIm); nothing leaves the process. */
public class MsgService {
    public static final String MSG_CHATTING_ACCOUNT_ALL = "all";
    public static final String MSG_CHATTING_ACCOUNT_NONE = "";

    private final java.util.Set<String> stickTopSessions = new java.util.HashSet<>();

    public InvocationFuture<Void> addStickTopSession(String sessionId, SessionTypeEnum sessionType, String ext) {
        stickTopSessions.add(sessionType + ":" + sessionId);
        return LocalFuture.ok(null);
    }

    public boolean isStickTopSession(String sessionId, SessionTypeEnum sessionType) {
        return stickTopSessions.contains(sessionType + ":" + sessionId);
    }

    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        message.setStatus(MsgStatusEnum.success);
        LocalIm.keep(message, false);
        LocalIm.notify("msgStatus", message);
        return LocalFuture.ok(null);
    }

    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        LocalIm.keep(message, false);
        if (notify) LocalIm.notify("msgStatus", message);
        return LocalFuture.ok(null);
    }

    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        return LocalFuture.ok(null);
    }

    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        LocalIm.chattingAccount = account;
        LocalIm.chattingType = sessionType;
        if (sessionType != SessionTypeEnum.None) clearUnreadCount(account, sessionType);
    }

    public void updateIMMessageStatus(IMMessage message) {
        LocalIm.notify("msgStatus", message);
    }

    public void updateIMMessage(IMMessage message) {
        LocalIm.notify("msgStatus", message);
    }

    public AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        message.setAttachStatus(AttachStatusEnum.transferred);
        LocalIm.notify("msgStatus", message);
        return LocalFuture.ok(null);
    }

    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit,
                                                                 boolean asc) {
        return LocalFuture.ok(query(anchor, direction, limit, asc));
    }

    public InvocationFuture<List<IMMessage>> pullMessageHistoryExType(IMMessage anchor, long toTime, int limit,
                                                                       QueryDirectionEnum direction, MsgTypeEnum[] types,
                                                                       boolean persist, boolean persistClear) {
        List<IMMessage> list = query(anchor, direction, limit, direction == QueryDirectionEnum.QUERY_NEW);
        if (types != null) {
            List<MsgTypeEnum> allowed = java.util.Arrays.asList(types);
            list.removeIf(m -> !allowed.contains(m.getMsgType()));
        }
        return LocalFuture.ok(list);
    }

    /** The session of the anchor, before (QUERY_OLD) or after (QUERY_NEW) it, the nearest limit messages; an anchor of time 0 going back starts at the latest. */
    public static List<IMMessage> query(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        List<IMMessage> list = new ArrayList<>();
        boolean old = direction == QueryDirectionEnum.QUERY_OLD;
        long time = old && anchor.getTime() == 0 ? Long.MAX_VALUE : anchor.getTime();
        for (IMMessage m : LocalIm.session(anchor.getSessionId(), anchor.getSessionType())) {
            if (m.isTheSame(anchor)) continue;
            if (old ? m.getTime() <= time : m.getTime() >= time) list.add(m);
        }
        if (old) Collections.reverse(list);
        if (list.size() > limit) list = new ArrayList<>(list.subList(0, limit));
        if (old == asc) Collections.reverse(list);
        return list;
    }

    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> out = new ArrayList<>();
        synchronized (LocalIm.messages) {
            for (IMMessage m : LocalIm.messages) if (uuids.contains(m.getUuid())) out.add(m);
        }
        return out;
    }

    public void deleteChattingHistory(IMMessage message) {
        deleteChattingHistory(message, false);
    }

    public void deleteChattingHistory(IMMessage message, boolean ignore) {
        LocalIm.messages.remove(message);
    }

    public void deleteChattingHistory(List<IMMessage> messages, boolean ignore) {
        LocalIm.messages.removeAll(messages);
    }

    public InvocationFuture<Long> deleteMsgSelf(IMMessage message, String ext) {
        LocalIm.messages.remove(message);
        return LocalFuture.ok(System.currentTimeMillis());
    }

    public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        LocalIm.messages.removeAll(LocalIm.session(account, sessionType));
    }

    public RecentContact queryRecentContact(String contactId, SessionTypeEnum sessionType) {
        return LocalIm.recents.get(LocalIm.key(contactId, sessionType));
    }

    /** Newest first. */
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> list = new ArrayList<>(LocalIm.recents.values());
        Collections.reverse(list);
        return LocalFuture.ok(list);
    }

    /** Newest first, leaving out the sessions whose last message is of the given type. */
    public InvocationFuture<List<RecentContact>> queryRecentContacts(MsgTypeEnum filter) {
        List<RecentContact> list = new ArrayList<>(LocalIm.recents.values());
        list.removeIf(r -> r.getMsgType() == filter);
        Collections.reverse(list);
        return LocalFuture.ok(list);
    }

    public RecentContact createEmptyRecentContact(String contactId, SessionTypeEnum sessionType, long tag, long time,
                                                  boolean saveToDB) {
        String key = LocalIm.key(contactId, sessionType);
        LocalRecent recent = LocalIm.recents.get(key);
        if (recent != null) return recent;
        recent = new LocalRecent(contactId, sessionType);
        recent.setTag(tag);
        recent.setTime(time);
        if (saveToDB) LocalIm.recents.put(key, recent);
        return recent;
    }

    public void deleteRecentContact(RecentContact recent) {
        deleteRecentContact2(recent.getContactId(), recent.getSessionType());
    }

    public void deleteRecentContact2(String contactId, SessionTypeEnum sessionType) {
        RecentContact removed = LocalIm.recents.remove(LocalIm.key(contactId, sessionType));
        if (removed != null) LocalIm.notify("recentContactDeleted", removed);
    }

    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        LocalRecent recent = LocalIm.recents.get(LocalIm.key(account, sessionType));
        if (recent != null && recent.getUnreadCount() > 0) {
            recent.setUnread(0);
            List<RecentContact> changed = new ArrayList<>();
            changed.add(recent);
            LocalIm.notify("recentContact", changed);
        }
    }

    public void clearAllUnreadCount() {
        for (RecentContact r : new ArrayList<>(LocalIm.recents.values())) clearUnreadCount(r.getContactId(), r.getSessionType());
    }
}
