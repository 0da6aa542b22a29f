/*
 * Renders a room's chat feed in a RecyclerView, turning each RelayMsg in the list into one row
 * whose TextView is filled according to the message type. getItemViewType passes the type through
 * to onCreateViewHolder, and onBindViewHolder then builds styled text: a welcome line, a follow
 * line, a sender-prefixed text line, or HTML for any other type. Names in the first three kinds
 * are clickable and hand the user id to the listener set by setOnMyClickListener. The list is kept
 * by reference, so callers that change it must notify the adapter themselves.
 */
package com.valvavia.sly.android.adapter.room;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.bean.room.RelayMsg;

import app.listener.OnUserClickListener;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class RelayRoomMsgAdapter extends RecyclerView.Adapter<RelayRoomMsgViewHolder> {
    /**
     * Read when a name is tapped, not when the row is bound, so a listener set after binding still
     * receives clicks; while it is null, taps do nothing.
     */
    private OnUserClickListener clickListener; //默认事件监听

    @NotNull
    private final List<RelayMsg> msgList; //消息集合

    @NotNull
    private Activity context; //上下文

    @NotNull
    public final Activity getContext() {
        return this.context;
    }

    public final void setContext(@NotNull Activity context) {
        this.context = context;
    }

    @NotNull
    public final List<RelayMsg> getMsgList() {
        return this.msgList;
    }

    @Override
    @NotNull
    public LeftViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        LeftViewHolder holder;
        View view;
        if (viewType == 100) {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.relay_room_msg_left_item,
                    parent,
                    false
            );
            holder = new LeftViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.relay_room_msg_left_item,
                    parent,
                    false
            );
            holder = new LeftViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NotNull RelayRoomMsgViewHolder holder, int position) {
        RelayMsg msg = msgList.get(position);
        if (holder instanceof LeftViewHolder) {
            ((LeftViewHolder) holder).getMsgTextView().setText("");
            switch (msg.getType()) {
                //欢迎消息
                case 1:
                    // A welcome needs a name; for example, type 1 with name "A" renders "欢迎 A
                    // 进入房间" with only "A" clickable.
                    if (TextUtils.isEmpty(msg.getMsgBody().getUserName())) {
                        return;
                    }

                    // SpanUtils applies setClickSpan to the segment appended just before it,
                    // colouring that segment white_40 with no underline.
                    SpanUtils.with(((LeftViewHolder) holder).getMsgTextView())
                            .append("欢迎 ")
                            .append(msg.getMsgBody().getUserName())
                            .setClickSpan(context.getResources().getColor(R.color.white_40), false, v -> {
                                // Ids of zero or below count as no user, so the tap is ignored.
                                if (clickListener != null && msg.getMsgBody().getUserId() > 0) {
                                    clickListener.onUserClick(msg.getMsgBody().getUserId());
                                }
                            })
                            .append(" 进入房间")
                            .create();
                    break;
                //跟随进入消息
                case 2:
                    // Both names are required, and each gets its own click span: userId for the
                    // first name, userIdB for the second.
                    if (TextUtils.isEmpty(msg.getMsgBody().getUserName()) || TextUtils.isEmpty(msg.getMsgBody().getUserNameB())) {
                        return;
                    }
                    SpanUtils.with(((LeftViewHolder) holder).getMsgTextView())
                            .append(msg.getMsgBody().getUserName())
                            .setClickSpan(context.getResources().getColor(R.color.white_40), false, v -> {
                                if (clickListener != null && msg.getMsgBody().getUserId() > 0) {
                                    clickListener.onUserClick(msg.getMsgBody().getUserId());
                                }
                            })
                            .append(" 悄悄跟随 ")
                            .append(msg.getMsgBody().getUserNameB())
                            .setClickSpan(context.getResources().getColor(R.color.white_40), false, v -> {
                                if (clickListener != null && msg.getMsgBody().getUserIdB() > 0) {
                                    clickListener.onUserClick(msg.getMsgBody().getUserIdB());
                                }
                            })
                            .append(" 进入房间")
                            .create();
                    break;
                //文本消息
                case 0:
                    // The sender name plus a full-width colon is the clickable prefix; the content
                    // follows as plain text.
                    if (TextUtils.isEmpty(msg.getMsgBody().getUserName()) || TextUtils.isEmpty(msg.getMsgBody().getContent())) {
                        return;
                    }
                    SpanUtils.with(((LeftViewHolder) holder).getMsgTextView())
                            .append(msg.getMsgBody().getUserName() + "：")
                            .setClickSpan(context.getResources().getColor(R.color.white_40), false, v -> {
                                if (clickListener != null && msg.getMsgBody().getUserId() > 0) {
                                    clickListener.onUserClick(msg.getMsgBody().getUserId());
                                }
                            })
                            .append(msg.getMsgBody().getContent())
                            .create();
                    break;
                //富文本消息
                default:
                    // Any type other than 0, 1 or 2 is rendered as HTML; an empty body content
                    // leaves the row blank.
                    if (TextUtils.isEmpty(msg.getMsgBody().getContent())) {
                        return;
                    }
                    // From API 24 the flagged overload is used with compact mode, which separates
                    // block elements with single line breaks; older versions use the one-argument
                    // form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        ((LeftViewHolder) holder).getMsgTextView().setText(Html.fromHtml(msg.getContent(), Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        ((LeftViewHolder) holder).getMsgTextView().setText(Html.fromHtml(msg.getContent()));
                    }
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return msgList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The raw message type doubles as the view type that onCreateViewHolder receives.
        return msgList.get(position).getType();
    }

    public final void setOnMyClickListener(@NotNull OnUserClickListener onClickListener) {
        clickListener = onClickListener;
    }

    public RelayRoomMsgAdapter(@NotNull List<RelayMsg> msgList, @NotNull Activity context) {
        this.msgList = msgList;
        this.context = context;
    }
}
