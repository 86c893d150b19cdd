/*
 * Pager adapter that inflates one onboarding page per LabelValue, filling an image, a header and a
 * description from the model. On the last page it shows the on_boarding_referal section instead of
 * on_boarding_normal while the session settings report enabled. Pages are added to the container
 * when created and removed when destroyed, and the inflated view itself serves as the page key.
 */
package tech.selrodor.videoediting.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.cache.SessionState;

import java.util.ArrayList;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.ui.model.LabelValue;

public class OnboardingPagerAdapter extends PagerAdapter {

    private ArrayList<LabelValue> items;
    private Context context;

    public OnboardingPagerAdapter(Context context, ArrayList<LabelValue> items) {

        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The key returned by instantiateItem is the page view itself, so identity comparison is
        // enough.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        // attachToRoot is false because the view is added to the container explicitly below, after
        // it has been filled.
        View itemView = mLayoutInflater.inflate(R.layout.onboard_item, container, false);

        LabelValue model = items.get(position);

        ImageView mImageView = itemView.findViewById(R.id.iv_onboard);
        // The model's count value is used directly as the drawable resource id.
        mImageView.setImageResource(model.getCount());

        TextView tv_header = itemView.findViewById(R.id.tv_header);
        tv_header.setText(model.getLabel());

        TextView tv_desc = itemView.findViewById(R.id.tv_desc);
        tv_desc.setText(model.getValue());
        // The referral section appears only on the final page, e.g. with 3 items at position 2
        // since 2 + 1 == 3, and only while the settings are enabled; every other page shows the
        // normal section.
        if (SessionState.getInstance().getSettings().isEnabled() && position + 1 == getCount()) {
            itemView.findViewById(R.id.on_boarding_referal).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.on_boarding_normal).setVisibility(View.GONE);
        } else {
            itemView.findViewById(R.id.on_boarding_referal).setVisibility(View.GONE);
            itemView.findViewById(R.id.on_boarding_normal).setVisibility(View.VISIBLE);
        }
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        // The cast requires the onboard_item root to be a RelativeLayout; any other root type
        // throws ClassCastException here.
        container.removeView((RelativeLayout) object);

    }
}
