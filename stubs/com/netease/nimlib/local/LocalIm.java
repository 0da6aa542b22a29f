// Stand-in for the NetEase NIM SDK (IM): the in-process store behind the services (no server, no network).
package com.netease.nimlib.local;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LocalIm {
    public static String account;
    public static StatusCode status = StatusCode.UNLOGIN;
    public static String chattingAccount = "";
    public static SessionTypeEnum chattingType = SessionTypeEnum.None;
    /** Every message of every session, oldest first. */
    public static final List<IMMessage> messages = Collections.synchronizedList(new ArrayList<>());
    public static final Map<String, LocalRecent> recents = Collections.synchronizedMap(new LinkedHashMap<>());
    private static final Map<String, List<Observer<?>>> observers = new HashMap<>();
    private static Handler main;

    private LocalIm() {
    }

    public static void post(Runnable r) {
        if (main == null) main = new Handler(Looper.getMainLooper());
        main.post(r);
    }

    public static synchronized void observe(String event, Observer<?> observer, boolean register) {
        List<Observer<?>> list = observers.get(event);
        if (list == null) observers.put(event, list = new ArrayList<>());
        list.remove(observer);
        if (register) list.add(observer);
    }

    @SuppressWarnings("unchecked")
    public static void notify(String event, Object value) {
        List<Observer<?>> list;
        synchronized (LocalIm.class) {
            list = observers.containsKey(event) ? new ArrayList<>(observers.get(event)) : Collections.emptyList();
        }
        if (list.isEmpty()) return;
        post(() -> {
            for (Observer<?> o : list) ((Observer<Object>) o).onEvent(value);
        });
    }

    public static String key(String sessionId, SessionTypeEnum type) {
        return type + "/" + sessionId;
    }

    /** Keeps a message and brings its session to the top of the recent contacts. */
    public static void keep(IMMessage message, boolean unread) {
        messages.remove(message);
        messages.add(message);
        if (message.getSessionType() == SessionTypeEnum.ChatRoom) return;
        String k = key(message.getSessionId(), message.getSessionType());
        LocalRecent recent = recents.remove(k);
        if (recent == null) recent = new LocalRecent(message.getSessionId(), message.getSessionType());
        recent.last = message;
        if (unread && !(message.getSessionId().equals(chattingAccount) && message.getSessionType() == chattingType)) {
            recent.unread++;
        }
        recents.put(k, recent);
        List<RecentContact> changed = new ArrayList<>();
        changed.add(recent);
        notify("recentContact", changed);
    }

    public static List<IMMessage> session(String sessionId, SessionTypeEnum type) {
        List<IMMessage> out = new ArrayList<>();
        synchronized (messages) {
            for (IMMessage m : messages) {
                if (m.getSessionType() == type && m.getSessionId().equals(sessionId)) out.add(m);
            }
        }
        return out;
    }
}
