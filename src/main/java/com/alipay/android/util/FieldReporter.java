/*
 * Walks the Indexed fields of a ReportField and calls HelperJNI.o0o0Oo0 with code 36 for each
 * entry that qualifies. Code 35 is called once before the walk. Whether an entry qualifies depends
 * on its index, the contract list, its value and its reportable flag. It also depends on whether
 * pid equals a decoded constant, which decides whether the skip set applies and whether the OAID
 * step runs. After the loop, one more call may follow for the index 42 and 51 times, and another
 * for the device OAID.
 */
package com.alipay.android.util;

import com.alipay.android.config.AppConfig;
import com.alipay.android.network.annotation.Indexed;
import com.alipay.android.config.store.ReportField;
import com.alipay.android.config.store.ReportField.Entry;
import com.alipay.android.shell.common.DeviceIds;
import com.alipay.android.shell.common.HelperJNI;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FieldReporter {
    public final static String KEY_PRIMARY = decodeString("", 113);
    public final static String KEY_SECONDARY = decodeString("", 6);
    private final static List SKIP_FIELDS = Arrays.asList(new Integer[]{});
    private final static List SKIP_FIELDS_ALT = Arrays.asList(new Integer[]{});

    // Decodes a hex-encoded, XOR-chained string constant.
    private static String decodeString(String s, int j) {
        int i;
        int len;
        byte bytes2[];
        String s1;
        try {
            len = s.length() / 2;
            char ac[] = s.toCharArray();
            bytes2 = new byte[len];
            for (i = 0; i < len; i++) {
                bytes2[i] = (byte) (("".indexOf(ac[i * 2]) << 4) | "".indexOf(ac[i * 2 + 1]));
            }

            byte byte1 = (byte) 6;
            byte1 = (byte) (byte) (j ^ byte1);
            bytes2[0] = (byte) (bytes2[0] ^ 0xa);
            for (i = 1; i < len; i++) {
                bytes2[i] = (byte) (bytes2[i] ^ byte1 ^ bytes2[i - 1]);
            }

            s1 = new String(bytes2, "");
            return s1;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "";
    }

    public static void report(ReportField rp, String pid, List contract) throws IllegalAccessException {
        HashSet skips2check = new HashSet();
        // The alternate list joins the skip set only when AppConfig.countZero equals 1. Both lists
        // are declared empty.
        if (AppConfig.countZero == 1) {
            skips2check.addAll(SKIP_FIELDS);
            skips2check.addAll(SKIP_FIELDS_ALT);
        } else {
            skips2check.addAll(SKIP_FIELDS);
        }
        HelperJNI.o0o0Oo0(35, new Object[]{});
        boolean pidMatches = decodeString("", 19).equals(pid);
        Field[] fields = rp.getClass().getDeclaredFields();
        Object start_offset = null;
        long apse_time = 0l;
        long boot_time = 0l;
        for (Field field : fields) {
            // getDeclaredFields returns only fields declared on the runtime class itself, so
            // inherited Indexed fields are not visited.
            if (field.isAnnotationPresent(Indexed.class)) {
                // This is needed so that field.get can read private fields.
                field.setAccessible(true);
                int i = 0;
                Indexed indexAnno = field.getAnnotation(Indexed.class);
                if (indexAnno != null) {
                    i = indexAnno.index();
                }
                // Indices listed in the contract are skipped
                if ((i < 0) || (contract != null && contract.contains(i))) {
                    continue;
                }
                Entry element = (Entry) field.get(rp);
                if (element == null) {
                    continue;
                }
                Entry cpy = Entry.copy(element);
                // A Long at index 51 is recorded as the boot time and skips the value check. A
                // Long at index 42 is recorded and still goes through the check below.
                if (i == 51 && cpy.value instanceof Long) {
                    boot_time = (Long) cpy.value;
                    start_offset = cpy.value;
                    continue;
                }
                if (i == 42 && cpy.value instanceof Long) {
                    apse_time = (Long) cpy.value;
                }
                // An entry qualifies when its value is non-null, not empty, equal to neither
                // decoded placeholder, and its reportable flag is set.
                if (cpy.value != null && !"".equals(cpy.value) && !decodeString("", 82).equals(cpy.value) && !decodeString("", 55).equals(cpy.value) && cpy.reportable) {
                    // With a non-matching pid, every qualifying entry counts. With a matching pid,
                    // only entries whose index is outside the skip set count.
                    if (!pidMatches) {
                        HelperJNI.o0o0Oo0(36, new Object[]{});
                    } else if (!skips2check.contains(i)) {
                        HelperJNI.o0o0Oo0(36, new Object[]{});
                    }
                }
            }
        }
        // One more call happens when index 42 held a nonzero Long and index 51 held any Long. For
        // example, 42 holding 0 gives no call.
        if (apse_time != 0l && start_offset != null) {
            HelperJNI.o0o0Oo0(36, new Object[]{});
        }
        if (!pidMatches) {
            String oaId = DeviceIds.getOaid();
            // The OAID must be non-blank and must differ from a decoded constant.
            if (!StringUtils2.isBlank(oaId) && !decodeString("", 106).equals(oaId)) {
                JSONObject extra = new JSONObject();
                try {
                    // A failed put is ignored, so extra may then serialize as an empty object.
                    extra.put(decodeString("", 15), oaId);
                } catch (JSONException e) {
                }
                Entry entry = new Entry();
                entry.reportable = true;
                entry.kind = 2;
                entry.value = extra.toString();
                HelperJNI.o0o0Oo0(36, new Object[]{});
            }
        }
    }
}
