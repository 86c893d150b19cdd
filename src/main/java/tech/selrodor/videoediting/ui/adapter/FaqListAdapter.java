/*
 * Shows FAQ entries whose question row toggles the answer open or closed. Each row is data-bound
 * to a ListItemFaq; tapping the question flips that item's expanded flag, applies the binding and
 * redraws the list.
 */
package tech.selrodor.videoediting.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.databinding2.ListItemFaqBinding;

import java.util.ArrayList;

import tech.selrodor.videoediting.ui.model.ListItemFaq;
import tech.selrodor.videoediting.ui.model.ListItemType;

public class FaqListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ListItemType> items;

    public FaqListAdapter(ArrayList<ListItemType> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is reported but does not choose a layout, since every row is created as a
        // FaqHolder.
        return this.items == null ? 0 : items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every row is cast to ListItemFaq, so the list must hold only FAQ items.
        ListItemFaq faqItem = (ListItemFaq) items.get(position);
        FaqHolder faqHolder = (FaqHolder) holder;
        faqHolder.bind(faqItem);
    }

    @NonNull
    @Override
    public FaqHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater
                .from(viewGroup.getContext());
        ListItemFaqBinding listItemFaqBinding = ListItemFaqBinding.inflate(inflater, viewGroup, false);
        return new FaqHolder(listItemFaqBinding);
    }

    public void setDataSet(ArrayList<ListItemType> items) {
        this.items = items;
    }

    class FaqHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        TextView mQuestionText;

        TextView mAnswerText;

        private ListItemFaqBinding binding;

        FaqHolder(ListItemFaqBinding binding) {
            super(binding.getRoot());
            ButterKnife.bind(this, binding.getRoot());
            this.binding = binding;
            // Only the question view gets the click listener, so taps on the answer do nothing.
            mQuestionText.setOnClickListener(this);
        }

        public void bind(ListItemFaq faqItem) {
            this.binding.setFaqItem(faqItem);
            this.binding.executePendingBindings();

        }

        @Override
        public void onClick(View v) {
            // Reads the item from the binding rather than by position, so it toggles the item this
            // holder last bound.
            binding.getFaqItem().setExpanded(!binding.getFaqItem().isExpanded());
            binding.executePendingBindings();
            // Refreshes every row, not just this one, so all holders rebind from the current
            // items.
            notifyDataSetChanged();
        }
    }
}
