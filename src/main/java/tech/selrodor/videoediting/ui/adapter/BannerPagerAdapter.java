/*
 * Feeds banner pages to a ViewPager. Each page inflates the slider layout and loads the banner's
 * image URL into it through Glide, using a light-gray placeholder and error color, fit-center
 * scaling and automatic disk caching. A tap on the page goes to the optional listener.
 * instantiateItem adds the page to the container, destroyItem removes it, and the page view
 * doubles as its key object, so isViewFromObject compares the two by identity.
 */
package tech.selrodor.videoediting.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.response.Banner;

public class BannerPagerAdapter extends PagerAdapter {
    /**
     * The caller's list is stored as passed. Any later change to it must be followed by
     * notifyDataSetChanged so that getCount stays in step.
     */
    private List<Banner> banners;
    private Context context;
    private OnBannerClickListener listener;

    public BannerPagerAdapter(Context context, ArrayList<Banner> banners, OnBannerClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.banners = banners;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so instantiateItem is never reached with a null list.
        return banners == null ? 0 : banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the ViewPager container adds the view itself further
        // down.
        View view = inflater.inflate(R.layout.item_slider, null);
        ImageView bannerImage = view.findViewById(R.id.img_banner);
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();
        requestOptions = requestOptions.placeholder(R.color.light_gray);
        requestOptions = requestOptions.error(R.color.light_gray);
        requestOptions = requestOptions.fitCenter();
        requestOptions = requestOptions.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC);
        com.bumptech.glide.RequestBuilder<Drawable> videoRequest = com.bumptech.glide.Glide.with(view.getContext())
                .load(banners.get(position).getImageUrl());
        videoRequest.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
        videoRequest.apply(requestOptions);
        videoRequest.into(bannerImage);
        // The lambda captures this page's position, so a tap reports the banner that was at that
        // index when the page was built.
        view.setOnClickListener(clicked -> {
            if (listener != null) {
                listener.onBannerClick(banners.get(position));
            }
        });
        ((ViewPager) container).addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    /**
     * Receives the Banner whose page was tapped.
     */
    public interface OnBannerClickListener {
        void onBannerClick(Banner banner);
    }
}
