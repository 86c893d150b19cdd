/*
 * Shows users in a list, each row with the user's name and either a profile picture or a coloured
 * initials badge. The name is set as spannable text so that, when a filter has been set, the first
 * case-insensitive match of the filter text is coloured with the default colour. Rows whose user
 * is missing or has an empty name are left as the recycled view last showed them.
 */
package tech.selrodor.videoediting.ui.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.model.ProfileUser;

import java.util.Locale;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.response.User;
import tech.selrodor.videoediting.utils.ColorUtils;
import tech.selrodor.videoediting.utils.StringUtils;

public class UserListAdapter extends ItemListAdapter<ProfileUser, UserListAdapter.UserViewHolder> {

    private final Context context;
    private String filterText;
    /**
     * One span instance, created once from the default colour, is reused for every highlight.
     */
    private final ForegroundColorSpan highlightSpan;

    public UserListAdapter(Context context) {
        this.context = context;

        int color = ContextCompat.getColor(context, R.color.default_color);
        this.highlightSpan = new ForegroundColorSpan(color);
    }

    public void setFilter(String text) {
        // An empty or null text is ignored, so the previous filter stays active; the filter is
        // lowercased to match the lowercased name in highlightMatch.
        if(!StringUtils.isEmpty(text)) {
            this.filterText = text.toLowerCase(Locale.US);
        }
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_user, viewGroup, false);
        return new UserViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        ProfileUser item = getItem(position);

        User user = item.getUser();
        if(user != null && !TextUtils.isEmpty(user.getName())) {

            // apply text
            holder.nameView.setText(user.getName(), TextView.BufferType.SPANNABLE);

            // highlight text if filter available
            highlightMatch(holder.nameView.getText());

            holder.pictureView.setVisibility(View.VISIBLE);

            String profileUrl = user.getProfileImage();
            String userName = user.getName();

            RequestOptions requestOptions = new RequestOptions().
                    placeholder(R.drawable.ic_person)
                    .error(R.drawable.ic_person)
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

            // With no picture URL the badge replaces the picture; the name is already known to be
            // non-empty here.
            if (StringUtils.isEmpty(profileUrl) && !StringUtils.isEmpty(userName)) {
                holder.pictureView.setVisibility(View.GONE);
                holder.letterView.setVisibility(View.VISIBLE);

                String firstLetter = userName.substring(0, 1);

                // Splits on runs of spaces: "ab  cd" gives ab and cd, so the initials are "ac"; a
                // single word gives just its first letter.
                String nameChunk[] = userName.split(" +");
                String initials = nameChunk.length > 1 ? firstLetter + nameChunk[1].substring(0, 1) : firstLetter;
                Drawable beamDrawable = holder.letterView.getBackground();
                // The badge background is tinted with a colour chosen from the name by ColorUtils.
                beamDrawable.setColorFilter(ColorUtils.getColorForName(context, userName), PorterDuff.Mode.SRC_ATOP);
                holder.letterView.setText(initials);
            } else {
                holder.pictureView.setVisibility(View.VISIBLE);
                holder.letterView.setVisibility(View.GONE);

                RequestBuilder<Drawable> profileBuilder = Glide
                        .with(context)
                        .load(profileUrl);
                // Otherwise Glide loads the URL with a cross-fade into a circle-cropped view,
                // showing the person icon while loading or on failure.
                profileBuilder.transition(DrawableTransitionOptions.withCrossFade());

                profileBuilder.apply(requestOptions);
                profileBuilder.into(holder.pictureView);
            }
        }
    }

    private void highlightMatch(CharSequence alreadyText) {
        if(!TextUtils.isEmpty(this.filterText)) {
            // Only the first match is marked: filter "ann" in "Joanne" is found at index 2, so the
            // span covers positions 2 up to 5.
            int index = alreadyText.toString().toLowerCase(Locale.US).indexOf(this.filterText);
            if(index != -1) {
                Spannable spannable = (Spannable) alreadyText;
                spannable.setSpan(this.highlightSpan, index, index + this.filterText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    static class UserViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        ImageView pictureView;
        TextView letterView;

        UserViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.user_full_name);
            pictureView = itemView.findViewById(R.id.user_picture);
            letterView = itemView.findViewById(R.id.txt_name_letter);
        }
    }
}
