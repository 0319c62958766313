// Stands in for ChatKit (com.github.stfalcon:chatkit, not served by Maven Central): the members the app calls.
package com.stfalcon.chatkit.messages;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.models.IMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The holder classes and layouts of each content type. A message takes the first registered type whose checker
 * accepts it; the owner's messages use the type's outcoming holder, the others' its incoming holder.
 */
public class MessageHolders {
    final List<ContentType> contentTypes = new ArrayList<>();
    @LayoutRes int dateHeaderLayout;

    public <TYPE extends IMessage> MessageHolders registerContentType(
            byte type,
            Class<? extends BaseMessageViewHolder<TYPE>> incomingHolder, @LayoutRes int incomingLayout,
            Class<? extends BaseMessageViewHolder<TYPE>> outcomingHolder, @LayoutRes int outcomingLayout,
            ContentChecker<TYPE> contentChecker) {
        if (type == 0) throw new IllegalArgumentException("content type must not be 0");
        for (ContentType contentType : contentTypes) {
            if (contentType.type == type) throw new IllegalArgumentException("content type " + type + " is registered already");
        }
        contentTypes.add(new ContentType(type, incomingHolder, incomingLayout, outcomingHolder, outcomingLayout, contentChecker));
        return this;
    }

    public MessageHolders setDateHeaderLayout(@LayoutRes int layout) {
        dateHeaderLayout = layout;
        return this;
    }

    static final class ContentType {
        final byte type;
        final Class<? extends BaseMessageViewHolder<?>> incomingHolder;
        final int incomingLayout;
        final Class<? extends BaseMessageViewHolder<?>> outcomingHolder;
        final int outcomingLayout;
        final ContentChecker<?> checker;

        @SuppressWarnings("unchecked")
        ContentType(byte type, Class<?> incomingHolder, int incomingLayout, Class<?> outcomingHolder,
                    int outcomingLayout, ContentChecker<?> checker) {
            this.type = type;
            this.incomingHolder = (Class<? extends BaseMessageViewHolder<?>>) incomingHolder;
            this.incomingLayout = incomingLayout;
            this.outcomingHolder = (Class<? extends BaseMessageViewHolder<?>>) outcomingHolder;
            this.outcomingLayout = outcomingLayout;
            this.checker = checker;
        }
    }

    /** Tells whether a message is of the given content type. */
    public interface ContentChecker<MESSAGE extends IMessage> {
        boolean hasContentFor(MESSAGE message, byte type);
    }

    /** A row of the list; onBind shows one message in it. */
    public abstract static class BaseMessageViewHolder<MESSAGE extends IMessage> extends RecyclerView.ViewHolder {
        protected Object payload;

        public BaseMessageViewHolder(View itemView, Object payload) {
            super(itemView);
            this.payload = payload;
        }

        public abstract void onBind(MESSAGE message);
    }

    /** A row for the owner's own messages. */
    public abstract static class BaseOutcomingMessageViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {
        public BaseOutcomingMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
        }
    }
}
