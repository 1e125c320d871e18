/*
 * Names each worker thread a TimeoutTask's pool creates by joining the owning task's current name,
 * a decoded separator and the thread's default name.
 */
package com.alipay.android.sensor.supplier;

import java.util.concurrent.ThreadFactory;

class NamedThreadFactory implements ThreadFactory {
    final TimeoutTask owner;

    public NamedThreadFactory(TimeoutTask task) {
        this.owner = task;
    }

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

            // Every byte after the first is XORed with a key made from the second argument XORed
            // with this constant. The first byte uses its own fixed mask instead.
            byte byte1 = (byte) 0x36;
            byte1 = (byte) (byte) (j ^ byte1);
            bytes2[0] = (byte) (bytes2[0] ^ 0x53);
            for (i = 1; i < len; i++) {
                // The previous byte has already been decoded when it is used here, so bytes must
                // be processed in order from index 1 upward.
                bytes2[i] = (byte) (bytes2[i] ^ byte1 ^ bytes2[i - 1]);
            }

            s1 = new String(bytes2, "");
            return s1;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "";
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r);
        String poolName = thread.getName();
        // The task name is read when the thread is created, so a later setTaskName affects only
        // threads made after it.
        thread.setName(TimeoutTask.getTaskName(owner) + decodeString("", 104) + poolName);
        return thread;
    }
}
