/*
 * Registers a fixed sequence of device-information providers with the DeviceInfoCollector's data
 * collector when run, normally on a worker thread. One TimeoutTask is shared across every
 * registration, and each provider passes through it before reaching its add method. Some groups
 * are included only when certain AppConfig flags are set. After the last registration the task is
 * shut down and the optional latch is counted down, so a waiting thread resumes only after the
 * whole sequence has finished.
 */
package com.alipay.android.deviceinfo;

import com.alipay.android.config.AppConfig;
import com.alipay.android.sensor.supplier.TimeoutTask;
import com.alipay.android.monitor.MonitorManager;
import com.alipay.android.shell.TDOption;
import com.alipay.android.shell.common.HelperJNI;

import java.util.concurrent.CountDownLatch;

class SdkInitTask implements Runnable {
	/**
	 * Optional, and may be null. It is counted down once when run completes.
	 */
	final CountDownLatch doneLatch;
	final DeviceInfoCollector service;
	final MonitorManager listener;
	final TDOption option;
	final String name;

	public SdkInitTask(DeviceInfoCollector service, String name, TDOption option,
			MonitorManager listener, CountDownLatch doneLatch) {
		super();
		this.service = service;
		this.name = name;
		this.option = option;
		this.listener = listener;
		this.doneLatch = doneLatch;
	}
	
	/**
	 * Each pair of characters becomes one byte: the high nibble is the first character's index in
	 * a lookup string and the low nibble is the second's. The first byte is XORed with a fixed
	 * constant. Each later byte is XORed with a key derived from o and with the previous byte,
	 * which has already been decoded, so the bytes chain. Any exception is printed and the method
	 * returns the empty string.
	 */
	private static String decodeString(String string, int o) {
		String result = "";
		try {
			byte[] array = new byte[string.length() / 2];
			char[] chars = string.toCharArray();
			for (int i = 0; i < array.length; i++) {
				array[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
			}
			byte key = (byte) (o ^ 0x41);
			array[0] = (byte) ((byte) 0x32 ^ array[0]);
			for (int i = 1; i < array.length; i++) {
				array[i] = (byte) ((byte) key ^ array[i] ^ array[i - 1]);
			}
			result = new String(array, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public void run() {
		// A single TimeoutTask is reused. Each provider goes through task.setDelegate, and what
		// that returns is passed to the matching add method.
		TimeoutTask task = new TimeoutTask();
		task.setTaskName(decodeString("", 77));
		
		//create TypedValueProvider
		if(AppConfig.flagZero){
			// Registered only when AppConfig.flagZero is set.
			DeviceInfoCollector.getDataCollector(service).addTypedValue(
					task.setDelegate(TypedValueProvider.create(
							DeviceInfoCollector.getContext(service),121)));
		}
		
		//create WifiManagerValueProvider
		DeviceInfoCollector.getDataCollector(service).addWifiManager(
				task.setDelegate(WifiManagerValueProvider.create(
						DeviceInfoCollector.getContext(service), DeviceInfoCollector.getWifiManager(service))));
		
		//create AppProvider
		DeviceInfoCollector.getDataCollector(service).addAppInfo(
				task.setDelegate(AppProvider.create(
						DeviceInfoCollector.getContext(service))));
		
		//create SystemInfoProvider
		DeviceInfoCollector.getDataCollector(service).addSystemInfo(
				task.setDelegate(SystemInfoProvider.getDefault()));
		
		//create ListProvider
		DeviceInfoCollector.getDataCollector(service).addListInfo(
				task.setDelegate(ListProvider.getInstance()));
		
		//create ConnectivityProvider
		DeviceInfoCollector.getDataCollector(service).addConnectivity(
				task.setDelegate(ConnectivityProvider.create(DeviceInfoCollector.getContext(service))));
		
		//create WifiEnabledSupplier
		DeviceInfoCollector.getDataCollector(service).addWifiEnabled(task.setDelegate(WifiEnabledSupplier.of(
						DeviceInfoCollector.getContext(service))));
		
		//create ProviderFactory
		DeviceInfoCollector.getDataCollector(service).addFactory(
				task.setDelegate(ProviderFactory.create()));
		
		//create LocationInfoSupplier
		DeviceInfoCollector.getDataCollector(service).addLocation(
				task.setDelegate(LocationInfoSupplier.of(
						DeviceInfoCollector.getContext(service),DeviceInfoCollector.getLocationManager(service))));
		
		//create ServiceSupplierB
		DeviceInfoCollector.getDataCollector(service).addServiceB(
				task.setDelegate(ServiceSupplierB.create()));
		
		// These five providers are registered only when AppConfig.flagNine is set, and always in
		// this order.
		if(AppConfig.flagNine){
			
			//create ServiceSupplierC
			DeviceInfoCollector.getDataCollector(service).addServiceC(
					task.setDelegate(ServiceSupplierC.getInstance()));
			
			//create SingletonProviderB
			DeviceInfoCollector.getDataCollector(service).addSingletonB(
					task.setDelegate(SingletonProviderB.getInstance()));
			
			//create SingletonProvider
			DeviceInfoCollector.getDataCollector(service).addSingleton(
					task.setDelegate(SingletonProvider.getInstance()));
			
			//create ServiceSupplierA
			DeviceInfoCollector.getDataCollector(service).addServiceA(
					task.setDelegate(ServiceSupplierA.getInstance()));
			
			//create SingletonProviderC
			DeviceInfoCollector.getDataCollector(service).addSingletonC(
					task.setDelegate(SingletonProviderC.getInstance()));
		}
		
		//create StorageInfoSupplier
		DeviceInfoCollector.getDataCollector(service).addStorage(
				task.setDelegate(StorageInfoSupplier.of(
						DeviceInfoCollector.getContext(service))));
		
		// Calls the native helper with code 37 and an empty argument array, between the storage
		// and provider-wrapper registrations.
		HelperJNI.o0o0Oo0(37, new Object[]{});
		
		// Only under AppConfig.flagThirteen. This provider is built from the MonitorManager
		// listener rather than the context.
		if(AppConfig.flagThirteen){
			//create ProviderWrapperSupplier
			DeviceInfoCollector.getDataCollector(service).addProviderWrapper(
					task.setDelegate(ProviderWrapperSupplier.of(listener)));
		}
		
		//create ContextFeatureProvider
		DeviceInfoCollector.getDataCollector(service).addContextFeature(
				task.setDelegate(ContextFeatureProvider.create(
						DeviceInfoCollector.getContext(service))));
		// Shut down only after every registration above has been made.
		task.shutdown();

		// Reached only if every step above returns normally. An exception earlier leaves the latch
		// uncounted. A null latch means no thread is waiting.
		CountDownLatch latch = doneLatch;
		if (latch != null) {
			latch.countDown();
		}
	}
}
