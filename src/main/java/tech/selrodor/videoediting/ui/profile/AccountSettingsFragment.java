/*
 * Shows the account settings menu as a list. After the activity is created it builds seven icon
 * items, one carrying the current cache size as its subtitle, and hands them to a MixedItemAdapter
 * in a vertical RecyclerView. Taps come back through onItemClick and go to the host activity when
 * it implements AccountSettingsListener; otherwise they are dropped. A CacheClearedEvent refreshes
 * the cache-size subtitle in place. The RecyclerView field is bound in onViewCreated, which runs
 * before onActivityCreated builds the list.
 */
package tech.selrodor.videoediting.ui.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.event.model.BaseEvent;
import app.event.model.CacheClearedEvent;

import java.util.ArrayList;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.ui.adapter.MixedItemAdapter;
import tech.selrodor.videoediting.ui.base.BaseFragment2;
import tech.selrodor.videoediting.ui.model.ListItemIcon;
import tech.selrodor.videoediting.ui.model.ListItemType;
import tech.selrodor.videoediting.utils.ColorUtils;

public class AccountSettingsFragment extends BaseFragment2 implements MixedItemAdapter.ItemClickListener {

    /**
     * Created by loadSettingItems; the adapter and onEvent share this same list, so edits to its
     * items appear after notifyDataSetChanged.
     */
    private ArrayList<ListItemType> settingItems;

    private MixedItemAdapter adapter;

    private AccountSettingsListener mListener;

    RecyclerView mAccountSettingRecyclerView;

    /**
     * Gets a cache-size string for the current activity from ColorUtils; used when the list is
     * built and again after a cache clear.
     */
    private String getCacheSizeText(){
        return  ColorUtils.getCacheSize(getActivity());
    }

    private void setupRecyclerView(){
        // Builds nothing when the fragment has no activity, leaving adapter null.
        if(getActivity()!=null) {
            adapter = new MixedItemAdapter(settingItems, this);
            mAccountSettingRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Tells RecyclerView that item changes do not change the list's own size, so it can
            // skip relayout of the list itself.
            mAccountSettingRecyclerView.setHasFixedSize(true);
            mAccountSettingRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Display order is wallet, change password, share, clear cache, privacy policy, community
     * guidelines, logout, while the numbers passed first are 1, 4, 6, 2, 3, 7, 5. onEvent finds
     * the clear-cache entry by its number 2, not by its place in the list.
     */
    private void loadSettingItems(){
        settingItems = new ArrayList<>();
        ListItemIcon wallet = new ListItemIcon(1,getString(R.string.wallet), R.drawable.wallet);
        settingItems.add(wallet);
        ListItemIcon changePassword = new ListItemIcon(4,getString(R.string.change_password), R.drawable.safety_icon);
        settingItems.add(changePassword);
        ListItemIcon share = new ListItemIcon(6,getString(R.string.share), R.drawable.ic_share_black);
        settingItems.add(share);
        ListItemIcon clearCache = new ListItemIcon(2,getString(R.string.clear_cache), R.drawable.clear_cache);
        clearCache.setSubtitle(getCacheSizeText());
        settingItems.add(clearCache);
        ListItemIcon privacyPolicy = new ListItemIcon(3,getString(R.string.privacy_policy), R.drawable.copyright_symbol);
        settingItems.add(privacyPolicy);
        ListItemIcon communityGuidelines = new ListItemIcon(7,getString(R.string.community_guidlines), R.drawable.ic_community_guide);
        settingItems.add(communityGuidelines);
        ListItemIcon logout = new ListItemIcon(5,getString(R.string.logout),R.drawable.ic_logout_black);
        settingItems.add(logout);
    }

    public static AccountSettingsFragment newInstance(){
        return new AccountSettingsFragment();
    }

    public interface AccountSettingsListener{
        void onSettingSelected(ListItemIcon settingsItem);
    }

    @Override
    public void onItemClick(ListItemIcon settingItem) {
        // With no host listener, taps do nothing.
        if(mListener!=null)
        mListener.onSettingSelected(settingItem);
    }

    @Override
    protected void initViews() {
        // Hands this fragment to the app config's inject method.
        VideoEditApp.getInstance().getConfig().inject(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadSettingItems();
        setupRecyclerView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host implementing AccountSettingsListener is kept; any other host leaves
        // mListener null.
        if(context instanceof AccountSettingsListener)
            mListener  = (AccountSettingsListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_settings,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds mAccountSettingRecyclerView from the inflated view, which setupRecyclerView later
        // depends on.
        ButterKnife.bind(this,view);
    }

    @Override
    protected void onEvent(BaseEvent newEvent) {

        // refresh the cache size shown on the "clear cache" item
        if(newEvent instanceof CacheClearedEvent){
            // Only the first ListItemIcon whose getPosition() is 2 gets a fresh cache-size
            // subtitle; the loop stops after that one match and a single adapter refresh.
            for(ListItemType item:settingItems){
                if(item instanceof ListItemIcon&&((ListItemIcon) item).getPosition()==2){
                    ((ListItemIcon) item).setSubtitle(getCacheSizeText());
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        // Every event, cache clears included, still reaches the base class.
        super.onEvent(newEvent);
    }
}
