/*
 * Notification rows come from a ListItemType list the caller owns; items of type 10 are cast to
 * ListItemNotification and bound through NotificationItemBinding. Every view type inflates the
 * same notification layout, so only binding decides whether a row gets content. Each holder
 * remembers the item it last bound, and its click handler wraps that item in a NotificationEvent
 * posted on the shared EventBus field that NotificationItemAdapterInjector assigns.
 */
package tech.selrodor.videoediting.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.databinding2.NotificationItemBinding;

import java.util.ArrayList;

import app.event.EventBus;
import app.event.model.NotificationEvent;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.ui.model.ListItemNotification;
import tech.selrodor.videoediting.ui.model.ListItemType;

/**
 * Shows notification rows and reports taps by posting a NotificationEvent on the injected
 * EventBus.
 */
public class NotificationItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared by all holders and package-private so NotificationItemAdapterInjector.injectListener
     * can assign it; clicks use it without a null check, so it must be set before any row is
     * tapped.
     */
    EventBus listener;
    private ArrayList<ListItemType> items;

    public NotificationItemAdapter(Context context, ArrayList<ListItemType> items) {
        this.items = items;
        // Member injection runs inside the constructor; listener has no other setter in this
        // class, so this is where it has to receive its EventBus.
        VideoEditApp.getInstance().getConfig().inject(this);
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (items != null) {
            return items.get(position).getType();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only type 10 items are bound, and the instanceof check skips binding when the holder is
        // not a NotificationItemViewHolder.
        switch (items.get(position).getType()) {
            case 10:
                ListItemNotification notificationItem = ((ListItemNotification) items.get(position));
                if (holder instanceof NotificationItemViewHolder) {
                    ((NotificationItemViewHolder) holder).bind(notificationItem);
                }
                break;
            default:
                //Do nothing
        }
    }

    @Override
    public NotificationItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

                // viewType is not consulted: every row gets a NotificationItemBinding holder,
                // whatever type its item reports.
                NotificationItemBinding notifBinding = NotificationItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new NotificationItemViewHolder(notifBinding);

    }

    public class NotificationItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        NotificationItemBinding binding;
        ListItemNotification item;

        NotificationItemViewHolder(NotificationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            ButterKnife.bind(this, binding.getRoot());
            // The container and the optional button share this holder as click listener; onClick
            // tells them apart by view id.
            binding.root.setOnClickListener(this);
            // A null button is simply left without a listener.
            if(binding.button != null)
                binding.button.setOnClickListener(this);
        }

        public void bind(ListItemNotification item) {
            // Kept so onClick can report the notification this row last showed without looking up
            // its adapter position.
            this.item = item;
            binding.setNotificationItem(item);
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View v) {
            // A tap on notification_container or on btn_cta posts the same NotificationEvent for
            // the stored item; any other id is ignored.
            switch (v.getId()) {
                case R.id.notification_container:
                    listener.post(new NotificationEvent(item));
                    break;
                case R.id.btn_cta:
                    listener.post(new NotificationEvent(item));
            }
        }
    }
}
