/*
 * Manages the one Bluetooth adapter used for sharing: it turns the adapter on or off, gives it an
 * app-prefixed name while sharing and scans for nearby named devices. activate saves the original
 * name and registers stateReceiver, which applies the prefixed name on STATE_ON and then reports
 * onStarted. disable restores the saved name. Starting discovery registers discoveryReceiver,
 * which filters and deduplicates devices into foundDevices and restarts the scan for up to a
 * minute unless stopDiscovery has marked it stopped. The name fields in App are shared with other
 * code.
 */
package com.cymelix.files.share.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.cymelix.files.callback.BluetoothDeviceListener;
import com.cymelix.files.callback.TransferListener;
import com.cymelix.files.utility.App;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class BluetoothHelper
{
	private BluetoothAdapter adapter;

	private boolean stateReceiverRegistered;

	/**
	 * Read by discoveryReceiver: found devices are recorded and reported only when this holds
	 * "discovery".
	 */
	public static String discoveryMode;

	private boolean receiverRegistered;

	/**
	 * Holds one of stateIdle, stateDiscovering or stateStopped, and only stateStopped changes how
	 * a finished scan is handled.
	 */
	private int discoveryState;

	/**
	 * The time of the first scan start in the current session, or 0 before that start broadcast
	 * arrives. Restarts keep this value, so the one-minute limit counts from the first start.
	 */
	private long discoveryStartTime;

	private final int stateDiscovering = 1;

	private final int stateStopped = 2;

	private final int stateIdle = 0;

	private final long discoveryTimeoutMillis = 60000;

	private BluetoothDeviceListener discoveryListener;

	private TransferListener stateListener;

	/**
	 * Devices found in the current session, with at most one per address. The list is cleared on
	 * activate, on release and on the first start of each session.
	 */
	public ArrayList<BluetoothDevice> foundDevices = new ArrayList<>();

	private static BluetoothHelper instance;

	private BluetoothHelper()
	{
		this.foundDevices = new ArrayList<>();
		receiverRegistered = false;
		discoveryState = stateIdle;
		discoveryStartTime = 0;
		stateReceiverRegistered = false;
		adapter = BluetoothAdapter.getDefaultAdapter();
	}

	/**
	 * Creates the instance lazily, and after release sets it to null the next call builds a new
	 * one with the current default adapter.
	 */
	public static BluetoothHelper getInstance()
	{
		if (instance == null)
		{
			instance = new BluetoothHelper();
		}

		return instance;
	}

	/**
	 * Calls the hidden setScanMode method to make the adapter connectable and
	 * discoverable for 300 seconds.
	 *
	 * @return true if the call succeeded
	 */
	private boolean makeDiscoverable()
	{
		if (!isAvailable())
			return false;

		final Class<? extends BluetoothAdapter> adapterClass = adapter.getClass();
		try
		{
			Method makeDiscoverable = adapterClass.getMethod("setScanMode"
					, int.class, int.class);
			// Failures such as the method being absent on this platform are caught below and
			// reported as false rather than thrown.
			makeDiscoverable.setAccessible(true);
			makeDiscoverable.invoke(adapter, BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE,
					300);
			return true;
		}
		catch (SecurityException | NoSuchMethodException  | IllegalArgumentException | IllegalAccessException | InvocationTargetException e)
		{
			return false;
		}


	}

	public void release(Context context)
	{
		foundDevices.clear();

		// With no adapter, only the device list is cleared. With one, the adapter and the shared
		// instance are dropped, so this object reports isAvailable false from then on.
		if (isAvailable())
		{
			try
			{
				if (stateReceiverRegistered)
				{
					// The flag guards this call because unregistering a receiver that is not
					// registered throws IllegalArgumentException.
					context.getApplicationContext().unregisterReceiver(stateReceiver);
					stateReceiverRegistered = false;
				}
			}
			catch (Throwable th)
			{
				th.printStackTrace();
			}

			App.bluetoothDeviceName = null;
			App.originalBluetoothName = null;
			discoveryListener = null;

			adapter = null;
			instance = null;
		}
	}

	public boolean disable(Context context)
	{
		if (isAvailable())
		{
			try
			{
				if (stateReceiverRegistered)
				{
					context.getApplicationContext().unregisterReceiver(stateReceiver);
					stateReceiverRegistered = false;
				}
			}
			catch (Throwable th)
			{
				th.printStackTrace();
			}

			try
			{
				// Scanning is cancelled and the saved name is restored before the disable request
				// is sent.
				if (adapter.isDiscovering())
				{
					adapter.cancelDiscovery();
				}

				if (App.originalBluetoothName != null)
				{
					//restore the original name without our app prefix
					adapter.setName(App.originalBluetoothName);
				}

				// Returns whether the disable request was accepted, and any error on the way
				// returns false.
				return adapter.disable();
			}
			catch (Throwable th)
			{
				th.printStackTrace();
			}
		}

		return false;
	}

	/**
	 * Enable Bluetooth and listen for adapter state changes
	 *
	 * @param context Context
	 */
	public boolean activate(Context context, String deviceName, TransferListener listener)
	{

		if (isAvailable())
		{
			foundDevices.clear();

			// Read first so that the enable request below is sent only when the adapter was off.
			boolean isAdapterEnabled = adapter.isEnabled();

			//Save the original adapter name without our app prefix
			App.originalBluetoothName = adapter.getName();

			if (App.originalBluetoothName == null || App.originalBluetoothName.isEmpty())
			{
				App.originalBluetoothName = deviceName;
			}
			else
			{
				// This strips the app prefix from a name left over from an earlier session. For
				// example, "CymelixMP_Phone" becomes "Phone", so the prefix is not stacked again.
				if (App.originalBluetoothName.contains("CymelixMP_"))
				{
					App.originalBluetoothName = App.originalBluetoothName.replaceAll("CymelixMP_", "");
				}
			}

			// stateReceiver later builds the prefixed name from this value, so "Phone" becomes
			// "CymelixMP_Phone" when the adapter turns on.
			App.bluetoothDeviceName = deviceName;

			discoveryState = stateIdle;
			stateListener = listener;

			if (!stateReceiverRegistered)
			{
				IntentFilter filterAction = new IntentFilter();
				filterAction.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
				context.getApplicationContext().registerReceiver(stateReceiver, filterAction);
				stateReceiverRegistered = true;
			}

			if (!isAdapterEnabled)
			{
				getInstance();
				// True means the enable request was accepted. The adapter actually turns on later,
				// which is signalled by the STATE_ON broadcast handled in stateReceiver.
				isAdapterEnabled = adapter.enable();
				return isAdapterEnabled;
			}

			return isAdapterEnabled;
		}

		return false;
	}

	/**
	 * Enable Bluetooth
	 */
	public boolean enable()
	{
		if (isAvailable())
		{
			getInstance();
			return adapter.enable();
		}

		return false;
	}

	/**
	 * Makes the bluetooth device discoverable, retrying once on failure
	 */
	public void setDiscoverable()
	{
		if (!makeDiscoverable())
		{
			makeDiscoverable();
		}
	}

	private final BroadcastReceiver stateReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String str_action = intent.getAction();

			if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(str_action))
			{
				// A missing state extra gives ERROR, which matches neither case, so the broadcast
				// is ignored.
				int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);

				switch (state)
				{
					case BluetoothAdapter.STATE_ON:
						if (stateListener != null)
						{
							// Renaming and onStarted happen only while a listener from activate is
							// set. stopListening clears that listener, so state changes after it
							// are ignored.
							adapter.setName("CymelixMP_" + App.bluetoothDeviceName);
							stateListener.onStarted();
						}
						break;
					case BluetoothAdapter.STATE_OFF:
						if (stateListener != null)
						{
							stateListener.onFinished();
						}
						break;
				}
			}
		}
	};

	private final BroadcastReceiver discoveryReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String str_action = intent.getAction();

			if (BluetoothDevice.ACTION_FOUND.equals(str_action))
			{
				BluetoothDevice m_device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

				if (m_device != null && discoveryListener != null)
				{
					// An absent extra yields Short.MIN_VALUE, whose absolute value of 32768 fails
					// the distance check below. For example, -45 passes that check, while -72 is
					// dropped.
					short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);

					if (discoveryMode.equals("discovery"))
					{
						if (m_device.getName() == null)
						{
							return;
						}

						//only accept nearby devices
						if (Math.abs(rssi) > 60)
						{
							return;
						}

						// Deduplicates by hardware address, so a device seen in several restarted
						// scans of one session is reported once.
						if (!hasDeviceWithAddress(m_device.getAddress()))
						{
							foundDevices.add(m_device);
							discoveryListener.onDeviceFound(m_device);
						}
					}
				}

			}
			else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(str_action))
			{
				// After stopDiscovery a finished scan ends the session instead of restarting it.
				if (discoveryState == stateStopped)
				{
					discoveryStartTime = 0;

					if (discoveryListener == null)
						return;
				}
				else
				{
					// This holds the current time, not an elapsed span. With a start at time T, a
					// scan that finishes at T+15s is restarted, while one that finishes at T+61s
					// reports onScanFinished.
					long elapsedTime = System.currentTimeMillis();

					//keep restarting discovery until the timeout has passed
					if (elapsedTime < (discoveryStartTime + discoveryTimeoutMillis))
					{
						if (adapter != null)
						{
							adapter.startDiscovery();
						}

						return;
					}

					// Reset so that a later start broadcast opens a new session and clears the
					// device list.
					discoveryStartTime = 0;

					if (discoveryListener == null)
						return;
				}

				discoveryListener.onScanFinished();
			}
			else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(str_action))
			{
				// Only the first start broadcast of a session sets the time and clears the list,
				// and automatic restarts leave both unchanged.
				if (discoveryStartTime == 0)
				{
					discoveryStartTime = System.currentTimeMillis();
					foundDevices.clear();
				}

				if (discoveryListener != null)
				{
					discoveryListener.onScanStarted();
				}
			}
		}
	};

	private boolean hasDeviceWithAddress(String deviceAddress)
	{
		//Check list of cached items
		for (int index = 0; index < foundDevices.size(); index++)
		{
			// This is a linear scan, so its cost grows with the number of devices found.
			if (foundDevices.get(index).getAddress().equals(deviceAddress))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns whether bluetooth adapter is available or not
	 *
	 * @return boolean Result
	 */
	public boolean isAvailable()
	{
		return adapter != null;
	}


	/**
	 * Returns bluetooth adapter name
	 *
	 * @return String bluetooth adapter name or App unique name if adapter is null
	 */
	public String getDeviceName()
	{
		// Falls back to the name stored in App when there is no adapter, for example after
		// release.
		if (isAvailable())
			return adapter.getName();
		else
			return App.bluetoothDeviceName;
	}

	/**
	 * Get the status of Bluetooth
	 *
	 * @return Boolean
	 */
	public boolean isEnabled()
	{
		if (isAvailable())
			return adapter.isEnabled();
		else
			return false;
	}

	/**
	 * Start discovering
	 *
	 * @param context Context
	 */
	public void startDiscovery(Context context)
	{
		if (isAvailable())
		{
			if (adapter.isDiscovering())
			{
				adapter.cancelDiscovery();
			}

			// Zero lets the next start broadcast open a new session, which clears old results and
			// restarts the one-minute window.
			discoveryStartTime = 0;
			discoveryState = stateDiscovering;

			// The receiver is registered only once, and discoveryListener is left as it was, so
			// results reach whichever listener was set last.
			if (!receiverRegistered)
			{
				IntentFilter filterAction = new IntentFilter();
				filterAction.addAction(BluetoothDevice.ACTION_FOUND);
				filterAction.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
				filterAction.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
				context.getApplicationContext().registerReceiver(discoveryReceiver, filterAction);
			}

			receiverRegistered = true;
			adapter.startDiscovery();
		}
	}

	public void stopListening(Context context)
	{
		if (isAvailable())
		{
			// Dropping both listeners stops further reports, while stateReceiver stays registered
			// until disable or release.
			stateListener = null;
			discoveryListener = null;

			if (receiverRegistered)
			{
				context.getApplicationContext().unregisterReceiver(discoveryReceiver);
				receiverRegistered = false;
			}
		}
	}

	/**
	 * Start discovering with the listener
	 *
	 * @param context Context
	 */
	public void startDiscoveryWithListener(Context context, BluetoothDeviceListener deviceListener)
	{
		if (isAvailable())
		{
			if (adapter.isDiscovering())
			{
				adapter.cancelDiscovery();
			}

			discoveryStartTime = 0;
			discoveryState = stateDiscovering;
			// Replaces any earlier listener, and results are reported only while a listener is
			// set.
			discoveryListener = deviceListener;

			IntentFilter filterAction = new IntentFilter();
			filterAction.addAction(BluetoothDevice.ACTION_FOUND);
			filterAction.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
			filterAction.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
			context.getApplicationContext().registerReceiver(discoveryReceiver, filterAction);
			receiverRegistered = true;
			adapter.startDiscovery();
		}
	}

	public BluetoothDevice getRemoteDevice(String address)
	{
		// Call this only while isAvailable is true, because release sets the adapter field to
		// null.
		return adapter.getRemoteDevice(address);
	}

	public BluetoothAdapter getAdapter()
	{
		return adapter;
	}

	/**
	 * stop discovering
	 *
	 * @param context Context
	 */
	public void stopDiscovery(Context context)
	{
		if (isAvailable())
		{
			// Set before cancelling so that a finished broadcast still received ends the session
			// instead of restarting the scan.
			discoveryState = stateStopped;

			if (adapter.isDiscovering())
			{
				adapter.cancelDiscovery();
			}

			if (receiverRegistered)
			{
				context.getApplicationContext().unregisterReceiver(discoveryReceiver);
				receiverRegistered = false;
			}
		}
	}
}
