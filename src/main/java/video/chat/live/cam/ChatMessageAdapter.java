/*
 * Feeds a RecyclerView from a list of chat messages and picks one of two row layouts by whether
 * each message is the user's own. getItemViewType maps a message to a type code,
 * onCreateViewHolder inflates the layout for that code, and onBindViewHolder fills the row and
 * switches between text and picture. The list is shared with the caller: add appends to it and
 * notifies only the new position.
 */
package video.chat.live.cam;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * The user's messages and hers in two row layouts; an image message shows a picture instead of
 * text.
 */
public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.MessageViewHolder> {
    /**
     * Type codes returned by getItemViewType and read back in onCreateViewHolder; they only need
     * to differ.
     */
    private static final int MY_MESSAGE = 0;
    private static final int OTHER_MESSAGE = 1;

    private Context context;
    /**
     * Held by reference as given; changes made to it elsewhere show only once the adapter is
     * notified.
     */
    private List<ChatMessage> messages;

    public ChatMessageAdapter(Context context, List<ChatMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    /**
     * Appends at the end and notifies that one index: with three messages already held, the new
     * one lands at position 3.
     */
    public void add(ChatMessage message) {
        messages.add(message);
        notifyItemInserted(messages.size() - 1);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        return messages.get(position).isMine() ? MY_MESSAGE : OTHER_MESSAGE;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView attaches the row itself; parent is passed
        // so the layout's params apply.
        int layout = viewType == MY_MESSAGE ? R.layout.item_mine_message : R.layout.item_other_message;
        return new MessageViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        ChatMessage message = messages.get(position);

        // Text is set even for an image message, whose text view is then hidden; rows are reused,
        // so both visibilities must be set on every bind.
        holder.text.setText(message.getContent());
        holder.text.setVisibility(message.isImage() ? View.GONE : View.VISIBLE);
        holder.image.setVisibility(message.isImage() ? View.VISIBLE : View.GONE);
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        ImageView image;

        MessageViewHolder(View itemView) {
            super(itemView);
            // Both row layouts need views with these ids, since one holder class serves both
            // types.
            text = itemView.findViewById(R.id.text);
            image = itemView.findViewById(R.id.image);
        }
    }
}
