/*
 * Gathers a large set of device, system-setting, network, telephony and app attributes and files
 * each under a short code, so a caller gets one sorted map of values and one sorted map of reasons
 * for codes that yielded nothing. The constructor only registers work: each attribute becomes a
 * DeviceDataParam holding an optional permission list and a lambda that writes param.value, and
 * the lambdas run later, when collect is called. collect walks the registered params in order,
 * skips those whose permissions fail, and hands the rest to collectDataParam, which files each
 * code in exactly one of data or notAvailableData. The expected sequence is constructor, collect,
 * then getData and getNotAvailableData, with cleanup last; the lambdas share context, objectMapper
 * and the system-service managers looked up at construction.
 */
package tech.tornefen.tds.sdk.devicedata;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

import org.json.JSONArray;

import tech.tornefen.tds.sdk.log.LogLevel;
import tech.tornefen.tds.sdk.log.Logger;
import tech.tornefen.tds.sdk.utils.CommonUtils;

public final class DeviceDataCollector {
  private final Context context;
  private final ObjectMapper objectMapper;
  /**
   * Filled only by the add methods the constructor calls, so its order is the order collect visits
   * codes in. cleanup empties it and nothing refills it, so after cleanup a later collect does
   * nothing.
   */
  private final List<DeviceDataParam> params = new ArrayList<>();
  /**
   * Maps a code to a value that was non-null and not blank after trimming. Because it is a
   * TreeMap, keys iterate in plain string order, for example "A001" before "A137" before "C001"; a
   * code written twice keeps the later value.
   */
  private final Map<String, String> data = new TreeMap<>();
  /**
   * Maps a code to an UnavailabilityReason rendered with toString. Within one collect pass each
   * code goes to only one of the two maps, but collect clears neither map, so a code filed in one
   * map by an earlier pass stays there even when a later pass files it in the other.
   */
  private final Map<String, String> notAvailableData = new TreeMap<>();

  /**
   * Registers every param and reads no attribute yet, except that context.getPackageName is read
   * here and the Telephony, Telecom, Wifi and Bluetooth managers are looked up here by their add
   * methods. The string arguments are captured by the C0xx lambdas and handed back unchanged
   * during collect.
   */
  public DeviceDataCollector(
      ObjectMapper objectMapper,
      Context context,
      String customerCode,
      String transportTypeCode,
      String productCode,
      String systemName,
      Locale appLocale) {
    this.objectMapper = objectMapper;
    this.context = context;
    // Common params are registered first, so the C0xx codes are visited before the A0xx codes
    // during collect, even though the TreeMaps later sort them the other way.
    addCommonDeviceDataParams(
        context.getPackageName(),
        customerCode,
        transportTypeCode,
        productCode,
        systemName,
        appLocale);
    addTelephonyManagerDeviceDataParams();
    addWifiManagerDeviceDataParams();
    addBluetoothManagerDeviceDataParams();
    addAndroidBuildDeviceDataParams();
    addAndroidBuildVersionDeviceDataParams();
    addSettingsSecureDeviceDataParams();
    addSettingsGlobalDeviceDataParams();
    addSettingsSystemDeviceDataParams();
    addPackageManagerDeviceDataParams();
    addEnvironmentDeviceDataParams();
    addLocaleDeviceDataParams();
    addDisplayMetricsDeviceDataParams();
    addStatFsDeviceDataParams();
    addWebViewDataParams();
  }

  /**
   * The default WebView user agent is read at collect time; any exception it throws is logged by
   * collectDataParam and filed as PARAM_NOT_SUPPORTED.
   */
  private void addWebViewDataParams() {
    params.add(
        new DeviceDataParam("A137", null, param -> {
          param.value = WebSettings.getDefaultUserAgent(context);
        }));
  }

  private void addStatFsDeviceDataParams() {
    params.add(
        new DeviceDataParam(
            "A136",
            null,
            param -> {
              // Environment.getRootDirectory is the system partition, and getTotalBytes gives the
              // size of that filesystem, not its free space; a partition of 4294967296 bytes is
              // stored as the string "4294967296".
              StatFs stat = new StatFs(Environment.getRootDirectory().getAbsolutePath());

              param.value = String.valueOf(stat.getTotalBytes());
            }));
  }

  /**
   * Five codes come from the resources' DisplayMetrics, read again at collect time. density and
   * scaledDensity go through CommonUtils.getFormattedFloat, whereas xdpi and ydpi use
   * String.valueOf on the float, so an xdpi of 420 becomes "420.0".
   */
  private void addDisplayMetricsDeviceDataParams() {
    params.add(
        new DeviceDataParam(
            "A131",
            null,
            param -> {
              param.value =
                  CommonUtils.getFormattedFloat(context.getResources().getDisplayMetrics().density);
            }));
    params.add(
        new DeviceDataParam(
            "A132",
            null,
            param -> {
              // densityDpi is an int, so a 420 dpi screen gives "420" with no decimal part.
              param.value =
                  String.valueOf(context.getResources().getDisplayMetrics().densityDpi);
            }));
    params.add(
        new DeviceDataParam(
            "A133",
            null,
            param -> {
              param.value =
                  CommonUtils.getFormattedFloat(
                      context.getResources().getDisplayMetrics().scaledDensity);
            }));
    params.add(
        new DeviceDataParam(
            "A134",
            null,
            param -> {
              param.value = String.valueOf(context.getResources().getDisplayMetrics().xdpi);
            }));
    params.add(
        new DeviceDataParam(
            "A135",
            null,
            param -> {
              param.value = String.valueOf(context.getResources().getDisplayMetrics().ydpi);
            }));
  }

  private void addEnvironmentDeviceDataParams() {
    params.add(
        new DeviceDataParam(
            "A129",
            null,
            param -> {
              // The raw state string from Environment, for example "mounted", is stored as is.
              param.value = Environment.getExternalStorageState();
            }));
  }

  private void addLocaleDeviceDataParams() {
    params.add(
        new DeviceDataParam(
            "A130",
            null,
            param -> {
              // Counts the locales the runtime can format, not the locales the user has chosen.
              param.value = String.valueOf(Locale.getAvailableLocales().length);
            }));
  }

  private void addPackageManagerDeviceDataParams() {
    params.add(
        new DeviceDataParam(
            "A124",
            null,
            param -> {
              // String.valueOf on a boolean always yields "true" or "false", so this code lands in
              // data unless the call throws.
              param.value = String.valueOf(context.getPackageManager().isSafeMode());
            }));
    params.add(
        new DeviceDataParam(
            "A125",
            null,
            param -> {
              // The catch-all turns every failure, a SecurityException included, into a null
              // value, so this code ends as VALUE_IS_BLANK rather than PERMISSION_REQUIRED or
              // PARAM_NOT_SUPPORTED.
              try {
                List<ApplicationInfo> installedApplications =
                    context.getPackageManager().getInstalledApplications(0);

                // The list is sized up front to the number of ApplicationInfo entries so it never
                // has to grow while it is filled.
                ArrayList<String> packages = new ArrayList<>(installedApplications.size());

                for (ApplicationInfo ai : installedApplications) {
                  packages.add(ai.packageName);
                }

                // Serialized as a JSON array of package names, such as
                // ["com.example.a","com.example.b"]; an empty list becomes "[]", which is not
                // blank and so is stored in data.
                param.value = objectMapper.writeValueAsString(packages);
              } catch (Exception e) {
                param.value = null;
              }
            }));
    params.add(
        new DeviceDataParam(
            "A126",
            null,
            param -> {
              // Asks which package installed this app itself. A null answer, which the platform
              // gives when the installer is unknown, ends as VALUE_IS_BLANK.
              param.value =
                  context
                      .getPackageManager()
                      .getInstallerPackageName(
                          context
                              .getApplicationContext()
                              .getPackageName());
            }));
    params.add(
        new DeviceDataParam(
            "A127",
            null,
            param -> {
              // Only the number of system features is stored, for example "150", not their names.
              param.value =
                  String.valueOf(context.getPackageManager().getSystemAvailableFeatures().length);
            }));
    params.add(
        new DeviceDataParam(
            "A128",
            null,
            param -> {
              String[] systemSharedLibraryNames =
                  context.getPackageManager().getSystemSharedLibraryNames();

              // getSystemSharedLibraryNames can return null, and that case writes null explicitly
              // so the code ends as VALUE_IS_BLANK instead of throwing on .length.
              if (systemSharedLibraryNames != null) {
                param.value = String.valueOf(systemSharedLibraryNames.length);
              } else {
                param.value = null;
              }
            }));
  }

  /**
   * Reads Settings.Global entries. Keys passed straight through keep the raw setting string, where
   * null means VALUE_IS_BLANK; keys wrapped in CommonUtils.getBooleanValue and String.valueOf
   * always produce a non-null, non-blank string.
   */
  private void addSettingsGlobalDeviceDataParams() {
    params.add(
        new DeviceDataParam(
            "A084",
            null,
            param -> {
              // Because String.valueOf never returns null or blank here, this and every other
              // getBooleanValue-wrapped code is stored in data whenever no exception is thrown,
              // even when the setting is missing.
              param.value =
                  String.valueOf(
                      CommonUtils.getBooleanValue(
                          Settings.Global.getString(
                              context.getContentResolver(), Settings.Global.ADB_ENABLED)));
            }));
    params.add(
        new DeviceDataParam(
            "A085",
            null,
            param -> {
              param.value =
                  Settings.Global.getString(
                      context.getContentResolver(), Settings.Global.AIRPLANE_MODE_RADIOS);
            }));
    params.add(
        new DeviceDataParam(
            "A086",
            null,
            param -> {
              param.value =
                  Settings.Global.getString(
                      context.getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES);
            }));
    params.add(
        new DeviceDataParam(
            "A087",
            null,
            param -> {
              param.value =
                  Settings.Global.getString(
                      context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE);
            }));
    params.add(
        new DeviceDataParam(
            "A088",
            null,
            param -> {
              param.value =
                  String.valueOf(
                      CommonUtils.getBooleanValue(
                          Settings.Global.getString(
                              context.getContentResolver(), Settings.Global.AUTO_TIME)));
            }));
    params.add(
        new DeviceDataParam(
            "A089",
            null,
            param -> {
              // When AUTO_TIME_ZONE is unset the lambda writes nothing, so the code ends in
              // notAvailableData whenever value is still null or blank; only a present setting is
              // run through getBooleanValue.
              String value =
                  Settings.Global.getString(
                      context.getContentResolver(), Settings.Global.AUTO_TIME_ZONE);

              if (value != null) {
                "A089".concat(value);

                param.value = String.valueOf(CommonUtils.getBooleanValue(value));
              }
            }));
    params.add(
        new DeviceDataParam(
            "A070",
            null,
            param -> {
              // DATA_ROAMING follows the same rule as A089: a missing setting leaves value
              // unwritten, and only a present one is converted to "true" or "false".
              String value =
                  Settings.Global.getString(
                      context.getContentResolver(), Settings.Global.DATA_ROAMING);

              if (value != null) {
                "A070".concat(value);

                param.value = String.valueOf(CommonUtils.getBooleanValue(value));
              }
            }));
    params.add(
        new DeviceDataParam(
            "A090",
            null,
            param -> {
              param.value =
                  String.valueOf(
                      CommonUtils.getBooleanValue(
                          Settings.Global.getString(
                              context.getContentResolver(),
                              Settings.Global.DEVELOPMENT_SETTINGS_ENABLED)));
            }));
    params.add(
        new DeviceDataParam(
            "A072",
            null,
            param -> {
              param.value =
                  String.valueOf(
                      CommonUtils.getBooleanValue(
                          Settings.Global.getString(
                              context.getContentResolver(), Settings.Global.DEVICE_PROVISIONED)));
            }));
    params.add(
        new DeviceDataParam(
            "A091",
            null,
            param -> {
              param.value =
                  Settings.Global.getString(
                      context.getContentResolver(), Settings.Global.HTTP_PROXY);
            }));
    params.add(
        new DeviceDataParam(
            "A092",
            null,
            param -> {
              param.value =
                  Settings.Global.getString(
                      context.getContentResolver(), Settings.Global.NETWORK_PREFERENCE);
            }));
    params.add(
        new DeviceDataParam(
            "A093",
            null,
            param -> {
              param.value =
                  Settings.Global.getString(
                      context.getContentResolver(), Settings.Global.STAY_ON_WHILE_PLUGGED_IN);
            }));
    params.add(
        new DeviceDataParam(
            "A094",
            null,
            param -> {
              // Float.parseFloat throws NullPointerException on a missing setting and
              // NumberFormatException on unparseable text. Nothing here catches either, so
              // collectDataParam logs it and files A094 as PARAM_NOT_SUPPORTED; A106 catches the
              // same failure locally instead.
              param.value =
                  CommonUtils.getFormattedFloat(
                      Float.parseFloat(
                          Settings.Global.getString(
                              context.getContentResolver(),
                              Settings.Global.TRANSITION_ANIMATION_SCALE)));
            }));
    params.add(
        new DeviceDataParam(
            "A095",
            null,
            param -> {
              param.value =
                  String.valueOf(
                      CommonUtils.getBooleanValue(
                          Settings.Global.getString(
                              context.getContentResolver(),
                              Settings.Global.USB_MASS_STORAGE_ENABLED)));
            }));
    params.add(
        new DeviceDataParam(
            "A096",
            null,
            param -> {
              param.value =
                  Settings.Global.getString(
                      context.getContentResolver(), Settings.Global.USE_GOOGLE_MAIL);
            }));
    params.add(
        new DeviceDataParam(
            "A097",
            null,
            param -> {
              param.value =
                  String.valueOf(
                      CommonUtils.getBooleanValue(
                          Settings.Global.getString(
                              context.getContentResolver(), Settings.Global.WAIT_FOR_DEBUGGER)));
            }));
    params.add(
        new DeviceDataParam(
            "A098",
            null,
            param -> {
              // Read only below Android O. On O and later the exception is caught by
              // collectDataParam's general branch and the code is filed as PARAM_NOT_SUPPORTED.
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                throw new DeviceDataParamNotSupportedException(
                    "Parameter not supported in this Android version");
              }

              // The key is given as a string literal, and its raw value is stored unchanged.
              param.value =
                  Settings.Global.getString(
                      context.getContentResolver(),
                      "wifi_networks_available_notification_on");
            }));
    params.add(
        new DeviceDataParam(
            "A152",
            null,
            param -> {
              // Three branches are chosen by SDK level. API 33 and above ask AudioManager
              // directly; API 29 to 32 read a global setting through getBooleanValue; below 29 the
              // code is filed as PARAM_NOT_SUPPORTED. With SDK 31, the first test fails, 31 is not
              // below 29, so the setting path runs.
              final int sdkVersion = Build.VERSION.SDK_INT;

              if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                final AudioManager audioManager =
                    (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

                param.value = String.valueOf(audioManager.isRampingRingerEnabled());

                return;
              }

              if (sdkVersion < Build.VERSION_CODES.Q) {
                throw new DeviceDataParamNotSupportedException(
                    "This parameter requires API level 30 or higher");
              }

              param.value =
                  String.valueOf(
                      CommonUtils.getBooleanValue(
                          Settings.Global.getString(
                              context.getContentResolver(), "apply_ramping_ringer")));
            }));
  }

  /**
   * Reads Settings.System entries with the same conventions as the Global group: raw strings may
   * be null, while getBooleanValue-wrapped ones never are.
   */
  private void addSettingsSystemDeviceDataParams() {
    params.add(
        new DeviceDataParam(
            "A099",
            null,
            param -> {
              param.value =
                  String.valueOf(
                      CommonUtils.getBooleanValue(
                          Settings.System.getString(
                              context.getContentResolver(),
                              Settings.System.ACCELEROMETER_ROTATION)));
            }));
    params.add(
        new DeviceDataParam(
            "A100",
            null,
            param -> {
              param.value =
                  Settings.System.getString(
                      context.getContentResolver(), Settings.System.BLUETOOTH_DISCOVERABILITY);
            }));
    params.add(
        new DeviceDataParam(
            "A101",
            null,
            param -> {
              param.value =
                  Settings.System.getString(
                      context.getContentResolver(),
                      Settings.System.BLUETOOTH_DISCOVERABILITY_TIMEOUT);
            }));
    params.add(
        new DeviceDataParam(
            "A102",
            null,
            param -> {
              // The user's date-format setting is stored as its raw pattern string; null means it
              // was never set.
              param.value =
                  Settings.System.getString(context.getContentResolver(), Settings.System.DATE_FORMAT);
            }));
    params.add(
        new DeviceDataParam(
            "A103",
            null,
            param -> {
              param.value =
                  String.valueOf(
                      CommonUtils.getBooleanValue(
                          Settings.System.getString(
                              context.getContentResolver(), Settings.System.DTMF_TONE_TYPE_WHEN_DIALING)));
            }));
    params.add(
        new DeviceDataParam(
            "A104",
            null,
            param -> {
              param.value =
                  String.valueOf(
                      CommonUtils.getBooleanValue(
                          Settings.System.getString(context.getContentResolver(), Settings.System.DTMF_TONE_WHEN_DIALING)));
            }));
    params.add(
        new DeviceDataParam(
            "A105",
            null,
            param -> {
              // The key is given as a string literal rather than a Settings.System constant, and
              // its raw value is stored unchanged.
              param.value =
                  Settings.System.getString(context.getContentResolver(), "end_button_behavior");
            }));
    params.add(
        new DeviceDataParam(
            "A106",
            null,
            param -> {
              // Unlike A094, a missing or unparseable FONT_SCALE is caught here and turned into
              // null, so A106 ends as VALUE_IS_BLANK without an error being logged.
              try {
                param.value =
                    CommonUtils.getFormattedFloat(
                        Float.parseFloat(
                            Settings.System.getString(context.getContentResolver(),
                                Settings.System.FONT_SCALE)));
              } catch (Exception e) {
                param.value = null;
              }
            }));
    params.add(
        new DeviceDataParam(
            "A107",
            null,
            param -> {
              param.value =
                  String.valueOf(
                      CommonUtils.getBooleanValue(
                          Settings.System.getString(
                              context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED)));
            }));
    params.add(
        new DeviceDataParam(
            "A108",
            null,
            param -> {
              param.value =
                  Settings.System.getString(
                      context.getContentResolver(), Settings.System.MODE_RINGER_STREAMS_AFFECTED);
            }));
    params.add(
        new DeviceDataParam(
            "A109",
            null,
            param -> {
              param.value =
                  Settings.System.getString(context.getContentResolver(), Settings.System.NOTIFICATION_SOUND);
            }));
    params.add(
        new DeviceDataParam(
            "A110",
            null,
            param -> {
              param.value =
                  Settings.System.getString(
                      context.getContentResolver(), Settings.System.MUTE_STREAMS_AFFECTED);
            }));
    params.add(
        new DeviceDataParam(
            "A111",
            null,
            param -> {
              param.value =
                  Settings.System.getString(context.getContentResolver(), Settings.System.RINGTONE);
            }));
    params.add(
        new DeviceDataParam(
            "A112",
            null,
            param -> {
              // Settings.System.getInt throws SettingNotFoundException when the entry is missing
              // or is not an integer. The catch logs the raw string under the code as tag and
              // leaves value unwritten, so the code ends in notAvailableData.
              try {
                param.value =
                    Integer.toString(
                        Settings.System.getInt(
                            context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
              } catch (Settings.SettingNotFoundException ignored) {
                Log.e(
                    "A112",
                    Settings.System.getString(
                        context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
              }
            }));
    params.add(
        new DeviceDataParam(
            "A113",
            null,
            param -> {
              param.value =
                  String.valueOf(
                      CommonUtils.getBooleanValue(
                          Settings.System.getString(
                              context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE)));
            }));
    params.add(
        new DeviceDataParam(
            "A114",
            null,
            param -> {
              param.value =
                  Settings.System.getString(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
            }));
    params.add(
        new DeviceDataParam(
            "A115",
            null,
            param -> {
              param.value =
                  String.valueOf(
                      CommonUtils.getBooleanValue(
                          Settings.System.getString(
                              context.getContentResolver(), Settings.System.SOUND_EFFECTS_ENABLED)));
            }));
    params.add(
        new DeviceDataParam(
            "A116",
            null,
            param -> {
              param.value =
                  Settings.System.getString(context.getContentResolver(), Settings.System.TEXT_AUTO_CAPS);
            }));
    params.add(
        new DeviceDataParam(
            "A117",
            null,
            param -> {
              param.value =
                  Settings.System.getString(
                      context.getContentResolver(), Settings.System.TEXT_AUTO_PUNCTUATE);
            }));
    params.add(
        new DeviceDataParam(
            "A118",
            null,
            param -> {
              param.value =
                  Settings.System.getString(context.getContentResolver(), Settings.System.TEXT_AUTO_REPLACE);
            }));
    params.add(
        new DeviceDataParam(
            "A119",
            null,
            param -> {
              param.value =
                  String.valueOf(
                      CommonUtils.getBooleanValue(
                          Settings.System.getString(
                              context.getContentResolver(), Settings.System.TEXT_SHOW_PASSWORD)));
            }));
    params.add(
        new DeviceDataParam(
            "A120",
            null,
            param -> {
              // Stores the raw TIME_12_24 string, for example "12" or "24"; when the setting is
              // null nothing is written.
              if (Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24)
                  != null) {
                new StringBuilder("A120")
                    .append(
                        Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24));

                param.value =
                    Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24);
              }
            }));
    params.add(
        new DeviceDataParam(
            "A121",
            null,
            param -> {
              // value is first set to the raw USER_ROTATION string and then set again to the same
              // read when it is non-null, so the result is that raw string, for example "0", or
              // null when the setting is absent.
              param.value =
                  Settings.System.getString(context.getContentResolver(), Settings.System.USER_ROTATION);
              if (Settings.System.getString(context.getContentResolver(), Settings.System.USER_ROTATION)
                  != null) {
                new StringBuilder("A121")
                    .append(
                        Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24));

                param.value =
                    Settings.System.getString(context.getContentResolver(), Settings.System.USER_ROTATION);
              }
            }));
    params.add(
        new DeviceDataParam(
            "A122",
            null,
            param -> {
              String value =
                  Settings.System.getString(context.getContentResolver(), Settings.System.VIBRATE_ON);

              // A missing VIBRATE_ON leaves value unwritten; a present one becomes "true" or
              // "false" through getBooleanValue.
              if (value != null) {
                "A122".concat(value);

                param.value = String.valueOf(CommonUtils.getBooleanValue(value));
              }
            }));
    params.add(
        new DeviceDataParam(
            "A123",
            null,
            param -> {
              param.value =
                  String.valueOf(
                      CommonUtils.getBooleanValue(
                          Settings.System.getString(
                              context.getContentResolver(), Settings.System.VIBRATE_WHEN_RINGING)));
            }));
  }

  /**
   * Reads Settings.Secure entries, plus a few keys given as string literals. Most are raw strings
   * that may be null; A065 and A076 derive booleans; A073 and A074 split list-valued settings into
   * JSON arrays.
   */
  @SuppressLint({"MissingPermission", "HardwareIds"})
  private void addSettingsSecureDeviceDataParams() {
    params.add(
        new DeviceDataParam(
            "A065",
            null,
            param -> {
              // The secure inversion setting is tried first. If it is absent, the system
              // high_contrast setting is read with a default of 0, so this step always yields an
              // int.
              int accessibilityDisplayInversionEnabled;

              try {
                accessibilityDisplayInversionEnabled =
                    Settings.Secure.getInt(
                        context.getContentResolver(),
                        "accessibility_display_inversion_enabled");
                new StringBuilder("A065 ").append(accessibilityDisplayInversionEnabled);
              } catch (Settings.SettingNotFoundException ignored) {
                // Fall back to the high contrast system setting
                accessibilityDisplayInversionEnabled =
                    Settings.System.getInt(
                        context.getContentResolver(), "high_contrast", 0);
              }

              // Only exactly 1 counts as on: 1 gives "true", while 0, a missing fallback (default
              // 0) or any other number gives "false".
              param.value = String.valueOf(accessibilityDisplayInversionEnabled == 1);
            }));
    params.add(
        new DeviceDataParam(
            "A066",
            null,
            param -> {
              param.value =
                  String.valueOf(
                      CommonUtils.getBooleanValue(
                          Settings.Secure.getString(
                              context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED)));
            }));
    params.add(
        new DeviceDataParam(
            "A067",
            null,
            param -> {
              param.value =
                  String.valueOf(
                      CommonUtils.getBooleanValue(
                          Settings.Secure.getString(
                              context.getContentResolver(), "speak_password")));
            }));
    params.add(
        new DeviceDataParam(
            "A068",
            null,
            param -> {
              param.value =
                  Settings.Secure.getString(
                      context.getContentResolver(), "allowed_geolocation_origins");
            }));
    params.add(
        new DeviceDataParam(
            "A069",
            null,
            param -> {
              // ANDROID_ID is stored as the raw string the platform returns.
              param.value =
                  Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }));
    params.add(
        new DeviceDataParam(
            "A071",
            null,
            param -> {
              param.value =
                  Settings.Secure.getString(
                      context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
            }));
    params.add(
        new DeviceDataParam(
            "A073",
            null,
            param -> {
              // The setting is split on "/". If the setting is null, calling split throws a
              // NullPointerException before the inner try, so collectDataParam logs it and files
              // A073 as PARAM_NOT_SUPPORTED.
              String[] services;
              services =
                  Settings.Secure.getString(
                          context.getContentResolver(),
                          Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
                      .split("/");

              try {
                // The pieces become a JSON array of strings, so "p/q" gives ["p","q"]; an empty
                // setting splits to one empty piece and gives [""], which is not blank.
                param.value = new JSONArray(services).toString();
              } catch (Exception e) {
                param.value = null;
              }
            }));
    params.add(
        new DeviceDataParam(
            "A074",
            null,
            param -> {
              try {
                // The setting is split on ":", so "x:y" is serialized as ["x","y"]. A null setting
                // throws a NullPointerException, which the JsonProcessingException catch does not
                // handle, so it reaches collectDataParam's general branch.
                String[] inputMethods =
                    Settings.Secure.getString(
                            context.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS)
                        .split(":");

                param.value = objectMapper.writeValueAsString(inputMethods);
              } catch (JsonProcessingException e) {
                param.value = null;
              }
            }));
    params.add(
        new DeviceDataParam(
            "A075",
            null,
            param -> {
              param.value =
                  Settings.Secure.getString(
                      context.getContentResolver(), "input_method_selector_visibility");
            }));
    params.add(
        new DeviceDataParam(
            "A076",
            null,
            param -> {
              // Below O the raw INSTALL_NON_MARKET_APPS string is stored; from O on, the answer is
              // whether this app may request package installs. The stored form therefore depends
              // on the Android version.
              if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                param.value =
                    Settings.Secure.getString(
                        context.getContentResolver(),
                        Settings.Secure.INSTALL_NON_MARKET_APPS);

                return;
              }

              param.value =
                  Boolean.toString(context.getPackageManager().canRequestPackageInstalls());
            }));
    params.add(
        new DeviceDataParam(
            "A077",
            null,
            param -> {
              // Below P the raw LOCATION_MODE number is stored as a string, such as "3"; from P on
              // it becomes "true" or "false" from LocationManager.isLocationEnabled.
              if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                param.value =
                    Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

                return;
              }

              // If the location service cannot be obtained, nothing is written and the code ends
              // in notAvailableData.
              LocationManager locationManager =
                  (LocationManager) CommonUtils.getSystemServiceInstance(context, Context.LOCATION_SERVICE);

              if (locationManager != null) {
                param.value = String.valueOf(locationManager.isLocationEnabled());
              }
            }));
    params.add(
        new DeviceDataParam(
            "A078",
            null,
            param -> {
              param.value =
                  Settings.Secure.getString(
                      context.getContentResolver(), Settings.Secure.SKIP_FIRST_USE_HINTS);
            }));
    params.add(
        new DeviceDataParam(
            "A079",
            null,
            param -> {
              // Read only below Android N; from N on it is filed as PARAM_NOT_SUPPORTED.
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                throw new DeviceDataParamNotSupportedException(
                    "Param is not available in this Android version");
              }

              param.value =
                  Settings.Secure.getString(
                      context.getContentResolver(), "sys_prop_setting_version");
            }));
    params.add(
        new DeviceDataParam(
            "A080",
            null,
            param -> {
              param.value =
                  Settings.Secure.getString(
                      context.getContentResolver(), Settings.Secure.TTS_DEFAULT_PITCH);
            }));
    params.add(
        new DeviceDataParam(
            "A081",
            null,
            param -> {
              param.value =
                  Settings.Secure.getString(
                      context.getContentResolver(), Settings.Secure.TTS_DEFAULT_RATE);
            }));
    params.add(
        new DeviceDataParam(
            "A082",
            null,
            param -> {
              param.value =
                  Settings.Secure.getString(
                      context.getContentResolver(), Settings.Secure.TTS_DEFAULT_SYNTH);
            }));
    params.add(
        new DeviceDataParam(
            "A083",
            null,
            param -> {
              param.value =
                  Settings.Secure.getString(
                      context.getContentResolver(), Settings.Secure.TTS_ENABLED_PLUGINS);
            }));
    params.add(
        new DeviceDataParam(
            "A150",
            null,
            param -> {
              // Below API 28 the exception files A150 as PARAM_NOT_SUPPORTED; from 28 on
              // RTT_CALLING_MODE goes through getBooleanValue.
              if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                throw new DeviceDataParamNotSupportedException(
                    "This parameter requires API level 28 or higher");
              }

              param.value =
                  String.valueOf(
                      CommonUtils.getBooleanValue(
                          Settings.Secure.getString(
                              context.getContentResolver(), Settings.Secure.RTT_CALLING_MODE)));
            }));
    params.add(
        new DeviceDataParam(
            "A151",
            null,
            param -> {
              // Below API 30 the code is filed as PARAM_NOT_SUPPORTED; from 30 on the raw
              // SECURE_FRP_MODE string is stored.
              if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                throw new DeviceDataParamNotSupportedException(
                    "This parameter requires API level 30 or higher");
              }

              param.value =
                  Settings.Secure.getString(
                      context.getContentResolver(), Settings.Secure.SECURE_FRP_MODE);
            }));
  }

  @SuppressLint({"MissingPermission", "HardwareIds"})
  private void addBluetoothManagerDeviceDataParams() {
    // One BLUETOOTH permission array and one manager, looked up once from the application context
    // at construction, are shared by all four Bluetooth lambdas. The null checks run at collect
    // time because the lookup may yield null.
    final String[] permissions = {Manifest.permission.BLUETOOTH};
    final BluetoothManager bluetoothManager =
        (BluetoothManager) CommonUtils.getSystemServiceInstance(context.getApplicationContext(), Context.BLUETOOTH_SERVICE);

    params.add(
        new DeviceDataParam(
            "A039",
            permissions,
            param -> {
              // Without a manager or adapter the lambda returns without writing, so the code is
              // filed as VALUE_IS_BLANK whenever value is null or blank; getAdapter is called
              // again for each read.
              if (bluetoothManager == null
                  || bluetoothManager.getAdapter() == null) {
                return;
              }

              param.value = bluetoothManager.getAdapter().getAddress();
            }));
    params.add(
        new DeviceDataParam(
            "A040",
            permissions,
            param -> {
              if (bluetoothManager == null
                  || bluetoothManager.getAdapter() == null) {
                return;
              }

              // The bonded-device set is read fresh on each collect. Its iteration order decides
              // the JSON order, and a device whose name is null is serialized as JSON null.
              Set<BluetoothDevice> paredDevices =
                  bluetoothManager.getAdapter().getBondedDevices();
              ArrayList<String> names = new ArrayList<>(paredDevices.size());

              for (BluetoothDevice d : paredDevices) {
                names.add(d.getName());
              }

              try {
                // An empty bonded set produces "[]", which is not blank and so is stored in data
                // rather than filed as unavailable.
                param.value = objectMapper.writeValueAsString(names);
              } catch (JsonProcessingException e) {
                param.value = null;
              }
            }));
    params.add(
        new DeviceDataParam(
            "A149",
            permissions,
            param -> {
              if (bluetoothManager == null
                  || bluetoothManager.getAdapter() == null) {
                return;
              }

              // The null checks run before the version check, so on an old device without an
              // adapter A149 ends as blank rather than PARAM_NOT_SUPPORTED.
              if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                throw new DeviceDataParamNotSupportedException(
                    "This parameter requires API level 30 or higher");
              }

              Set<BluetoothDevice> paredDevices =
                  bluetoothManager.getAdapter().getBondedDevices();
              ArrayList<String> aliases = new ArrayList<>(paredDevices.size());

              for (BluetoothDevice d : paredDevices) {
                // getAlias is used in place of getName, so this array can differ from A040's even
                // though both walk the same bonded set.
                aliases.add(d.getAlias());
              }

              try {
                param.value = objectMapper.writeValueAsString(aliases);
              } catch (JsonProcessingException e) {
                param.value = null;
              }
            }));
    params.add(
        new DeviceDataParam(
            "A041",
            permissions,
            param -> {
              if (bluetoothManager == null
                  || bluetoothManager.getAdapter() == null) {
                return;
              }

              param.value = String.valueOf(bluetoothManager.getAdapter().isEnabled());
            }));
  }

  @SuppressLint({"MissingPermission", "HardwareIds"})
  private void addWifiManagerDeviceDataParams() {
    // Every Wi-Fi lambda shares this ACCESS_WIFI_STATE array and the WifiManager looked up once at
    // construction.
    final String[] permissions = {Manifest.permission.ACCESS_WIFI_STATE};
    final WifiManager wifiManager =
        (WifiManager) CommonUtils.getSystemServiceInstance(context.getApplicationContext(), Context.WIFI_SERVICE);

    params.add(
        new DeviceDataParam(
            "A028",
            permissions,
            param -> {
              // getConnectionInfo is called once for the null check and again for the read, so the
              // two calls may see different connection states.
              if (wifiManager == null
                  || wifiManager.getConnectionInfo() == null) {
                return;
              }

              param.value = wifiManager.getConnectionInfo().getMacAddress();
            }));
    params.add(
        new DeviceDataParam(
            "A029",
            permissions,
            param -> {
              if (wifiManager == null
                  || wifiManager.getConnectionInfo() == null) {
                return;
              }

              param.value = wifiManager.getConnectionInfo().getBSSID();
            }));
    params.add(
        new DeviceDataParam(
            "A030",
            permissions,
            param -> {
              if (wifiManager == null
                  || wifiManager.getConnectionInfo() == null) {
                return;
              }

              param.value = wifiManager.getConnectionInfo().getSSID();
            }));
    params.add(
        new DeviceDataParam(
            "A031",
            permissions,
            param -> {
              if (wifiManager == null
                  || wifiManager.getConnectionInfo() == null) {
                return;
              }

              // The network id is stored as a string, so a connection without an id gives "-1".
              param.value = String.valueOf(wifiManager.getConnectionInfo().getNetworkId());
            }));
    params.add(
        new DeviceDataParam(
            "A032",
            permissions,
            param -> {
              if (wifiManager == null) {
                return;
              }

              param.value = String.valueOf(wifiManager.is5GHzBandSupported());
            }));
    params.add(
        new DeviceDataParam(
            "A033",
            permissions,
            param -> {
              if (wifiManager == null) {
                return;
              }

              // Below P, WifiManager is asked about device-to-AP RTT; from P on, the
              // PackageManager FEATURE_WIFI_RTT flag is used. Both branches yield "true" or
              // "false".
              if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                param.value = String.valueOf(wifiManager.isDeviceToApRttSupported());

                return;
              }

              param.value =
                  String.valueOf(
                      context
                          .getPackageManager()
                          .hasSystemFeature(PackageManager.FEATURE_WIFI_RTT));
            }));
    params.add(
        new DeviceDataParam(
            "A034",
            permissions,
            param -> {
              if (wifiManager == null) {
                return;
              }

              param.value = String.valueOf(wifiManager.isEnhancedPowerReportingSupported());
            }));
    params.add(
        new DeviceDataParam(
            "A035",
            permissions,
            param -> {
              if (wifiManager == null) {
                return;
              }

              param.value = String.valueOf(wifiManager.isP2pSupported());
            }));
    params.add(
        new DeviceDataParam(
            "A036",
            permissions,
            param -> {
              if (wifiManager == null) {
                return;
              }

              param.value = String.valueOf(wifiManager.isPreferredNetworkOffloadSupported());
            }));
    params.add(
        new DeviceDataParam(
            "A037",
            permissions,
            param -> {
              if (wifiManager == null) {
                return;
              }

              param.value = String.valueOf(wifiManager.isScanAlwaysAvailable());
            }));
    params.add(
        new DeviceDataParam(
            "A038",
            permissions,
            param -> {
              if (wifiManager == null) {
                return;
              }

              param.value = String.valueOf(wifiManager.isTdlsSupported());
            }));
    params.add(
        new DeviceDataParam(
            "A146",
            permissions,
            param -> {
              if (wifiManager == null) {
                return;
              }

              // Below API 30 the code is filed as PARAM_NOT_SUPPORTED; a null manager returns
              // earlier and so leaves the code blank.
              if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                throw new DeviceDataParamNotSupportedException(
                    "This parameter requires API level 30 or higher");
              }

              param.value = String.valueOf(wifiManager.is6GHzBandSupported());
            }));
    params.add(
        new DeviceDataParam(
            "A147",
            permissions,
            param -> {
              if (wifiManager == null) {
                return;
              }

              // A147 and A148 need API 29 and read Passpoint details from the current connection
              // info; a null return ends as VALUE_IS_BLANK.
              if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                throw new DeviceDataParamNotSupportedException(
                    "This parameter requires API level 29 or higher");
              }

              param.value = wifiManager.getConnectionInfo().getPasspointFqdn();
            }));
    params.add(
        new DeviceDataParam(
            "A148",
            permissions,
            param -> {
              if (wifiManager == null) {
                return;
              }

              if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                throw new DeviceDataParamNotSupportedException(
                    "This parameter requires API level 29 or higher");
              }

              param.value = wifiManager.getConnectionInfo().getPasspointProviderFriendlyName();
            }));
  }

  /**
   * Build constants need no permission list, so the permission check always passes. A null
   * constant, such as an unknown radio version, ends as VALUE_IS_BLANK.
   */
  @SuppressLint({"MissingPermission", "HardwareIds"})
  private void addAndroidBuildDeviceDataParams() {
    params.add(new DeviceDataParam("A042", null, param -> {
      param.value = Build.BOARD;
    }));

    params.add(new DeviceDataParam("A043", null, param -> {
      param.value = Build.BOOTLOADER;
    }));

    params.add(new DeviceDataParam("A044", null, param -> {
      param.value = Build.BRAND;
    }));

    params.add(new DeviceDataParam("A045", null, param -> {
      param.value = Build.DEVICE;
    }));

    params.add(new DeviceDataParam("A046", null, param -> {
      param.value = Build.DISPLAY;
    }));

    params.add(new DeviceDataParam("A047", null, param -> {
      param.value = Build.FINGERPRINT;
    }));

    params.add(new DeviceDataParam("A048", null, param -> {
      param.value = Build.HARDWARE;
    }));

    params.add(new DeviceDataParam("A049", null, param -> {
      param.value = Build.ID;
    }));

    params.add(new DeviceDataParam("A050", null, param -> {
      param.value = Build.MANUFACTURER;
    }));

    params.add(new DeviceDataParam("A051", null, param -> {
      param.value = Build.PRODUCT;
    }));

    params.add(new DeviceDataParam("A052", null, param -> {
      param.value = Build.getRadioVersion();
    }));

    params.add(new DeviceDataParam("A053", null, param -> {
      // From O on, Build.getSerial is used. A SecurityException it throws is filed as
      // PERMISSION_REQUIRED by collectDataParam, because with no declared permissions the check in
      // collect lets it through.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        param.value = Build.getSerial();
      } else {
        param.value = Build.SERIAL;
      }
    }));

    params.add(new DeviceDataParam("A153", null, param -> {
      // API 30 and below are filed as PARAM_NOT_SUPPORTED; on 31 and above the value is written as
      // null, so A153 ends as VALUE_IS_BLANK.
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
        throw new DeviceDataParamNotSupportedException("This parameter requires API level 31 or higher");
      }

      param.value = null;
    }));

    params.add(new DeviceDataParam("A154", null, param -> {
      // Same version split as A153: unsupported through API 30, blank from 31 on.
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
        throw new DeviceDataParamNotSupportedException("This parameter requires API level 31 or higher");
      }

      param.value = null;
    }));

    params.add(new DeviceDataParam("A155", null, param -> {
      // Same version split as A153 and A154.
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
        throw new DeviceDataParamNotSupportedException("This parameter requires API level 31 or higher");
      }

      param.value = null;
    }));

    params.add(new DeviceDataParam("A054", null, param -> {
      try {
        // The ABI array is serialized as a JSON array, for example ["armeabi-v7a","armeabi"]; a
        // device with no 32-bit ABIs gives "[]", which still lands in data.
        param.value = objectMapper.writeValueAsString(Build.SUPPORTED_32_BIT_ABIS);
      } catch (JsonProcessingException e) {
        param.value = null;
      }
    }));

    params.add(new DeviceDataParam("A055", null, param -> {
      try {
        param.value = objectMapper.writeValueAsString(Build.SUPPORTED_64_BIT_ABIS);
      } catch (JsonProcessingException e) {
        param.value = null;
      }
    }));

    params.add(new DeviceDataParam("A056", null, param -> {
      param.value = Build.TAGS;
    }));

    params.add(new DeviceDataParam("A057", null, param -> {
      // Build.TIME is a millisecond timestamp stored as its decimal string.
      param.value = String.valueOf(Build.TIME);
    }));

    params.add(new DeviceDataParam("A058", null, param -> {
      param.value = Build.TYPE;
    }));

    params.add(new DeviceDataParam("A059", null, param -> {
      param.value = Build.USER;
    }));
  }

  /**
   * Build.VERSION fields need no permission; a null string field ends as VALUE_IS_BLANK.
   */
  @SuppressLint({"MissingPermission", "HardwareIds"})
  private void addAndroidBuildVersionDeviceDataParams() {
    params.add(new DeviceDataParam("A060", null, param -> {
      param.value = Build.VERSION.CODENAME;
    }));

    params.add(new DeviceDataParam("A061", null, param -> {
      param.value = Build.VERSION.INCREMENTAL;
    }));

    params.add(new DeviceDataParam("A062", null, param -> {
      // On release builds PREVIEW_SDK_INT is 0, which becomes "0"; that is not blank, so it is
      // stored in data.
      param.value = String.valueOf(Build.VERSION.PREVIEW_SDK_INT);
    }));

    params.add(new DeviceDataParam("A063", null, param -> {
      param.value = String.valueOf(Build.VERSION.SDK_INT);
    }));

    params.add(new DeviceDataParam("A064", null, param -> {
      param.value = Build.VERSION.SECURITY_PATCH;
    }));
  }

  /**
   * Common params capture the constructor's arguments in their lambdas, so C005, C013 to C016 and
   * C018 reflect what was passed in. The others read platform state when collect runs.
   */
  @SuppressLint({"MissingPermission", "HardwareIds"})
  private void addCommonDeviceDataParams(
      String packageName,
      String customerCode,
      String transportTypeCode,
      String productCode,
      String systemName,
      Locale appLocale) {
    params.add(new DeviceDataParam("C001", null, param -> {
      param.value = "Android";
    }));

    params.add(new DeviceDataParam("C002", null, param -> {
      // Manufacturer and model are joined with a double pipe, giving a value such as
      // "maker||model".
      param.value = Build.MANUFACTURER + "||" + Build.MODEL;
    }));

    params.add(new DeviceDataParam("C003", null, param -> {
      // A literal prefix is joined with the release string and the SDK int; release "13" with SDK
      // 33 gives "Android 10000 13 API 33".
      param.value = "Android 10000 " + Build.VERSION.RELEASE + " API " + Build.VERSION.SDK_INT;
    }));

    params.add(new DeviceDataParam("C004", null, param -> {
      param.value = Build.VERSION.RELEASE;
    }));

    params.add(new DeviceDataParam("C005", null, param -> {
      // toLanguageTag is called during collect, so a null appLocale throws there and the code is
      // filed as PARAM_NOT_SUPPORTED.
      param.value = appLocale.toLanguageTag();
    }));

    params.add(new DeviceDataParam("C006", null, param -> {
      // getRawOffset is in milliseconds and ignores daylight saving; dividing by 60000 gives
      // minutes. UTC+5:30 is 19800000 ms, giving "330", and UTC-5 is -18000000 ms, giving "-300".
      param.value = String.valueOf(TimeZone.getDefault().getRawOffset() / (60 * 1000));
    }));

    params.add(new DeviceDataParam("C008", null, param -> {
      // getRealSize includes the system decorations, and Locale.US keeps the digits ASCII, so a
      // panel reports "1080x2400".
      Display display = ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
      Point size = new Point();

      display.getRealSize(size);

      param.value = String.format(Locale.US, "%dx%d", size.x, size.y);
    }));

    params.add(
        new DeviceDataParam(
            "C009",
            new String[] {Manifest.permission.BLUETOOTH},
            param -> {
              // BluetoothAdapter.getDefaultAdapter returns null on a device without Bluetooth; the
              // resulting NullPointerException files C009 as PARAM_NOT_SUPPORTED.
              param.value = BluetoothAdapter.getDefaultAdapter().getName();
            }));

    params.add(
        new DeviceDataParam(
            "C010",
            new String[] {Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE},
            param -> {
              // The local IP address comes from CommonUtils.getLocalIpAddress; a null or blank
              // result is filed as VALUE_IS_BLANK.
              param.value = CommonUtils.getLocalIpAddress();
            }));

    // The ANY check method means either location permission is enough for this lambda to run.
    params.add(
        new DeviceDataParam(
            "C011",
            new String[] {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
            DeviceDataParam.PermissionCheckMethod.ANY,
            param -> {
              LocationManager locationManager =
                      (LocationManager) CommonUtils.getSystemServiceInstance(context, Context.LOCATION_SERVICE);

              if (locationManager != null) {
                // The last GPS fix is used first and the network provider only when GPS has none.
                // With neither, nothing is written. A SecurityException from either lookup is
                // filed as PERMISSION_REQUIRED.
                Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                if (location != null) {
                  param.value = String.valueOf(location.getLatitude());
                  return;
                }

                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                if (location != null) {
                  param.value = String.valueOf(location.getLatitude());
                }
              }
            }));

    params.add(
        new DeviceDataParam(
            "C012",
            new String[] {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
            DeviceDataParam.PermissionCheckMethod.ANY,
            param -> {
              // C012 repeats C011's lookups separately, so if a new fix arrives between the two
              // lambdas the stored latitude and longitude can come from different fixes.
              LocationManager locationManager =
                      (LocationManager) CommonUtils.getSystemServiceInstance(context, Context.LOCATION_SERVICE);

              if (locationManager != null) {
                Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                if (location != null) {
                  param.value = String.valueOf(location.getLongitude());
                  return;
                }

                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                if (location != null) {
                  param.value = String.valueOf(location.getLongitude());
                }
              }
            }));

    params.add(
        new DeviceDataParam(
            "C013",
            null,
            param -> {
              // C013 to C016 and C018 return constructor arguments unchanged; a null or blank
              // argument is filed as VALUE_IS_BLANK.
              param.value = packageName;
            }));

    params.add(
        new DeviceDataParam(
            "C014",
            null,
            param -> {
              param.value = customerCode;
            }));

    params.add(
        new DeviceDataParam(
            "C015",
            null,
            param -> {
              param.value = transportTypeCode;
            }));

    params.add(
        new DeviceDataParam(
            "C016",
            null,
            param -> {
              param.value = productCode;
            }));

    params.add(
        new DeviceDataParam(
            "C017",
            null,
            param -> {
              // The time is taken when collect runs, not at construction, and is formatted in the
              // default time zone as 14 digits from year down to second on a 24-hour clock.
              param.value = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            }));

    params.add(
        new DeviceDataParam(
            "C018",
            null,
            param -> {
              param.value = systemName;
            }));
  }

  @SuppressLint({"MissingPermission", "HardwareIds"})
  private void addTelephonyManagerDeviceDataParams() {
    // One permission array is shared by every telephony lambda. From O on it also lists
    // READ_PHONE_NUMBERS, so how many permissions are checked depends on the SDK level.
    String[] permissions;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      permissions =
          new String[] {Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE,
              Manifest.permission.READ_PHONE_NUMBERS};
    } else {
      permissions = new String[] {Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE};
    }

    // Both managers are looked up once at construction; the Telecom manager is read only by A025.
    final TelephonyManager telephonyManager =
        (TelephonyManager) CommonUtils.getSystemServiceInstance(context, Context.TELEPHONY_SERVICE);
    final TelecomManager telecomManager =
        (TelecomManager) CommonUtils.getSystemServiceInstance(context, Context.TELECOM_SERVICE);

    params.add(
        new DeviceDataParam(
            "A001",
            permissions,
            param -> {
              if (telephonyManager == null) {
                return;
              }

              // From O on the IMEI getter is used; below O the older device-id getter is used
              // instead.
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                param.value = telephonyManager.getImei();

                return;
              }

              param.value = telephonyManager.getDeviceId();
            }));
    params.add(
        new DeviceDataParam(
            "A002",
            permissions,
            param -> {
              if (telephonyManager == null) {
                return;
              }

              param.value = telephonyManager.getSubscriberId();
            }));
    params.add(
        new DeviceDataParam(
            "A003",
            permissions,
            param -> {
              if (telephonyManager == null) {
                return;
              }

              param.value = telephonyManager.getDeviceSoftwareVersion();
            }));
    params.add(
        new DeviceDataParam(
            "A004",
            permissions,
            param -> {
              if (telephonyManager == null) {
                return;
              }

              param.value = telephonyManager.getGroupIdLevel1();
            }));
    params.add(
        new DeviceDataParam(
            "A005",
            permissions,
            param -> {
              if (telephonyManager == null) {
                return;
              }

              param.value = telephonyManager.getLine1Number();
            }));
    params.add(
        new DeviceDataParam(
            "A006",
            permissions,
            param -> {
              if (telephonyManager == null) {
                return;
              }

              param.value = telephonyManager.getMmsUAProfUrl();
            }));
    params.add(
        new DeviceDataParam(
            "A007",
            permissions,
            param -> {
              if (telephonyManager == null) {
                return;
              }

              param.value = telephonyManager.getMmsUserAgent();
            }));
    params.add(
        new DeviceDataParam(
            "A008",
            permissions,
            param -> {
              if (telephonyManager == null) {
                return;
              }

              param.value = telephonyManager.getNetworkCountryIso();
            }));
    params.add(
        new DeviceDataParam(
            "A009",
            permissions,
            param -> {
              if (telephonyManager == null) {
                return;
              }

              param.value = telephonyManager.getNetworkOperator();
            }));
    params.add(
        new DeviceDataParam(
            "A010",
            permissions,
            param -> {
              if (telephonyManager == null) {
                return;
              }

              param.value = telephonyManager.getNetworkOperatorName();
            }));
    params.add(
        new DeviceDataParam(
            "A011",
            permissions,
            param -> {
              if (telephonyManager == null) {
                return;
              }

              // Network, phone and SIM types are int constants and are stored as decimal strings,
              // such as "13".
              param.value = String.valueOf(telephonyManager.getNetworkType());
            }));
    params.add(
        new DeviceDataParam(
            "A012",
            permissions,
            param -> {
              if (telephonyManager == null) {
                return;
              }

              // The phone count is stored as a decimal string, such as "2".
              param.value = String.valueOf(telephonyManager.getPhoneCount());
            }));
    params.add(
        new DeviceDataParam(
            "A013",
            permissions,
            param -> {
              if (telephonyManager == null) {
                return;
              }

              param.value = String.valueOf(telephonyManager.getPhoneType());
            }));
    params.add(
        new DeviceDataParam(
            "A014",
            permissions,
            param -> {
              if (telephonyManager == null) {
                return;
              }

              param.value = telephonyManager.getSimCountryIso();
            }));
    params.add(
        new DeviceDataParam(
            "A015",
            permissions,
            param -> {
              if (telephonyManager == null) {
                return;
              }

              param.value = telephonyManager.getSimOperator();
            }));
    params.add(
        new DeviceDataParam(
            "A016",
            permissions,
            param -> {
              if (telephonyManager == null) {
                return;
              }

              param.value = telephonyManager.getSimOperatorName();
            }));
    params.add(
        new DeviceDataParam(
            "A017",
            permissions,
            param -> {
              if (telephonyManager == null) {
                return;
              }

              param.value = telephonyManager.getSimSerialNumber();
            }));
    params.add(
        new DeviceDataParam(
            "A018",
            permissions,
            param -> {
              if (telephonyManager == null) {
                return;
              }

              param.value = String.valueOf(telephonyManager.getSimState());
            }));
    params.add(
        new DeviceDataParam(
            "A019",
            permissions,
            param -> {
              if (telephonyManager == null) {
                return;
              }

              param.value = telephonyManager.getVoiceMailAlphaTag();
            }));
    params.add(
        new DeviceDataParam(
            "A020",
            permissions,
            param -> {
              if (telephonyManager == null) {
                return;
              }

              param.value = telephonyManager.getVoiceMailNumber();
            }));
    params.add(
        new DeviceDataParam(
            "A021",
            permissions,
            param -> {
              if (telephonyManager == null) {
                return;
              }

              param.value = String.valueOf(telephonyManager.hasIccCard());
            }));
    params.add(
        new DeviceDataParam(
            "A022",
            permissions,
            param -> {
              if (telephonyManager == null) {
                return;
              }

              param.value = String.valueOf(telephonyManager.isHearingAidCompatibilitySupported());
            }));
    params.add(
        new DeviceDataParam(
            "A023",
            permissions,
            param -> {
              if (telephonyManager == null) {
                return;
              }

              param.value = String.valueOf(telephonyManager.isNetworkRoaming());
            }));
    params.add(
        new DeviceDataParam(
            "A024",
            permissions,
            param -> {
              if (telephonyManager == null) {
                return;
              }

              param.value = String.valueOf(telephonyManager.isSmsCapable());
            }));
    params.add(
        new DeviceDataParam(
            "A025",
            permissions,
            param -> {
              // Each source is tried in turn. TelephonyManager writes first; from P on, a present
              // TelecomManager overwrites it. With neither manager nothing is written.
              if (telephonyManager != null) {
                param.value = String.valueOf(telephonyManager.isTtyModeSupported());
              }

              if (telecomManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                  param.value = String.valueOf(telecomManager.isTtySupported());
                }
              }
            }));
    params.add(
        new DeviceDataParam(
            "A026",
            permissions,
            param -> {
              if (telephonyManager == null) {
                return;
              }

              param.value = String.valueOf(telephonyManager.isVoiceCapable());
            }));
    params.add(
        new DeviceDataParam(
            "A027",
            permissions,
            param -> {
              if (telephonyManager == null) {
                return;
              }

              param.value = String.valueOf(telephonyManager.isWorldPhone());
            }));
    params.add(
        new DeviceDataParam(
            "A138",
            permissions,
            param -> {
              // The null check comes before the version check, so without a TelephonyManager A138
              // to A145 end as VALUE_IS_BLANK rather than PARAM_NOT_SUPPORTED.
              if (telephonyManager == null) {
                return;
              }

              if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                throw new DeviceDataParamNotSupportedException(
                    "This parameter requires API level 28 or higher");
              }

              // The carrier id is an int and is stored as a decimal string.
              param.value = String.valueOf(telephonyManager.getSimCarrierId());
            }));
    params.add(
        new DeviceDataParam(
            "A139",
            permissions,
            param -> {
              if (telephonyManager == null) {
                return;
              }

              if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                throw new DeviceDataParamNotSupportedException(
                    "This parameter requires API level 28 or higher");
              }

              param.value = String.valueOf(telephonyManager.getSimCarrierIdName());
            }));
    params.add(
        new DeviceDataParam(
            "A140",
            permissions,
            param -> {
              if (telephonyManager == null) {
                return;
              }

              if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                throw new DeviceDataParamNotSupportedException(
                    "This parameter requires API level 29 or higher");
              }

              param.value = telephonyManager.getManufacturerCode();
            }));
    params.add(
        new DeviceDataParam(
            "A141",
            permissions,
            param -> {
              if (telephonyManager == null) {
                return;
              }

              if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                throw new DeviceDataParamNotSupportedException(
                    "This parameter requires API level 29 or higher");
              }

              param.value = String.valueOf(telephonyManager.getSimSpecificCarrierId());
            }));
    params.add(
        new DeviceDataParam(
            "A142",
            permissions,
            param -> {
              if (telephonyManager == null) {
                return;
              }

              if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                throw new DeviceDataParamNotSupportedException(
                    "This parameter requires API level 29 or higher");
              }

              param.value = String.valueOf(telephonyManager.getSimSpecificCarrierIdName());
            }));
    params.add(
        new DeviceDataParam(
            "A143",
            permissions,
            param -> {
              if (telephonyManager == null) {
                return;
              }

              if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                throw new DeviceDataParamNotSupportedException(
                    "This parameter requires API level 29 or higher");
              }

              param.value = String.valueOf(telephonyManager.isMultiSimSupported());
            }));

    params.add(
        new DeviceDataParam(
            "A145",
            permissions,
            param -> {
              if (telephonyManager == null) {
                return;
              }

              if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                throw new DeviceDataParamNotSupportedException(
                    "This parameter requires API level 30 or higher");
              }

              param.value = String.valueOf(telephonyManager.getSubscriptionId());
            }));
  }

  /**
   * A param with no permission list always passes. Otherwise the param's check method picks the
   * strategy.
   */
  private boolean checkPermissions(@NonNull DeviceDataParam param) {
    String[] permissions = param.getRequiredPermissions();

    if (permissions != null) {
      // Only ALL demands every permission; any other method value falls through to the ANY rule.
      return param.getPermissionCheckMethod() == DeviceDataParam.PermissionCheckMethod.ALL
          ? checkAllPermissions(permissions)
          : checkAnyPermissions(permissions);
    }

    return true;
  }

  /**
   * Returns false on the first permission not granted to this package; an empty array passes,
   * because the loop never runs.
   */
  private boolean checkAllPermissions(@NonNull String[] permissions) {
    for (String permission : permissions) {
      if ((context
              .getPackageManager()
              .checkPermission(permission, context.getPackageName()))
          != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }

    return true;
  }

  /**
   * Returns true on the first granted permission; with coarse location denied and fine granted it
   * returns true. An empty array fails, because nothing can be granted.
   */
  private boolean checkAnyPermissions(@NonNull String[] permissions) {
    for (String permission : permissions) {
      if ((context
              .getPackageManager()
              .checkPermission(permission, context.getPackageName()))
          == PackageManager.PERMISSION_GRANTED) {
        return true;
      }
    }

    return false;
  }

  /**
   * Runs one param's lambda through collectData and files the code in exactly one map. Exceptions
   * never escape: a SecurityException is filed as a permission problem, and any other Exception is
   * logged and filed as unsupported.
   */
  private void collectDataParam(@NonNull DeviceDataParam deviceDataParam) {
    try {
      deviceDataParam.collectData();

      String value = deviceDataParam.value;

      // Trimming means a whitespace-only value such as "  " is treated the same as null.
      if (value == null
          || value.trim().isEmpty()) {
        notAvailableData.put(
            deviceDataParam.getCode(), UnavailabilityReason.VALUE_IS_BLANK.toString());
        return;
      }

      // The value stored is read through getValue, after the check above was made on the value
      // field.
      data.put(deviceDataParam.getCode(), deviceDataParam.getValue());
    } catch (SecurityException e) {
      // A permission denied at call time ends here, even for params that declared no permissions
      // and so passed the check in collect.
      notAvailableData.put(
          deviceDataParam.getCode(), UnavailabilityReason.PERMISSION_REQUIRED.toString());
    } catch (Exception e) {
      // This branch takes DeviceDataParamNotSupportedException from the version checks as well as
      // any runtime failure, such as a NullPointerException from a missing setting, and files all
      // of them as PARAM_NOT_SUPPORTED.
      Logger.log(LogLevel.ERROR, "Error collecting data", e);

      notAvailableData.put(
          deviceDataParam.getCode(), UnavailabilityReason.PARAM_NOT_SUPPORTED.toString());
    }
  }

  /**
   * Empties the params and both result maps. Because params is never refilled, a later collect
   * adds nothing and the getters return empty maps.
   */
  public void cleanup() {
    params.clear();

    data.clear();

    notAvailableData.clear();
  }

  /**
   * Visits params in registration order. Results build up in the two maps and are not reset first,
   * so calling collect twice overwrites per code but keeps stale entries as described for
   * notAvailableData.
   */
  public void collect() {
    for (DeviceDataParam deviceDataParam : params) {
      // A failed check files the code as PERMISSION_REQUIRED without running its lambda, so no
      // platform call is made for it.
      if (!checkPermissions(deviceDataParam)) {
        notAvailableData.put(
            deviceDataParam.getCode(), UnavailabilityReason.PERMISSION_REQUIRED.toString());
        continue;
      }

      collectDataParam(deviceDataParam);
    }
  }

  /**
   * Returns the live map itself, so a later collect or cleanup changes what the caller holds.
   */
  public Map<String, String> getData() {
    return data;
  }

  /**
   * Also returns the live map; its values are the toString forms of UnavailabilityReason.
   */
  public Map<String, String> getNotAvailableData() {
    return notAvailableData;
  }
}
