/*
 * Shows audio tracks fetched from the API and returns the tapped one to the activity that started
 * it. onCreate binds the RecyclerView, installs an adapter and starts a request. AudioListCallback
 * then writes the items and refreshes the adapter through this class's package-private fields.
 */
package tech.selrodor.videoediting.audio;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.api.ApiClient;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.request.HomeVideoRequest;
import tech.selrodor.videoediting.network.response.AudioItem;
import tech.selrodor.videoediting.network.response.AudioListRespponse;
import tech.selrodor.videoediting.ui.adapter.AudioListAdapter;
import tech.selrodor.videoediting.ui.base.BaseActivity;
import tech.selrodor.videoediting.ui.model.ListItemAudio;
import tech.selrodor.videoediting.ui.model.ListItemType;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.NetworkUtils;

public class AudioListingActivity extends BaseActivity implements AudioListAdapter.AudioClickListener {

    RecyclerView mAudioListView;

    AudioListAdapter adapter;
    ArrayList<ListItemType> items;

    /**
     * With no network only a dialog appears and the list stays empty; otherwise the loader stays
     * up until the callback dismisses it, and the request asks for 30 entries.
     */
    private void loadAudioList() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            DialogUtils.showLoader(this, getString(R.string.loading));
            HomeVideoRequest request = new HomeVideoRequest();
            request.setLimit(30);
            ApiClient.getInstance().fetchAudioList(request, new AudioListCallback(this));
        } else {
            DialogUtils.showNoNetworkDialog(this);
        }
    }

    private void setupRecyclerView() {
        adapter = new AudioListAdapter(this);
        mAudioListView.setLayoutManager(new LinearLayoutManager(this));
        mAudioListView.setHasFixedSize(true);
        mAudioListView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_listing);
        // The layout must be set first, because binding looks up R.id.audio_list in the content
        // view.
        ButterKnife.bind(this);

        // The adapter must exist before loading starts, because the callback calls setItems on it.
        setupRecyclerView();
        loadAudioList();
    }

    /**
     * Builds one ListItemAudio per response entry, in response order, sized to the entry count;
     * the caller must ensure getData() is non-null, as AudioListCallback does.
     */
    ArrayList<ListItemType> toListItems(AudioListRespponse rootDto) {
        List<AudioItem> items = rootDto.getData();
        ArrayList<ListItemType> listItems = new ArrayList<>(items.size());
        for (int index = 0; index < items.size(); index++) {
            ListItemAudio listItem = new ListItemAudio();
            listItem.setAuthor(items.get(index).getId());
            listItem.setPath(items.get(index).getAudioUrl());
            listItem.setName(items.get(index).getTitle());
            listItem.setCoverUrl(items.get(index).getCategory());
            listItem.setGenre(items.get(index).getAudioDuration());
            listItems.add(listItem);
        }
        return listItems;
    }

    @Override
    public void onAudioClicked(ListItemAudio listItem) {
        Intent intent = new Intent();
        // The item is stored in a Bundle under "audio", and that Bundle is stored under
        // "selected_audio", so the caller must read both keys in turn.
        Bundle bundle = new Bundle();
        bundle.putParcelable("audio", listItem);
        intent.putExtra("selected_audio", bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
