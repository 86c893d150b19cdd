/*
 * Lists eligibility conditions as rich text, one string per row, rendering each string as HTML
 * with clickable links. The list is fixed at construction, and every row uses the same layout and
 * holder.
 */
package tech.selrodor.videoediting.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.utils.StringUtils;

public class CrEligiblityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Must not be null, because getItemCount reads its size directly.
     */
    private ArrayList<String> items;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CrEligibilityHolder) {
            CrEligibilityHolder crEligibilityHolder = (CrEligibilityHolder) holder;
            String conditionItem = items.get(position);
            // A null or empty string clears the text, so a recycled row never shows a previous
            // condition.
            if (StringUtils.isNotEmpty(conditionItem)) {
                // Links inside the HTML respond to taps only when LinkMovementMethod is installed
                // on the TextView.
                crEligibilityHolder
                        .mEligibilityText
                        .setLinksClickable(true);
                crEligibilityHolder
                        .mEligibilityText
                        .setMovementMethod(LinkMovementMethod.getInstance());
                // From Android N the legacy mode flag is passed explicitly; older versions use the
                // single-argument form.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    crEligibilityHolder
                            .mEligibilityText
                            .setText(Html.fromHtml(conditionItem, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    crEligibilityHolder
                            .mEligibilityText
                            .setText(Html.fromHtml(conditionItem));
                }
            } else {
                crEligibilityHolder
                        .mEligibilityText
                        .setText("");
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.list_item_cr_condition_items, viewGroup, false);
        context = view.getContext();
        return new CrEligibilityHolder(view);
    }

    public CrEligiblityAdapter(ArrayList<String> items) {
        this.items = items;
    }

    /**
     * Holds the single text view that ButterKnife fills in from txt_points.
     */
    class CrEligibilityHolder extends RecyclerView.ViewHolder {

        TextView mEligibilityText;

        CrEligibilityHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
