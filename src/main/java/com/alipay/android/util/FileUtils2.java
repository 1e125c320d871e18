/*
 * Provides file helpers that swallow errors and report failure as null, false, an empty map or a
 * partial result instead of throwing. The readers cover the first block of a file, a whole file
 * with some patterns stripped, raw bytes, and key-to-value lookups on lines. Lines of a
 * per-process file named from the current pid are read once into a shared static list. That list
 * is reused until clearProcessLines empties it. Writers copy files, or write text and then widen
 * read permission on the result.
 */
package com.alipay.android.util;

import android.system.Os;
import android.system.OsConstants;

import com.alipay.android.support.IoUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * File utility methods.
 *
 */
public class FileUtils2 {


    /**
     * Returns at most the first 1024 bytes, from a single read call that may return fewer. A
     * missing, unreadable or empty file, or any error, gives null; the second close in finally on
     * an already closed stream is harmless.
     */
    public static String readFileHead(File file) {
        FileInputStream is = null;
        try {
            if (file == null || !file.exists() || !file.canRead()) {
                return null;
            }

            is = new FileInputStream(file);
            int length;
            byte[] buffer = new byte[1024];
            length = is.read(buffer);
            is.close();
            return (length == -1) ? null : new String(buffer, 0, length, decodeString("", 115));
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Reads the whole file in 1024-byte chunks, decodes the bytes with a decoded charset name,
     * then removes two decoded regular-expression patterns. A missing or unreadable file or any
     * error gives null, and an empty file gives an empty string.
     */
    public static String readFileCompact(String filePath) {
        File f = new File(filePath);
        FileInputStream is = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            if (!f.exists() || !f.canRead()) {
                return null;
            } else {
                is = new FileInputStream(f);
                int len;
                byte[] data = new byte[1024];
                while ((len = is.read(data)) != -1) {
                    out.write(data,0,len);
                }
                byte[] original = out.toByteArray();
                if (original != null && original.length != 0) {
                    return new String(original, decodeString("", 33)).replaceAll(decodeString("", 32), "")
                            .replaceAll(decodeString("", 105), "");
                } else
                  return "";
            }

        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
            }
            try {
                out.close();
            }catch (IOException e) {
            }
        }
    }

    /**
     * Same two-hex-characters-per-byte and chained-XOR scheme as the other decoders, with its own
     * two constants.
     */
    private static String decodeString(String encodedString, int modu) {
        String result = "";
        try {
            int len = encodedString.length() / 2;
            char[] strs = encodedString.toCharArray();
            byte[] bytes = new byte[len];
            for(int i = 0; i < bytes.length; i++) {
                int high = "".indexOf(strs[2*i])<< 4;
                int low = "".indexOf(strs[2*i + 1]);
                bytes[i] = (byte) (high | low);
            }
            byte comp = (byte)(modu ^ 0x4d);
            byte last = (byte)(bytes[0] ^ 0x19);
            bytes[0] = last;
            for(int i = 1;i < bytes.length; i++){
                byte tmp =(byte) (last ^ comp);
                last = (byte) (bytes[i] ^ tmp);
                bytes[i] = last;
            }
            result = new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Shared cache for readProcessLines. A copy-on-write list lets callers iterate the returned
     * list while clearProcessLines empties it.
     */
    private static final List processLines = new CopyOnWriteArrayList();
    /**
     * Synchronized so only one thread fills the cache. Callers get the live shared list rather
     * than a copy, so a later clear is visible to them.
     */
    public static synchronized List readProcessLines() {
        if (!processLines.isEmpty()) {
            return processLines;
        }

        BufferedReader bufferedReader = null;

        try {
            // The path is formatted from the current process id, so cached lines describe only
            // this process.
            String path =String.format(Locale.US, decodeString("", 123), Integer.valueOf(android.os.Process.myPid()));
            bufferedReader = new BufferedReader(
                    new FileReader(path));

            String s;
            int i =0;
            // Stops after 10240 lines. If reading fails partway, the lines read so far stay
            // cached, and a later call returns them without retrying.
            while( (s = bufferedReader.readLine()) !=null && i< 10240) {
                processLines.add(s);
                i++;
            }

        } catch (Throwable e) {
        }  finally {
            IoUtils.closeQuietly(bufferedReader);
        }

        return processLines;
    }

    /**
     * Without a blank separator, each line is split: the trimmed first field is the key, and it
     * must be in keys. The trimmed second field is its value. Otherwise, every key found as a
     * substring of a line maps to that whole line. In both modes, a later match overwrites an
     * earlier one. Null arguments or a missing file give an empty map, and a read error returns
     * whatever was collected.
     */
    public static Map searchFileLines(String targetFile, List keys,
                                      String seperator) {
        Map result = new HashMap();
        if ((targetFile != null) && (keys != null)) {
            File file = new File(targetFile);
            if (!file.exists()) {
                return result;
            }
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(
                        new FileInputStream(targetFile), decodeString("", 78)));
                String line = null;
                while ((line = reader.readLine()) != null) {
                    if (!StringUtils2.isBlank(seperator)) {
                        List values = StringUtils2.split(line, seperator);
                        if (!values.isEmpty()) {
                            String _key = ((String) values.get(0)).trim();
                            if ((_key.length() == 0) || (!keys.contains(_key))) {
                                continue;
                            }
                            // A matching key with no second field is skipped, not stored with an
                            // empty value.
                            if (values.size() > 1) {
                                String _value = ((String) values.get(1)).trim();
                                result.put(_key, _value);
                            }
                        }
                    } else {
                        Iterator iterator = keys.iterator();
                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();
                            if (line.contains(key)) {
                                result.put(key, line);
                            }
                        }
                    }
                }
                reader.close();
            } catch (Exception e) {
                if (reader != null)
                    try {
                        reader.close();
                    } catch (IOException ee) {
                    }
            } finally {
                if (reader != null)
                    try {
                        reader.close();
                    } catch (IOException ee) {
                    }
            }
        }
        return result;
    }

    public static boolean copyFile(File src,File dest) {
        // Delegates to the path-based copy; a null argument throws before any copy starts.
        return copyFile(src.getAbsolutePath(), dest.getAbsolutePath());
    }

    /**
     * Returns true only when content is non-null and written. A null content still opens, and so
     * empties, the file, then returns false.
     */
    public static boolean writeFile(File filePath, String content) {
       FileOutputStream out = null;
        try {
            File file = new File(filePath.toString());
            if (!file.exists()) {
                file.createNewFile();
            }
            // An existing file that cannot be written is left untouched.
            if (!filePath.canWrite()) {
                return false;
            }

            out = new FileOutputStream(filePath);
            if (content != null) {
                out.write(content.getBytes(decodeString("", 10)));
                if (PermissionUtils.isSdkAtLeast(9)) {
                    // Tries to make the file readable by everyone. If that call fails, chmod sets
                    // the mode to exactly read for owner, group and others, which also drops every
                    // write bit.
                    if (!filePath.setReadable(true, false)) {
                        Os.chmod(filePath.getAbsolutePath(), OsConstants.S_IRUSR | OsConstants.S_IRGRP | OsConstants.S_IROTH);
                    }
                } else {
                    // On SDK levels below 9, a method named by a decoded string is looked up and
                    // invoked by reflection with the arguments true and false.
                    filePath.getClass().getMethod(decodeString("", 17), new Class[] { Boolean.TYPE, Boolean.TYPE }).invoke(filePath,new Object[] { Boolean.valueOf(true), Boolean.valueOf(false) });
                }
                return true;
            }
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException ee) {
            }
        }
        return false;
    }

    /**
     * Copies in 1024-byte chunks, creating or emptying dest first. Any failure while opening or
     * copying returns false, and dest may then hold a partial copy.
     */
    public static boolean copyFile(String src,String dest) {
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);
            int read;
            byte[] buffer = new byte[1024];
            while ((read = in.read(buffer)) >0) {
                out.write(buffer,0,read);
            }
        } catch (Throwable e) {
            return false;
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
        }
        return true;
    }

    /**
     * Empties the cache so the next readProcessLines call reads the file again.
     */
    public static void clearProcessLines() {
        if (processLines != null) {
            processLines.clear();
        }
    }

    /**
     * Returns the bytes read before any error, so a missing file gives an empty array rather than
     * null.
     */
    public static byte[] readBytes(String path) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            byte[] buf = new byte[4096];
            int n = -1;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
        }
        return out.toByteArray();
    }
}
