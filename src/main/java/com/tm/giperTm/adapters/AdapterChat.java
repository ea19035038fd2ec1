/*
 * Displays chat Message objects in a RecyclerView and picks one of two bubble layouts for each
 * message. getItemViewType maps isFromMe to one of two type codes, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills in the text and a time string chosen by the app
 * language. insertItem and insertItemToPosition add messages and report the exact inserted index,
 * while setItems replaces the whole list without any notification.
 */
package com.tm.giperTm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tm.giperTm.R;
import com.tm.giperTm.models.Message;
import com.tm.giperTm.utils.LocaleHelper;

import java.util.ArrayList;
import java.util.List;

public class AdapterChat extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes; they only need to differ from each other.
     */
    private final int CHAT_ME = 100;
    private final int CHAT_YOU = 200;

    /**
     * Starts empty, so getItemCount is 0 until items are added or setItems is called.
     */
    private List<Message> items = new ArrayList<>();
    private Context ctx;

    public AdapterChat(Context context) {
        ctx = context;
    }

    /**
     * One holder class serves both layouts, so both must define text_content and text_time.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView text_content;
        TextView text_time;
        View lyt_parent;

        ItemViewHolder(View v) {
            super(v);
            text_content = (TextView) v.findViewById(R.id.text_content);
            text_time = (TextView) v.findViewById(R.id.text_time);
            lyt_parent = (View) v.findViewById(R.id.lyt_parent);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;

        if(viewType == CHAT_ME) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_me, parent, false);
            vh = new ItemViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_you, parent, false);
            vh = new ItemViewHolder(v);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            final Message msg = items.get(position);
            ItemViewHolder viewHolder = (ItemViewHolder) holder;

            viewHolder.text_content.setText(msg.getContent());

            // A "tk" language, compared ignoring case, shows getDate; any other language shows
            // getDateRu.
            if (LocaleHelper.getLanguage(ctx).equalsIgnoreCase("tk")) {
                viewHolder.text_time.setText(msg.getDate());
            } else {
                viewHolder.text_time.setText(msg.getDateRu());
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).isFromMe() ? CHAT_ME : CHAT_YOU;
    }

    public void insertItem(Message item) {
        items.add(item);
        // After the add, getItemCount() - 1 is the new item's index: 5 items become 6 and index 5
        // is reported.
        notifyItemInserted(getItemCount() - 1);
    }

    public void insertItemToPosition(int pos, Message item) {
        items.add(pos, item);
        notifyItemInserted(pos);
    }

    /**
     * Keeps the caller's list by reference and sends no change notification; later insert calls
     * modify that same list.
     */
    public void setItems(List<Message> items) {
        this.items = items;
    }
}
