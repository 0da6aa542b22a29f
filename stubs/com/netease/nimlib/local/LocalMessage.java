// Stand-in for the NetEase NIM SDK (IM): the message model of the in-process replacement.
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;
import java.util.UUID;

public class LocalMessage implements ChatRoomMessage {
    private final String uuid = UUID.randomUUID().toString().replace("-", "");
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final MsgTypeEnum msgType;
    public long time = System.currentTimeMillis();
    private String fromAccount = LocalIm.account;
    private MsgStatusEnum status = MsgStatusEnum.sending;
    private MsgDirectionEnum direct = MsgDirectionEnum.Out;
    private String content;
    private MsgAttachment attachment;
    private AttachStatusEnum attachStatus = AttachStatusEnum.def;
    private CustomMessageConfig config;
    private Map<String, Object> remoteExtension;
    private Map<String, Object> localExtension;
    private String pushContent;

    public LocalMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
    }

    @Override public String getUuid() { return uuid; }

    @Override public boolean isTheSame(IMMessage message) { return message != null && uuid.equals(message.getUuid()); }

    @Override public String getSessionId() { return sessionId; }

    @Override public SessionTypeEnum getSessionType() { return sessionType; }

    @Override public String getFromNick() { return fromAccount; }

    @Override public String getFromAccount() { return fromAccount; }

    @Override public void setFromAccount(String account) { this.fromAccount = account; }

    @Override public MsgTypeEnum getMsgType() { return msgType; }

    @Override public MsgStatusEnum getStatus() { return status; }

    @Override public void setStatus(MsgStatusEnum status) { this.status = status; }

    @Override public MsgDirectionEnum getDirect() { return direct; }

    @Override public void setDirect(MsgDirectionEnum direct) { this.direct = direct; }

    @Override public String getContent() { return content; }

    @Override public void setContent(String content) { this.content = content; }

    @Override public long getTime() { return time; }

    @Override public MsgAttachment getAttachment() { return attachment; }

    @Override public void setAttachment(MsgAttachment attachment) { this.attachment = attachment; }

    @Override public String getAttachStr() { return attachment == null ? null : attachment.toJson(false); }

    @Override public AttachStatusEnum getAttachStatus() { return attachStatus; }

    @Override public void setAttachStatus(AttachStatusEnum status) { this.attachStatus = status; }

    @Override public CustomMessageConfig getConfig() { return config; }

    @Override public void setConfig(CustomMessageConfig config) { this.config = config; }

    private int subtype;

    @Override public int getSubtype() { return subtype; }

    @Override public void setSubtype(int subtype) { this.subtype = subtype; }

    @Override public Map<String, Object> getRemoteExtension() { return remoteExtension; }

    @Override public void setRemoteExtension(Map<String, Object> remoteExtension) { this.remoteExtension = remoteExtension; }

    @Override public Map<String, Object> getLocalExtension() { return localExtension; }

    @Override public void setLocalExtension(Map<String, Object> localExtension) { this.localExtension = localExtension; }

    @Override public String getPushContent() { return pushContent; }

    @Override public void setPushContent(String pushContent) { this.pushContent = pushContent; }
}
