/*
 * Runs the sending side of a share. onCreate registers a receiver for hotspot and sharing
 * broadcasts, then loadDeviceInfo reads the share name and id, and preparation starts unless the
 * hotspot is already on. A pool thread refreshes the Wi-Fi state, and setupViews then runs on the
 * UI thread. When the server reports that it started, onHotspotReady builds a QR code and starts
 * Bluetooth discovery. Found devices are listed, tapping one requests a connection, and a
 * "connected" broadcast opens the transfer screen. Back either switches the scan mode or tears
 * down the hotspot, Bluetooth and connection manager.
 */
package com.cymelix.files.export.activities;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.wifi.WifiConfiguration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymelix.files.R;
import com.cymelix.files.adapter2.EndpointAdapter;
import com.cymelix.files.binding.RippleScanBinding;
import com.cymelix.files.callback.BitmapListener;
import com.cymelix.files.callback.BluetoothDeviceListener;
import com.cymelix.files.callback.TransferListener;
import com.cymelix.files.export.services.ExportImportService;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.share.core.BluetoothHelper;
import com.cymelix.files.share.core.CustomThreadFactory;
import com.cymelix.files.share.core.ItemClickListener;
import com.cymelix.files.share.core.MyLinearLayoutManager;
import com.cymelix.files.share.core.ShareConfig;
import com.cymelix.files.share.core.ShareUtils;
import com.cymelix.files.share.core.wifi.ConnectionManager;
import com.cymelix.files.share.core.wifi.HotspotManager;
import com.cymelix.files.share.core.wifi.QrCodeTask;
import com.cymelix.files.share.core.wifi.WifiHelper;
import com.cymelix.files.share.custom.AvatarStyle;
import com.cymelix.files.share.custom.LetterAvatarDrawable;
import com.cymelix.files.share.models.Endpoint;
import com.cymelix.files.utility.App;
import com.cymelix.files.utility.AppPreferences;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Screen for the sending side of a share.
 */
public class ExportActivity extends ShareActivity
{
	public RippleScanBinding binding38;
	/**
	 * The pool keeps one core thread per CPU, with twice that as its maximum and a one-second
	 * keep-alive. On 4 CPUs that is 4 core threads and a maximum of 8. Because the work queue is
	 * unbounded, extra tasks wait in the queue rather than adding threads.
	 */
	private final int coreCount = Runtime.getRuntime().availableProcessors();
	private final int keepAlive = 1;
	private final TimeUnit keepAliveUnit = TimeUnit.SECONDS;
	private final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
	private final ExecutorService executor = new ThreadPoolExecutor(coreCount, coreCount * 2, keepAlive, keepAliveUnit, workQueue, new CustomThreadFactory());
	private ShareStateReceiver shareStateReceiver;
	/**
	 * Set once the receiver is registered, so that onDestroy unregisters it exactly once.
	 */
	private boolean receiverRegistered3 = false;
	public Bitmap qrBitmap;
	/**
	 * Toggles between "qrcode" and "broadcast" from onClick and onBackPressed, and decides which
	 * layout is visible.
	 */
	private String scanMode = "qrcode";

	/**
	 * This is the adapter's list, and it shadows ShareActivity's endpoints field. The inherited
	 * list is always reached as ExportActivity.super.endpoints.
	 */
	private ArrayList<Endpoint> endpoints = new ArrayList<>();
	private EndpointAdapter endpointAdapter;

	/**
	 * Checks only the shared endpoints list of ShareActivity, not the adapter's endpoints list.
	 */
	private boolean containsEndpoint(String id)
	{
		for (int i = 0; i < ExportActivity.super.endpoints.size(); i++)
		{
			if (ExportActivity.super.endpoints.get(i).getId().equals(id))
			{
				return true;
			}
		}
		return false;

	}

	private void startSharingFlow()
	{
		HotspotManager hotspotManager = HotspotManager.getInstance(activity2);

		// With the hotspot already on, only the error dialog is shown and preparation does not
		// start.
		if (hotspotManager.isEnabled())
		{
			showHotspotErrorDialog();
		}
		else
		{
			startPreparation();
		}
	}

	/**
	 * Passed to BluetoothHelper.activate in onHotspotReady. When that starts, the device is made
	 * discoverable and a discovery scan begins.
	 */
	TransferListener discoveryListener = new TransferListener()
	{
		@Override
		public void onStarted()
		{
			BluetoothHelper.getInstance().setDiscoverable();
			BluetoothHelper.getInstance().startDiscoveryWithListener(activity2.getApplicationContext(), new BluetoothDeviceListener()
			{
				@Override
				public void onScanStarted()
				{
				}

				@Override
				public void onDeviceFound(BluetoothDevice device)
				{
					// A device is keyed by its Bluetooth address. It is skipped if it is already
					// in the inherited list or in the adapter list.
					if (containsEndpoint(device.getAddress()))
					{
						return;
					}
					boolean check = true;
					for (int i = 0; i < endpoints.size(); i++)
					{
						if (endpoints.get(i).getId().equals(device.getAddress()))
						{
							check = false;
							break;
						}
					}
					if (check)
					{
						// Names with this 10-character prefix are listed for the user with the
						// prefix cut off, e.g. "CymelixMP_Phone" shows as "Phone".
						if (device.getName().startsWith("CymelixMP_"))
						{
							Endpoint endpoint = new Endpoint(device.getAddress(), device.getName().substring(10), device.getName());

							// Adding to the inherited list first makes containsEndpoint ignore
							// later sightings of the same device. onEndpointFound then shows the
							// device in the list.
							ExportActivity.super.endpoints.add(endpoint);
							onEndpointFound(endpoint);

						}
						else
						{
							// A device without the prefix is not shown to the user. Discovery
							// stops and a connection to the device is opened at once.
							Endpoint endpoint = new Endpoint(device.getAddress(), device.getName(), device.getName());

							ExportActivity.super.endpoints.add(endpoint);
							BluetoothHelper.getInstance().stopDiscovery(activity2.getApplicationContext());
							ConnectionManager.getInstance().connect(device);
						}
					}
				}

				@Override
				public void onScanFinished()
				{
					// Clearing the inherited list lets the next scan report the same devices
					// again, and the retry prompt is shown.
					ExportActivity.super.endpoints.clear();
					binding38.statusText.setText(getString(R.string.tap_retry_discover));
					binding38.container.setVisibility(View.VISIBLE);
				}

			});
		}

		@Override
		public void onFinished()
		{

		}
	};

	/**
	 * Sets up the views and the list of found endpoints.
	 */

	private void setupViews()
	{
		binding38.ripple.startRippleAnimation();
		binding38.titleText.setText(deviceName);
		// deviceName must be non-empty, because its first letter feeds the avatar. The avatar
		// colour is picked at random on each call.
		LetterAvatarDrawable avatarDrawable = LetterAvatarDrawable.builder().build(String.valueOf(deviceName.charAt(0)), AvatarStyle.ColorPalette.getRandomColor());
		binding38.deviceIcon.setImageDrawable(avatarDrawable);
		startSharingSafely();

		binding38.cancelIcon.setOnClickListener(this);
		binding38.moreIcon.setOnClickListener(this);
		binding38.container.setOnClickListener(this);

		// A tap stops discovery and sets the mode to "connect", which makes onConnectRetry dismiss
		// the dialog on failure. The endpoint's id, blName and name are stored in ShareConfig
		// before requestConnection is called.
		endpointAdapter = new EndpointAdapter(endpoints, new ItemClickListener()
		{
			@Override
			public void onItemClick(View view, int position)
			{
				BluetoothHelper.getInstance().stopDiscovery(activity2.getApplicationContext());
				BluetoothHelper.discoveryMode = "connect";
				ShareConfig.pendingPath = endpoints.get(position).getId();
				ShareConfig.clientAddress = endpoints.get(position).getBlName();
				ShareConfig.deviceName = endpoints.get(position).getName();
				requestConnection();
				binding38.statusText.setText(getString(R.string.connecting_msg));
			}
		});
		binding38.recyclerView.setAdapter(endpointAdapter);
		binding38.recyclerView.setLayoutManager(new MyLinearLayoutManager(activity2));
		binding38.recyclerView.addItemDecoration(new DividerItemDecoration(activity2, LinearLayoutManager.VERTICAL));
	}

	private final Runnable hotspotTask = new Runnable()
	{
		@Override
		public void run()
		{
			// The connection state is refreshed on a pool thread, and the views are touched only
			// through runOnUiThread, since Android views must be used on the main thread.
			WifiHelper.getInstance(activity2).updateConnectionState();
			//Now updating UI on UI thread
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					setupViews();
				}
			});
		}
	};

	private void startPreparation()
	{
		executor.execute(hotspotTask);
	}

	@Override
	public void onHotspotReady()
	{
		try
		{
			// The receiver stores the server port in ShareConfig.failureCount, and that value is
			// passed on here. A failure while building the task is printed, and the rest of the
			// setup still runs.
			new QrCodeTask(ShareConfig.hotspotConfig, uniqueId, deviceName, ShareConfig.failureCount, ShareConfig.connectionAttempts, new BitmapListener()
			{
				@Override
				public void onBitmapReady(Bitmap bitmap)
				{
					if (bitmap != null)
					{
						qrBitmap = bitmap;
						updateSenderQr();
					}
					else
					{
						Toast.makeText(activity2, getString(R.string.fail_to_create_barcode), Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Clear any previously found endpoints
		endpoints.clear();
		ExportActivity.super.endpoints.clear();
		if (binding38.scanLayout.getVisibility() == View.VISIBLE)
		{
			binding38.scanLayout.setVisibility(View.GONE);
		}
		// The message handler is set before Bluetooth is activated.
		ConnectionManager.getInstance().setHandler(messageHandler);
		BluetoothHelper.getInstance().activate(activity2.getApplicationContext(), deviceName, discoveryListener);
	}

	public void loadDeviceInfo()
	{
		/*
		Default device name and id is loaded here.
		 */
		deviceName = AppPreferences.getInstance(activity2).getShareName();
		// Both values are read before startSharingFlow, because setupViews and onHotspotReady use
		// them.
		uniqueId = AppPreferences.getInstance(activity2).getUniqueId();

		startSharingFlow();
	}

	@Override
	public void onEndpointFound(Endpoint endpoint)
	{
		// Duplicates are found by id against the adapter list.
		boolean check = true;
		for (int i = 0; i < endpoints.size(); i++)
		{
			if (endpoints.get(i).getId().equals(endpoint.getId()))
			{
				check = false;
				break;
			}
		}
		if (check)
		{
			// The first endpoint slides the hidden scan layout in with the bottom_up animation.
			if (binding38.scanLayout.getVisibility() == View.GONE)
			{
				Animation animation = AnimationUtils.loadAnimation(activity2, R.anim.bottom_up);
				binding38.scanLayout.startAnimation(animation);
				binding38.scanLayout.setVisibility(View.VISIBLE);
			}
			endpoints.add(endpoint);
			endpointAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onConnectRetry()
	{
		// Only in "connect" mode does an open connecting dialog get dismissed with a toast. In
		// every mode the retry prompt is shown.
		if (BluetoothHelper.discoveryMode.equals("connect"))
		{
			if (connectingDialog != null && connectingDialog.isShowing())
			{
				connectingDialog.dismiss();
				Toast.makeText(activity2, activity2.getString(R.string.failed_to_request_please_try_again), Toast.LENGTH_SHORT).show();
			}
		}
		binding38.statusText.setText(getString(R.string.tap_retry_discover));
		binding38.container.setVisibility(View.VISIBLE);
	}

	@Override
	public void onBackPressed()
	{
		// In broadcast mode Back only returns to the QR view, and the screen stays open.
		if (scanMode.equals("broadcast"))
		{
			scanMode = "qrcode";
			binding38.listLayout.setVisibility(View.VISIBLE);
			binding38.emptyLayout.setVisibility(View.GONE);
			binding38.moreIcon.setImageResource(R.drawable.ic_radar);
		}
		else
		{
			if (ShareConfig.hotspotStarted)
			{
				// The service is asked to stop with its stop action, and hotspotStarted is cleared
				// so this runs once.
				Intent in = new Intent(activity2, ExportImportService.class);
				in.setAction("com.cymelix.files.sharing.stop_service");
				ContextCompat.startForegroundService(activity2, in);
				ShareConfig.hotspotStarted = false;
			}
			if (HotspotManager.getInstance(activity2).isEnabled())
			{
				HotspotManager.getInstance(activity2).disable();
				HotspotManager.getInstance(activity2).release();
			}

			// The connection manager is stopped and then released so later shares start with a
			// fresh one after this screen closes.
			ConnectionManager.getInstance().stopAll();
			BluetoothHelper.getInstance().disable(activity2.getApplicationContext());
			ConnectionManager.getInstance().release(activity2.getApplicationContext());
			// The saved network is removed before finish().
			WifiHelper.getInstance(activity2).removeSavedNetwork();
			finish();
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		}
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		// ivBack shares the Back path. ivScanType toggles the mode the same way Back does from
		// broadcast. flRetry restarts discovery in "discovery" mode and hides the retry container.
		if (v.getId() == R.id.ivBack)
		{
			onBackPressed();
		}
		else if (v.getId() == R.id.ivScanType)
		{
			if (scanMode.equals("broadcast"))
			{
				scanMode = "qrcode";
				binding38.listLayout.setVisibility(View.VISIBLE);
				binding38.emptyLayout.setVisibility(View.GONE);
				binding38.moreIcon.setImageResource(R.drawable.ic_radar);
			}
			else
			{
				scanMode = "broadcast";
				binding38.emptyLayout.setVisibility(View.VISIBLE);
				binding38.listLayout.setVisibility(View.GONE);
				binding38.moreIcon.setImageResource(R.drawable.ic_qr_code);
			}
		}
		else if (v.getId() == R.id.flRetry)
		{
			BluetoothHelper.discoveryMode = "discovery";
			binding38.container.setVisibility(View.GONE);
			BluetoothHelper.getInstance().startDiscovery(activity2.getApplicationContext());
			binding38.statusText.setText(getString(R.string.sender_msg));
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Handles the four actions registered in onCreate.
	 */
	private class ShareStateReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{

			if ("android.net.wifi.WIFI_AP_STATE_CHANGED".equals(intent.getAction()))
			{
				// A missing extra gives 0, and nothing is done for it. The value is taken modulo
				// 10, so 13 and 3 both give 3, the value acted on.
				int state = intent.getIntExtra("wifi_state", 0);
				state = state % 10;

				// Only acts after sharingStarted is set. Before Oreo the server service is started
				// from here.
				if (3 == state && sharingStarted)
				{
					ShareConfig.currentFolder = "Sender";
					if (!ShareUtils.isOreoOrLater())
					{
						startServerService();
					}

				}
			}

			else if ("com.cymelix.files.sharing.connected".equals(intent.getAction()))
			{
				if (connectingDialog != null && connectingDialog.isShowing())
				{
					connectingDialog.dismiss();
				}
				// After connecting, discovery and pending connections stop, and the transfer
				// screen opens with "share_act" set to "Sender". This screen then finishes.
				BluetoothHelper.getInstance().stopDiscovery(activity2.getApplicationContext());
				ConnectionManager.getInstance().stopAll();
				Intent send = new Intent(activity2, ExportImportTransferActivity.class);
				send.putExtra("share_act", "Sender");
				startActivity(send);
				activity2.finish();
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
			else if ("com.cymelix.files.sharing.server_started".equals(intent.getAction()))
			{
				// The port extra defaults to 52051. With no hotspot configuration yet, the QR code
				// is not built.
				ShareConfig.failureCount = intent.getIntExtra("port", 52051);
				if (ShareConfig.hotspotConfig == null)
				{
					return;
				}
				onHotspotReady();
			}

			else if ("com.cymelix.files.sharing.socket_disconnected".equals(intent.getAction()))
			{

				// A dropped socket resets the sharing state. If the hotspot is off, sharing
				// restarts from the beginning.
				ShareConfig.hotspotStarted = false;
				qrBitmap = null;

				ShareConfig.failureCount = 0;
				ShareConfig.hotspotConfig = null;

				if (!HotspotManager.getInstance(activity2).isEnabled())
				{
					binding38.progressBar.setVisibility(View.VISIBLE);
					startSharingSafely();
					return;
				}
				binding38.progressBar.setVisibility(View.GONE);
				WifiConfiguration config = null;
				// On Oreo and later the configuration comes from the app's hotspot reservation,
				// and on older releases from HotspotManager. onHotspotReady runs only when both
				// the configuration and service are non-null.
				if (ShareUtils.isOreoOrLater())
				{
					if (((App) activity2.getApplication()).hotspotReservation != null)
					{
						config = ((App) activity2.getApplication()).hotspotReservation.getWifiConfiguration();
					}
				}
				else
				{
					config = HotspotManager.getInstance(activity2).getConfiguration();
				}
				if (config == null)
				{
					return;
				}
				ShareConfig.hotspotConfig = config;
				if (service == null)
				{
					return;
				}
				onHotspotReady();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// activity2 is assigned first, because every later step uses it as the context.
		activity2 = ExportActivity.this;
		ShareConfig.connectionAttempts = 1;
		// The layout is drawn behind the status bar, and the bar is made transparent on Lollipop
		// and later.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		}
		binding38 = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_export, null, false);
		setContentView(binding38.getRoot());

		// The scan-type icon appears only when Bluetooth is available.
		if (BluetoothHelper.getInstance().isAvailable())
		{
			binding38.moreIcon.setVisibility(View.VISIBLE);
		}

		ShareConfig.currentFolder = "Sender";
		shareStateReceiver = new ShareStateReceiver();
		ImageUtils.setWallpaper(activity2, binding38.loadingLayout);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
		intentFilter.addAction("com.cymelix.files.sharing.server_started");
		intentFilter.addAction("com.cymelix.files.sharing.connected");
		intentFilter.addAction("com.cymelix.files.sharing.socket_disconnected");
		// The receiver is registered as not exported, and loadDeviceInfo runs last so the receiver
		// is in place before sharing starts.
		ContextCompat.registerReceiver(activity2, shareStateReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
		receiverRegistered3 = true;
		loadDeviceInfo();
	}

	@Override
	public void onDestroy()
	{
		if (receiverRegistered3)
		{
			activity2.unregisterReceiver(shareStateReceiver);
			receiverRegistered3 = false;
		}
		discoveryListener = null;
		// Bluetooth is stopped while activity2 is still set. activity2 is cleared only after
		// super.onDestroy.
		BluetoothHelper.getInstance().stopDiscovery(activity2.getApplicationContext());
		BluetoothHelper.getInstance().stopListening(activity2.getApplicationContext());
		binding38 = null;
		endpoints = null;
		endpointAdapter = null;
		qrBitmap = null;
		shareStateReceiver = null;
		super.onDestroy();
		activity2 = null;
	}

	@Override
	public void updateSenderQr()
	{
		// binding38 is cleared in onDestroy, so a bitmap that arrives late is ignored.
		if (qrBitmap == null || isFinishing() || binding38 == null)
		{
			return;
		}
		binding38.statusText.setText(getString(R.string.sender_msg));
		binding38.shareIcon.setImageBitmap(qrBitmap);
		if (binding38.progressBar.getVisibility() == View.VISIBLE)
		{
			binding38.progressBar.setVisibility(View.GONE);
		}
	}
}
