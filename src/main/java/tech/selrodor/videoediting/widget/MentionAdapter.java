/*
 * Supplies the rows for a mention suggestion drop-down, backed by a list of User objects. getView
 * and getDropDownView both inflate or reuse row_mention_people and cache its three child views in
 * a ViewHolder kept as the row tag. A drop-down row shows the username plus an avatar, while a
 * collapsed row shows only the display name. loadAvatar shows either a tinted initials badge or a
 * circle-cropped Glide image, never both.
 */
package tech.selrodor.videoediting.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.Objects;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.response.User;
import tech.selrodor.videoediting.utils.ColorUtils;
import tech.selrodor.videoediting.utils.StringUtils;

public class MentionAdapter extends ArrayAdapter<User> {

    public MentionAdapter(@NonNull Context context, @NonNull List<User> objects) {
        super(context, 0, objects);
    }

    /**
     * Passes straight through to ArrayAdapter; the override only adds the nullable annotation on
     * the parameter.
     */
    @Override
    public int getPosition(@Nullable User item) {
        return super.getPosition(item);

    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view;
        ViewHolder holder;

        // A recycled view is reused only when its tag holds a ViewHolder; any other view is
        // dropped and a new row inflated, so the cast below cannot fail.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            // Create inflated layout
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_mention_people, parent, false);

            // Set up the ViewHolder pattern
            holder = new ViewHolder(view);
            // Keeping the holder as the tag lets later calls skip the findViewById lookups.
            view.setTag(holder);
        } else {
            // Recycled view and ViewHolder are fine
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // A row for a null item is returned without being filled in.
        if (getItem(position) != null) {
            // Update the view with user info
            holder.nameText.setText(Objects.requireNonNull(getItem(position)).getUsername());
            // The initials come from the display name, while the row text above shows the
            // username.
            loadAvatar(holder.avatarImage, holder.initialsText, getItem(position).getProfileImage(), getItem(position).getName());
        }
        return view;
    }

    @Override
    @Nullable
    public User getItem(int position) {
        return super.getItem(position);
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view;
        ViewHolder holder;

        // Same recycling rule as in getDropDownView.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            // Create inflated layout
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_mention_people, parent, false);

            // Set up the ViewHolder pattern
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            // Recycled view and ViewHolder are fine
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // Update the view with user info
        holder.nameText.setText(getItem(position).getName());

        return view;
    }

    /**
     * The initials badge is used only when profile_image is empty and name is not. In every other
     * case, including an empty name, the image view is shown and Glide loads profile_image.
     */
    private void loadAvatar(ImageView person_pic, TextView txt_name_letter, String profile_image, String name) {

        // Both placeholder and error show ic_person; RESOURCE stores the decoded, cropped image in
        // the disk cache.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_person)
                .error(R.drawable.ic_person)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        String nameInitials;

        if (StringUtils.isEmpty(profile_image) && !StringUtils.isEmpty(name)) {
            person_pic.setVisibility(View.GONE);
            txt_name_letter.setVisibility(View.VISIBLE);
            // Example: "Ana  Maria Lopez" splits on runs of spaces into three parts, which gives
            // "AM". A one-word name such as "Ana" gives just "A".
            String firstLetterName = name.substring(0, 1);
            String[] subJoin = name.split(" +");
            if (subJoin.length > 1) {
                String firstLetterSurname = subJoin[1].substring(0, 1);
                nameInitials = firstLetterName + firstLetterSurname;
            } else
                nameInitials = firstLetterName;

            // The badge background is tinted with a colour ColorUtils derives from the name;
            // SRC_ATOP recolours the background's own pixels and keeps its shape.
            @ColorInt int color = ColorUtils.getColorForName(getContext(), name);

            txt_name_letter.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            txt_name_letter.setText(nameInitials);
        } else {
            person_pic.setVisibility(View.VISIBLE);
            txt_name_letter.setVisibility(View.GONE);
            Glide.with(getContext())
                    .load(profile_image)
                    .apply(options)
                    .into(person_pic);
        }

    }

    /**
     * Holds the row's child views: textView for the text, img_user for the avatar image and
     * txt_name_letter for the initials badge.
     */
    static class ViewHolder {
        ImageView avatarImage;
        TextView initialsText;
        TextView nameText;

        ViewHolder(View rootView) {
            bindViews(rootView);
        }

        private void bindViews(View view) {
            nameText = view.findViewById(R.id.textView);
            avatarImage = view.findViewById(R.id.img_user);
            initialsText = view.findViewById(R.id.txt_name_letter);
        }
    }

}
