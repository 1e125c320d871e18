/*
 * Obtains an identifier string from a bound remote service. getServiceId refuses the main thread,
 * checks a permission, binds with an Intent, and blocks in ServiceWaiter.takeBinder until
 * onServiceConnected hands over the binder through a one-slot queue. RemoteServiceProxy then runs
 * two raw Binder transactions: sendFlag first, and fetchValue only when sendFlag returns false.
 * The permission, Intent action, package and interface tokens all come from local decodeText
 * routines.
 */
package com.alipay.android.deviceinfo;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;

import com.alipay.android.util.PermissionUtils;

import java.util.concurrent.LinkedBlockingQueue;

public class ServiceIdProvider {
    /**
     * Both constants are decoded once at class load; a decoding failure leaves them as the
     * fallback result rather than throwing.
     */
    private static final String firstText=decodeText("",26);
    private static final String secondText=decodeText("",12);

    /**
     * Decodes an obfuscated hex string; returns "" on failure.
     */
    private static String decodeText(String data, int salt1) {
        try {
            String chars = "";
            // Each output byte comes from two input characters: the first character's index in the
            // alphabet gives the high four bits, the second the low four.
            int len = data.length() / 2;
            char[] cs = data.toCharArray();
            byte[] bs = new byte[len];
            for (int i = 0; i < len; i++) {
                byte b = (byte) (chars.indexOf(cs[2 * i]) << 4);
                b |= (byte) chars.indexOf(cs[2 * i + 1]);
                bs[i] = b;
            }
            // The bytes are then unchained: byte 0 is XORed with 0x17, and each later byte becomes
            // the previous decoded byte XOR the raw byte XOR key, where key is salt1 ^ 0x46; for
            // salt1 26 (0x1A) the key is 0x5C.
            byte salt2 = (byte)0x17;
            byte pre = (byte)0x46;
            byte key = (byte)(salt1 ^ pre);
            byte cur = (byte)(salt2 ^ bs[0]);
            bs[0] = cur;
            for(int i = 1; i < len; i++) {
                cur = (byte)(cur ^ bs[i] ^ key);
                bs[i] = cur;
            }
            // The second argument is used as a charset name; an unsupported one throws and falls
            // to the catch.
            return new String(bs, chars);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static class ServiceWaiter implements ServiceConnection {
        private boolean connected = false;

        /**
         * Capacity one: the queue holds at most one binder, and a second put would wait until the
         * first is taken.
         */
        private LinkedBlockingQueue binderQueue = new LinkedBlockingQueue(1);

        private ServiceWaiter() {
        }

        /**
         * Only the first call waits for the binder; any later call returns null at once. take
         * blocks until onServiceConnected delivers, so the caller must not be the thread that
         * receives that callback.
         */
        public IBinder takeBinder() {

            if (!connected) {
                connected = true;
            } else {
                return null;
            }

            try {
                return (IBinder) binderQueue.take();
            } catch (Exception e) {
                /**
                 * Unlikely to happen.
                 */
            }

            return null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                /**
                 * Cache the connected binder object.
                 */
                binderQueue.put(service);
            } catch (Exception e) {
                /**
                 * Unlikely to happen.
                 */
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    public static String getServiceId(Context context) {
        if (context == null) {
            return "";
        }

        /**
         * If call from main thread, return "";
         */
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // Binding callbacks arrive on the main thread, so waiting for the binder there would
            // block forever.
            return "";
        }
        /**
         * We must ensure that we have the required permission before proceed.
         */
        if (!PermissionUtils.hasPermission(context, decodeText("",48))) {
            // Without the permission, a decoded constant is returned and no binding is attempted.
            return decodeText("",22);
        }

        ServiceWaiter waiter = new ServiceWaiter();

        try {
            Intent i = new Intent(decodeText("", 60));
            i.setPackage(decodeText("",102));

            if (context.bindService(i, waiter, Context.BIND_AUTO_CREATE)) {
                // Blocks until the service connects; if takeBinder yields null, sendFlag fails
                // inside its catch and returns false, and fetchValue then returns the empty
                // string.
                RemoteServiceProxy proxy = new RemoteServiceProxy(waiter.takeBinder());
                if (!proxy.sendFlag(true)) {
                    /**
                     * Fetch value after sending flag.
                     */
                    return proxy.fetchValue();
                } else {
                    // A true reply from sendFlag makes the result a decoded constant instead of a
                    // value fetched from the service.
                    return decodeText("",84);
                }
            }
        } catch (Throwable e) {
            /**
             * Usually cannot be here.
             */
        } finally {
            try {
                // Runs even when bindService returned false or threw; an unbind failure is
                // swallowed so the method still returns.
                context.unbindService(waiter);
            } catch (Throwable e) {
                /**
                 * Ingore.
                 */
            }
        }

        return "";
    }

    public static class RemoteServiceProxy implements IInterface {

        private final IBinder remoteBinder;

        private static String decodeText(String data, int salt1) {
            try {
                String chars = "";
                int len = data.length() / 2;
                char[] cs = data.toCharArray();
                byte[] bs = new byte[len];
                for (int i = 0; i < len; i++) {
                    byte b = (byte) (chars.indexOf(cs[2 * i]) << 4);
                    b |= (byte) chars.indexOf(cs[2 * i + 1]);
                    bs[i] = b;
                }
                // Same decoding scheme as the outer decodeText but with its own constants: byte 0
                // is XORed with 0x36 and key is salt1 ^ 0x25; for salt1 61 (0x3D) the key is 0x18.
                byte salt2 = (byte)0x36;
                byte pre = (byte)0x25;
                byte key = (byte)(salt1 ^ pre);
                byte cur = (byte)(salt2 ^ bs[0]);
                bs[0] = cur;
                for(int i = 1; i < len; i++) {
                    cur = (byte)(cur ^ bs[i] ^ key);
                    bs[i] = cur;
                }
                return new String(bs, chars);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return "";
        }

        public RemoteServiceProxy(IBinder binder) {
            this.remoteBinder = binder;
        }

        @Override
        public IBinder asBinder() {
            return remoteBinder;
        }

        /**
         * Fetch value from the remote service. If an error occurs, return "".
         */
        public String fetchValue() {
            if (remoteBinder == null) {
                return "";
            }

            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            String _result;
            try {
                _data.writeInterfaceToken(decodeText("",61));
                // Transaction code 1 with flags 0 is a synchronous call; readException rethrows
                // any error the service wrote, which the catch turns into the empty string.
                remoteBinder.transact(1, _data, _reply, 0);
                _reply.readException();
                _result = _reply.readString();
            } catch (Throwable e) {
                _result = "";
            } finally {
                _reply.recycle();
                _data.recycle();
            }

            return _result;
        }

        /**
         * Send a flag to the remote service. If an error occurs, return false.
         *
         * @return
         * the boolean returned by the remote service, or false on error.
         */
        public boolean sendFlag(boolean forDeviceId) {
            // Unlike fetchValue there is no null check here; a null binder throws at transact and
            // the catch reports false.
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            boolean _result;
            try {
                _data.writeInterfaceToken(decodeText("",101));
                _data.writeInt(forDeviceId ? 1 : 0);
                // Code 2 carries the flag as an int, 1 for true and 0 for false; a nonzero reply
                // int means true.
                remoteBinder.transact(2, _data, _reply, 0);
                _reply.readException();
                _result = _reply.readInt() != 0;
            } catch (Throwable e) {
                _result = false;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
            return _result;
        }
    }
}
