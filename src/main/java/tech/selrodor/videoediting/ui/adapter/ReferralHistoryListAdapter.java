/*
 * Shows referral history rows in a RecyclerView, each one a ListItemRanked of type 9. Creating a
 * holder inflates the wallet-history data-binding layout and captures the parent's context.
 * Binding first passes the item to the data binding, then chooses between a round profile picture
 * loaded by Glide and a colored initials badge. The ItemListener passed in is stored, but it
 * declares no methods, so nothing is ever called on it.
 */
package tech.selrodor.videoediting.ui.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.databinding2.ListItemWalletHistoryBinding;

import java.util.ArrayList;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.ui.model.ListItemRanked;
import tech.selrodor.videoediting.ui.model.ListItemType;
import tech.selrodor.videoediting.utils.ColorUtils;
import tech.selrodor.videoediting.utils.StringUtils;

public class ReferralHistoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<ListItemType> items;
    private ItemListener listener;

    public ReferralHistoryListAdapter(ArrayList<ListItemType> items, ItemListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * Declares no callbacks; the adapter only keeps the reference.
     */
    public interface ItemListener {

    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for a null list, a code onCreateViewHolder does not accept, but the count is
        // then 0, so no row is requested.
        return items != null ? items.get(position).getType() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Rows of any other type are left unbound. A type-9 item must be a ListItemRanked and its
        // holder a WalletTransactionItemHolder, or the casts throw.
        if (items.get(position).getType() == 9) {
            ListItemRanked itemRanked = (ListItemRanked) items.get(position);
            bindTransaction((WalletTransactionItemHolder) holder, itemRanked);
            bindProfileImage((WalletTransactionItemHolder) holder, itemRanked);
        }
    }

    /**
     * Falls back to initials only when there is no image URL but there is a name. Otherwise the
     * Glide branch runs with whatever URL is there, and both its placeholder and its error
     * drawable are the person icon.
     */
    private void bindProfileImage(WalletTransactionItemHolder holder, ListItemRanked leaderBoardItem) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_person)
                .error(R.drawable.ic_person)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);


        String name = leaderBoardItem.getName();

        // Without an image the initials of the name are shown instead
        if (StringUtils.isEmpty(leaderBoardItem.getImageUrl())
                && !StringUtils.isEmpty(name)) {
            holder.mProfileImage.setVisibility(View.GONE);
            holder.mProfilePicText.setVisibility(View.VISIBLE);

            // For example, "Maria Lopez" gives "ML" and "Maria" alone gives "M".
            String firstName = name.substring(0, 1);
            String[] split = name.split(" +");
            if (split.length > 1) {
                String lastName = split[1];
                firstName = firstName + lastName.substring(0, 1);
            }

            // Mixes a color that ColorUtils picks from the name over the badge's background
            // drawable with SRC_ATOP.
            holder.mProfilePicText.getBackground()
                    .setColorFilter(ColorUtils.getColorForName(context,leaderBoardItem.getName()), PorterDuff.Mode.SRC_ATOP);
            holder.mProfilePicText.setText(firstName);

        } else {
            // Both visibilities are reset because holders are recycled between rows.
            holder.mProfileImage.setVisibility(View.VISIBLE);
            holder.mProfilePicText.setVisibility(View.GONE);
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(leaderBoardItem.getImageUrl());
            requestBuilder.apply(options);
            requestBuilder.into(holder.mProfileImage);
        }
    }

    private void bindTransaction(WalletTransactionItemHolder walletTransactionItemHolder, ListItemRanked referralTransaction) {
        walletTransactionItemHolder.bind(referralTransaction);
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        // bindProfileImage depends on this context, so binding works only after a holder has been
        // created.
        context = parent.getContext();
        switch (viewType) {
            case 9:
                ListItemWalletHistoryBinding binding = ListItemWalletHistoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                viewHolder = new WalletTransactionItemHolder(binding);
                break;
            default:
                // Any type other than 9 crashes layout.
                throw new RuntimeException("View Type Not Supported");
        }

        return viewHolder;
    }

    /**
     * ButterKnife fills mProfileImage and mProfilePicText; the data binding in bind drives the
     * other views.
     */
    class WalletTransactionItemHolder extends RecyclerView.ViewHolder {

        ImageView mProfileImage;
        TextView mProfilePicText;

        private ListItemWalletHistoryBinding binding;

        WalletTransactionItemHolder(ListItemWalletHistoryBinding binding) {
            super(binding.getRoot());
            ButterKnife.bind(this, binding.getRoot());
            this.binding = binding;
        }

        public void bind(ListItemRanked referralTransaction) {
            this.binding.setItem(referralTransaction);
            // Applies the item now rather than on the next frame, so a recycled row does not show
            // the previous item's data.
            this.binding.executePendingBindings();
        }
    }
}
