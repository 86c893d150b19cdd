/*
 * Hosts a tabbed music picker: a ViewPager with the cloud tab, the local tab and, only for a
 * logged-in user, the favourites tab. A pick reported by either fragment callback, or by an
 * "item_add" broadcast, ends the activity with the chosen AudioMusicInfo as its result. The
 * broadcast receiver is registered only between onResume and onPause. onDestroy closes the two
 * music databases that CloudMusicFragment opens.
 */
package com.rd.veuisdk.ui.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rd.lib.ui.ExtButton;
import com.rd.veuisdk.BaseActivity;
import com.rd.veuisdk.R;
import com.rd.veuisdk.adapter.MusicPagerAdapter;
import com.rd.veuisdk.database.SDMusicData;
import com.rd.veuisdk.database.WebMusicData;
import com.rd.veuisdk.manager.LoginManager;
import com.rd.veuisdk.model.AudioMusicInfo;

import java.util.ArrayList;

public class MusicSelectionActivity extends BaseActivity implements CloudMusicFragment.FragmentListener,
		FavouriteMusicFragment.FragmentListener {
	/**
	 * The only action in mIntentFilter, matched again inside TitleReceiver.
	 */
	private final static String ACTION_ADD_LISTENER = "item_add";
	private TitleReceiver mReceiver;
	private IntentFilter mIntentFilter;

	private ViewPager mMusicPager;
	private MusicPagerAdapter mAdapter;
	private TextView mTvTitle;
	private ExtButton mBtnLeft;
	private String mCloudMusicUrl;

	/**
	 * Tabs are in a fixed order: cloud, local, then favourites when logged in, giving two or three
	 * pages.
	 */
	private ArrayList<Fragment> getTabItems() {

		ArrayList<Fragment> items = new ArrayList<>();
		items.add(CloudMusicFragment.newInstance(mCloudMusicUrl));

		items.add(new LocalMusicFragment());

		if (LoginManager.getInstance(this).isLoggedIn()) {
			items.add(FavouriteMusicFragment.newInstance());
		}

		return items;
	}

	/**
	 * Always allocates three titles. The third is filled only when logged in, matching the
	 * optional favourites tab, and otherwise stays null. The login state is queried separately
	 * here and in getTabItems.
	 */
	private String[] getTabTitles() {

		String[] items = new String[3];
		items[0] = getString(R.string.cloud_music);

		items[1] = getString(R.string.local_music);

		if (LoginManager.getInstance(this).isLoggedIn()) {
			items[2] = getString(R.string.favourites);
		}

		return items;
	}

	private void initView() {
		mMusicPager =  findViewById(R.id.music_pager);
		mAdapter = new MusicPagerAdapter(getSupportFragmentManager());
		mAdapter.setDataSet(getTabItems(), getTabTitles());
		mMusicPager.setAdapter(mAdapter);
		TabLayout tabLayout = findViewById(R.id.tablayout);
		// A limit of 2 keeps up to two pages on either side alive, so with at most three tabs,
		// every tab keeps its view and loaded rows while the user switches.
		mMusicPager.setOffscreenPageLimit(2);
		tabLayout.setupWithViewPager(mMusicPager);
		tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.music_section_unselected), ContextCompat.getColor(this, R.color.default_color));
	}

	/**
	 * Every selection path ends here: the track goes into the result Intent under the key below,
	 * the result is OK and the activity finishes at once.
	 */
	private void sendSelectedMusicBack(final AudioMusicInfo item) {
		Intent intent = new Intent();
		intent.putExtra("musicinfo.....", item);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_music_selection);
		// This extra key has the same value as CloudMusicFragment.CLOUD_MUSIC_URL; the URL is
		// passed on to the cloud tab by getTabItems.
		mCloudMusicUrl = getIntent().getStringExtra("CLOUD_MUSIC_URL");
		// The receiver and filter are only created here; registration happens in onResume.
		mReceiver = new TitleReceiver();
		mIntentFilter = new IntentFilter();
		mIntentFilter.addAction(ACTION_ADD_LISTENER);
		initView();
		mTvTitle = (TextView) findViewById(R.id.tvTitle);
		mTvTitle.setText(R.string.music);
		mBtnLeft = (ExtButton) findViewById(R.id.btnLeft);
		mBtnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

	}

	private class TitleReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if (action == null)
				return;
			if (action.equals(ACTION_ADD_LISTENER)) {

				// The track is taken from the "content_string" extra. If that extra is absent, the
				// lookup yields null, and null is still sent back as the result.
				AudioMusicInfo music = intent.getParcelableExtra("content_string");
				sendSelectedMusicBack(music);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the reference is dropped; the receiver was already unregistered in onPause.
		mReceiver = null;
		SDMusicData.getInstance().close();
		WebMusicData.getInstance().close();
	}

	@Override
	public void onFavMusicSelected(AudioMusicInfo selected) {
		sendSelectedMusicBack(selected);
	}

	@Override
	public void onMusicSelected(AudioMusicInfo selected) {
		sendSelectedMusicBack(selected);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the registration in onResume, so broadcasts are handled only while the
		// activity is in the foreground.
		unregisterReceiver(mReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered as not exported, so only broadcasts from this app reach the receiver.
		registerReceiver(mReceiver, mIntentFilter, Context.RECEIVER_NOT_EXPORTED);
	}
}
