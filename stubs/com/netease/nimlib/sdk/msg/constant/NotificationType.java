// Stand-in for the NetEase NIM SDK (IM): plain in-process replacement, no server, no network.
package com.netease.nimlib.sdk.msg.constant;

public enum NotificationType {
    undefined, InviteMember, KickMember, LeaveTeam, UpdateTeam, DismissTeam, ChatRoomMemberIn, ChatRoomMemberExit,
    ChatRoomRecall, ChatRoomClose, ChatRoomInfoUpdated
}
