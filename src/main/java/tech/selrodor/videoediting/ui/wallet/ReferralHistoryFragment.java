/*
 * Shows the wallet details it was given and fetches the user's referral history into a list.
 * newInstance stores WalletDetails in the arguments and onCreate reads them back. onCreateView
 * inflates the data-binding layout and binds the views, and onActivityCreated hands the details to
 * the binding and starts the request. A ReferralHistoryCallback holding this fragment is passed to
 * the request. populateHistory turns a response into ranked rows and sets up the RecyclerView. The
 * binding and the bound views must exist before onActivityCreated runs, and that lifecycle order
 * guarantees it.
 */
package tech.selrodor.videoediting.ui.wallet;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.databinding2.WalletBinding;
import app.network.api.ApiClient;

import java.util.ArrayList;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.response.ReferralHistoryItem;
import tech.selrodor.videoediting.network.response.ReferralHistoryResponse;
import tech.selrodor.videoediting.ui.adapter.ReferralHistoryListAdapter;
import tech.selrodor.videoediting.ui.base.BaseFragment2;
import tech.selrodor.videoediting.ui.model.ListItemRanked;
import tech.selrodor.videoediting.ui.model.ListItemType;
import tech.selrodor.videoediting.ui.model.WalletDetails;
import tech.selrodor.videoediting.utils.ColorUtils;
import tech.selrodor.videoediting.utils.DateUtils;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.NetworkUtils;
import tech.selrodor.videoediting.utils.StringUtils;

public class ReferralHistoryFragment extends BaseFragment2 implements ReferralHistoryListAdapter.ItemListener {

    /**
     * Set by ReferralHistoryFragment_ViewBinding when ButterKnife.bind runs in onCreateView, and
     * set to null again by unbind.
     */
    RecyclerView mWalletHistoryList;
    ImageView mProfileImage;
    TextView mProfilePicText;
    /**
     * Null when the fragment has no wallet_details argument. Every use checks for that.
     */
    private WalletDetails walletDetails;
    private WalletBinding binding;

    /**
     * A null response or null data gives an empty list, not an error, and the profile image is
     * still set from walletDetails.
     */
    final void populateHistory(ReferralHistoryResponse response) {
        ReferralHistoryListAdapter adapter = new ReferralHistoryListAdapter(buildHistoryItems(response), this);
        mWalletHistoryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mWalletHistoryList.setHasFixedSize(true);
        mWalletHistoryList.setAdapter(adapter);
        if (walletDetails != null) {
            // setProfileImage gets the holder name as its picture argument and the bank name as
            // its name argument. For example, an empty holder name with a non-empty bank name
            // shows initials taken from the bank name.
            setProfileImage(walletDetails.getHolderName(), walletDetails.getBankName());
        }
    }

    private void loadHistory() {
        if (getActivity() != null) {
            // When offline, only the no-network dialog shows and no request is sent. Nothing runs
            // at all if the fragment is detached.
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                DialogUtils.showNoNetworkDialog(getActivity());
            } else {
                DialogUtils.showLoader(getBaseActivity(), getString(R.string.loading));
                ApiClient.getInstance().fetchReferralHistory(new ReferralHistoryCallback(this));
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (walletDetails != null) {
            walletDetails.setAccountNumber(walletDetails.getAccountNumber());
            // binding is set in onCreateView, which runs before onActivityCreated, so it is
            // non-null here.
            binding.setWalletDetails(walletDetails);
        }

        // This runs on every activity creation, so a recreated fragment fetches the history again.
        loadHistory();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read back under the same key that newInstance writes.
            walletDetails = getArguments().getParcelable("wallet_details");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_referral_history, container, false);
        // The ButterKnife fields are bound to the data-binding root, so both refer to the same
        // view tree.
        ButterKnife.bind(this, binding.getRoot());
        return binding.getRoot();
    }

    @Override
    protected void initViews() {
        //no-op
    }

    public static ReferralHistoryFragment newInstance(WalletDetails details) {
        Bundle args = new Bundle();
        args.putParcelable("wallet_details", details);
        ReferralHistoryFragment fragment = new ReferralHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Maps each referral entry to a ListItemRanked. The progress becomes the rank, the current
     * status the description, and the formatted date the label.
     */
    private ArrayList<ListItemType> buildHistoryItems(ReferralHistoryResponse response) {
        ArrayList<ListItemType> items = new ArrayList<>();

        if (response != null && response.getData() != null) {
            for (ReferralHistoryItem item : response.getData()) {
                ListItemRanked listItem = new ListItemRanked();
                listItem.setRank(item.getProgress().intValue());
                listItem.setDescription(item.getCurrentStatus());

                String name = item.getMaskedUserName();

                // Names that StringUtils.isEmpty rejects are shown as the unknown string resource.
                if (StringUtils.isEmpty(name)) {
                    name = getString(R.string.unknown);
                }

                listItem.setName(name);
                listItem.setImageUrl(item.getProfilePic());
                listItem.setLabel(DateUtils.formatDate(item.getDate()));
                items.add(listItem);
            }
        }

        return items;
    }

    /**
     * Shows either a circular picture loaded by Glide, or coloured initials when there is no
     * picture but there is a name.
     */
    private void setProfileImage(String profilePic, String name) {
        if (getActivity() == null) {
            return;
        }

        RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_person)
                .error(R.drawable.ic_person)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        // Every other case, including both values empty, goes to Glide, with ic_person as its
        // placeholder and error image.
        if (StringUtils.isEmpty(profilePic) && !StringUtils.isEmpty(name)) {
            mProfileImage.setVisibility(View.GONE);
            mProfilePicText.setVisibility(View.VISIBLE);
            // Example: "Foo  Bar" splits on runs of spaces into Foo and Bar and gives "FB". A
            // single word gives just its first letter.
            String userFirstName = name.substring(0, 1);
            String lastName = "";
            String[] nameparts = name.split(" +");

            if (nameparts.length > 1) {
                lastName = nameparts[1].substring(0, 1);
                userFirstName = userFirstName + lastName;
            }

            // The tint comes from getColorForName, so the same name always gets the same
            // background colour from that helper.
            mProfilePicText.getBackground()
                    .setColorFilter(ColorUtils.getColorForName(getActivity(), name), PorterDuff.Mode.SRC_ATOP);
            mProfilePicText.setText(userFirstName);
        } else {
            mProfileImage.setVisibility(View.VISIBLE);
            mProfilePicText.setVisibility(View.GONE);
            // DiskCacheStrategy.RESOURCE stores the decoded, circle-cropped image on disk rather
            // than the original download.
            RequestBuilder<Drawable> requestBuilder = Glide.with(getActivity())
                    .load(profilePic);
            requestBuilder.apply(options);
            requestBuilder.into(mProfileImage);
        }
    }
}
