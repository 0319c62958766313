// Stands in for ChatKit (com.github.stfalcon:chatkit, not served by Maven Central): the members the app calls.
package com.stfalcon.chatkit.messages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.lang.reflect.Constructor;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Holds the messages newest first (position 0 is the newest, drawn at the bottom by MessagesList) with a date
 * header after the messages of each day, and binds each row through the holders registered in MessageHolders.
 */
public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_DATE_HEADER = 130;
    private static final int VIEW_TYPE_PLAIN_TEXT = 131;

    private final String senderId;
    private final MessageHolders holders;
    private final List<Item<MESSAGE>> items = new ArrayList<>();
    private DateFormatter.Formatter dateHeadersFormatter;
    private RecyclerView recyclerView;

    /** senderId is the owner's user id: messages whose author has it are drawn as outcoming. */
    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader) {
        // imageLoader is ignored here, so no row loads an avatar or image; ChatKit keeps it and
        // hands it to its holders for that.
        this.senderId = senderId;
        this.holders = holders;
    }

    public void setDateHeadersFormatter(DateFormatter.Formatter formatter) {
        dateHeadersFormatter = formatter;
    }

    /** Adds the newest message; a new day first gets its date header. */
    public void addToStart(MESSAGE message, boolean scroll) {
        boolean newDay = items.isEmpty() || items.get(0).message == null
                || !sameDay(items.get(0).message.getCreatedAt(), message.getCreatedAt());
        if (newDay) items.add(0, new Item<>(null, message.getCreatedAt()));
        items.add(0, new Item<>(message, null));
        notifyItemRangeInserted(0, newDay ? 2 : 1);
        if (scroll && recyclerView != null) recyclerView.scrollToPosition(0);
    }

    /** Adds older messages after those listed; reverse turns a list given oldest first into newest first. */
    public void addToEnd(List<MESSAGE> messages, boolean reverse) {
        if (messages.isEmpty()) return;
        List<MESSAGE> list = new ArrayList<>(messages);
        if (reverse) Collections.reverse(list);
        int last = items.size() - 1;
        if (last >= 0 && items.get(last).message == null && sameDay(items.get(last).date, list.get(0).getCreatedAt())) {
            items.remove(last);
            notifyItemRemoved(last);
        }
        int oldSize = items.size();
        for (int i = 0; i < list.size(); i++) {
            MESSAGE message = list.get(i);
            items.add(new Item<>(message, null));
            if (i == list.size() - 1 || !sameDay(message.getCreatedAt(), list.get(i + 1).getCreatedAt())) {
                items.add(new Item<>(null, message.getCreatedAt()));
            }
        }
        notifyItemRangeInserted(oldSize, items.size() - oldSize);
    }

    /** Replaces the listed message that has the same id; false when none has it. */
    public boolean update(MESSAGE message) {
        int index = indexOf(message.getId());
        if (index < 0) return false;
        items.set(index, new Item<>(message, null));
        notifyItemChanged(index);
        return true;
    }

    /** Removes the message with the same id, and its date header when no message of that day is left. */
    public void delete(MESSAGE message) {
        int index = indexOf(message.getId());
        if (index < 0) return;
        items.remove(index);
        notifyItemRemoved(index);
        if (index < items.size() && items.get(index).message == null && (index == 0 || items.get(index - 1).message == null)) {
            items.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    private int indexOf(String id) {
        for (int i = 0; i < items.size(); i++) {
            MESSAGE message = items.get(i).message;
            if (message != null && message.getId().equals(id)) return i;
        }
        return -1;
    }

    private static boolean sameDay(Date first, Date second) {
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The content type of the message, positive for the owner's messages and negative for the others'. */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public int getItemViewType(int position) {
        MESSAGE message = items.get(position).message;
        if (message == null) return VIEW_TYPE_DATE_HEADER;
        boolean outcoming = message.getUser() != null && senderId != null && senderId.equals(message.getUser().getId());
        for (MessageHolders.ContentType contentType : holders.contentTypes) {
            if (((MessageHolders.ContentChecker) contentType.checker).hasContentFor(message, contentType.type)) {
                return outcoming ? contentType.type : -contentType.type;
            }
        }
        return VIEW_TYPE_PLAIN_TEXT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_DATE_HEADER) {
            // dateHeaderLayout has no default here, so setDateHeaderLayout must be called before
            // the first header row is created; ChatKit falls back to a header layout of its own.
            return new TextHolder(inflater.inflate(holders.dateHeaderLayout, parent, false));
        }
        if (viewType == VIEW_TYPE_PLAIN_TEXT) {
            // A message that no registered content type accepts becomes a bare TextView showing
            // its text; ChatKit draws such messages with its built-in text holders and bubble
            // layouts.
            return new TextHolder(new TextView(parent.getContext()));
        }
        for (MessageHolders.ContentType contentType : holders.contentTypes) {
            if (contentType.type == Math.abs(viewType)) {
                boolean outcoming = viewType > 0;
                View view = inflater.inflate(outcoming ? contentType.outcomingLayout : contentType.incomingLayout, parent, false);
                return newHolder(outcoming ? contentType.outcomingHolder : contentType.incomingHolder, view);
            }
        }
        throw new IllegalStateException("no holder for view type " + viewType);
    }

    private static RecyclerView.ViewHolder newHolder(Class<?> holderClass, View view) {
        try {
            try {
                Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (RecyclerView.ViewHolder) constructor.newInstance(view);
            } catch (NoSuchMethodException e) {
                Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class, Object.class);
                constructor.setAccessible(true);
                // Holders built through the two-argument constructor always get a null payload
                // here, as registerContentType takes none; ChatKit passes the payload given at
                // registration.
                return (RecyclerView.ViewHolder) constructor.newInstance(view, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + holderClass.getName(), e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Item<MESSAGE> item = items.get(position);
        if (holder instanceof TextHolder) {
            String text;
            if (item.message != null) text = item.message.getText();
            else if (dateHeadersFormatter != null) text = dateHeadersFormatter.format(item.date);
            else text = DateFormat.getDateInstance().format(item.date);
            ((TextHolder) holder).textView.setText(text);
        } else {
            ((MessageHolders.BaseMessageViewHolder<MESSAGE>) holder).onBind(item.message);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    /** A listed row: a message, or the date header of a day (message null). */
    private static final class Item<MESSAGE> {
        final MESSAGE message;
        final Date date;

        Item(MESSAGE message, Date date) {
            this.message = message;
            this.date = date;
        }
    }

    /** A date header, or a message no registered content type accepts, shown as plain text. */
    private static final class TextHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        TextHolder(View itemView) {
            super(itemView);
            textView = itemView instanceof TextView ? (TextView) itemView : findTextView(itemView);
        }

        private static TextView findTextView(View view) {
            if (view instanceof TextView) return (TextView) view;
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    TextView found = findTextView(group.getChildAt(i));
                    if (found != null) return found;
                }
            }
            return null;
        }
    }
}
