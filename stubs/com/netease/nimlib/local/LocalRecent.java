// Stand-in for the NetEase NIM SDK (IM): the in-process store behind the services (no server, no network).
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Map;

public class LocalRecent implements RecentContact {
    private final String contactId;
    private final SessionTypeEnum sessionType;
    IMMessage last;
    private long time;
    int unread;
    private long tag;
    private Map<String, Object> extension;

    public LocalRecent(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    @Override public String getContactId() { return contactId; }

    @Override public String getFromAccount() { return last == null ? null : last.getFromAccount(); }

    @Override public String getFromNick() { return last == null ? null : last.getFromNick(); }

    @Override public SessionTypeEnum getSessionType() { return sessionType; }

    @Override public String getRecentMessageId() { return last == null ? null : last.getUuid(); }

    @Override public MsgTypeEnum getMsgType() { return last == null ? MsgTypeEnum.undef : last.getMsgType(); }

    @Override public MsgStatusEnum getMsgStatus() { return last == null ? MsgStatusEnum.success : last.getStatus(); }

    @Override public void setMsgStatus(MsgStatusEnum status) { if (last != null) last.setStatus(status); }

    @Override public int getUnreadCount() { return unread; }

    @Override public String getContent() { return last == null ? "" : last.getContent(); }

    @Override public long getTime() { return last == null ? time : last.getTime(); }

    @Override public MsgAttachment getAttachment() { return last == null ? null : last.getAttachment(); }

    public void setTime(long time) { this.time = time; }

    public void setUnread(int unread) { this.unread = unread; }

    @Override public long getTag() { return tag; }

    @Override public void setTag(long tag) { this.tag = tag; }

    @Override public Map<String, Object> getExtension() { return extension; }

    @Override public void setExtension(Map<String, Object> extension) { this.extension = extension; }
}
