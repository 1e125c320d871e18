/*
 * Stores string preferences under keys hashed with a MessageDigest and Base64-encoded, while still
 * reading and removing entries saved under the plain key. Writes go to PrefsStore under the hashed
 * key only; reads try the hashed key, then the plain one, and contains builds on getValue. The
 * digest algorithm name, the key list and the values handed to PrefsStore come from decodeString,
 * which decodes a byte array in place with decode and reads the result as UTF-8.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class HashedPreferences extends PrefsStore implements PreferencesApi {
	/**
	 * Built once when the class loads; intern returns the shared instance for equal strings.
	 */
	public static final String defaultValue = decodeString(new byte[]{}, new byte[]{}).intern();
	/**
	 * Handed with the decoded string below to the PrefsStore constructor by the one-argument
	 * constructor.
	 */
	public static final String[] keys = {
			decodeString(new byte[] {}, new byte[] {}).intern(),
			decodeString(new byte[] {}, new byte[] {}).intern(),
			decodeString(new byte[] {}, new byte[] {}).intern(),
			decodeString(new byte[] {}, new byte[] {}).intern(),
			decodeString(new byte[] {}, new byte[] {}).intern(),
			decodeString(new byte[] {}, new byte[] {}).intern(),
			decodeString(new byte[] {}, new byte[] {}).intern(),
			decodeString(new byte[] {}, new byte[] {}).intern(),
			decodeString(new byte[] {}, new byte[] {}).intern(),
			decodeString(new byte[] {}, new byte[] {}).intern(),
			decodeString(new byte[] {}, new byte[] {}).intern(),
			decodeString(new byte[] {}, new byte[] {}).intern(),
			decodeString(new byte[] {}, new byte[] {}).intern(),
			decodeString(new byte[] {}, new byte[] {}).intern(),
			decodeString(new byte[] {}, new byte[] {}).intern(),
			decodeString(new byte[] {}, new byte[] {}).intern(),
			decodeString(new byte[] {}, new byte[] {}).intern(),
			decodeString(new byte[] {}, new byte[] {}).intern(),
			decodeString(new byte[] {}, new byte[] {}).intern(),
			decodeString(new byte[] {}, new byte[] {}).intern(),
			decodeString(new byte[] {}, new byte[] {}).intern(),
			decodeString(new byte[] {}, new byte[] {}).intern(),
			decodeString(new byte[] {}, new byte[] {}).intern(),
			decodeString(new byte[] {}, new byte[] {}).intern(),
			decodeString(new byte[] {}, new byte[] {}).intern(),
			decodeString(new byte[] {}, new byte[] {}).intern(),
			decodeString(new byte[] {}, new byte[] {}).intern(),
			decodeString(new byte[] {}, new byte[] {}).intern(),
			decodeString(new byte[] {}, new byte[] {}).intern(),
			decodeString(new byte[] {}, new byte[] {}).intern(),
			decodeString(new byte[] {}, new byte[] {}).intern(),
			decodeString(new byte[] {}, new byte[] {}).intern(),
			decodeString(new byte[] {}, new byte[] {}).intern(),
			decodeString(new byte[] {}, new byte[] {}).intern(),
			decodeString(new byte[] {}, new byte[] {}).intern(),
			decodeString(new byte[] {}, new byte[] {}).intern()
	};
	public HashedPreferences(@NonNull Context context) {
		super(context, decodeString(new byte[] {}, new byte[] {}).intern(), keys);
	}
	
	/**
	 * Lets callers supply these values instead of the decoded defaults.
	 */
	public HashedPreferences(@NonNull Context context, @NonNull String str0, @NonNull String... str1) {
		super(context, str0, str1);
	}
	
	// Decodes the data in place and reads it as UTF-8
	private static String decodeString(byte[] data, byte[] key) {
		// The array is overwritten, so each call site passes a fresh one.
		decode(data, key);
		return new String(data, StandardCharsets.UTF_8);
	}
	
	// Decodes dat in place using k
	public static void decode(byte[] dat, byte[] k) {
		// Runs as a loop over a switch: each pass derives a selector from nshift, one case does a
		// step and sets nshift for the next pass, and the case -625567707 ends the method.
		byte[] keyData = null;
		int offset = 0;
		int pos = 0;
		int remaining = 0;
		int nshift = -894652659;
		byte[] data = null;
		while (true) {
			int mixed = (nshift & 0x1000000) * (nshift | 0x1000000) + (nshift & 0xfeffffff) * (~nshift & 0x1000000);
			int shifted = nshift >>> 8;
			int combined = shifted + mixed - (shifted & mixed);
			int selector = (combined ^ 0x56e7650f) + (combined & 0x56e7650f) * 2;
			nshift = 1298988808;
			int flag = 1;
			switch (selector - 1434379843 + (~selector & 0x557ee643) * 2) {
			case -1970406716: {
				// Adds the key byte at data.length - offset to keyData[index] as a byte sum;
				// keyData is k itself, so the caller's key array is changed as well.
				int length = data.length;
				int negOffset = 0 - offset;
				int notNegOffset = ~negOffset;
				int index = (length | negOffset) - (0x23ed3929 & notNegOffset & length) + ((0x23ed3929 | negOffset) & length);
				byte current = keyData[index];
				int length1 = data.length;
				byte next = keyData[(notNegOffset ^ length1) + (negOffset | length1) * 2 + 1];
				int negCurrent = (byte) 0 - (byte) current;
				keyData[index] = (byte) ((byte) ((byte) 2 * (byte) (next & ~negCurrent)) - (byte) (next ^ negCurrent));
				nshift = -34715366;
				continue;
			}
			case -1882653318: {
				// For pos a multiple of 4, index3 is pos + 3 and index2 is pos + 2; with pos = 8
				// they are 11 and 10.
				int index3 = pos - 1 - (pos | 0xfffffffc);
				byte keyHigh = keyData[index3];
				int keyPart3 = (keyHigh & 0x1000000) * (keyHigh | 0x1000000) + (keyHigh & 0xfeffffff) * (~keyHigh & 0x1000000);
				int index2 = pos + 3 + (-1 - pos | 0xfffffffd);
				int keyByte2 = keyData[index2] & 0xff;
				int keyPart2 = keyByte2 * (~keyByte2 & 0x10000);
				int keyUpper = ~((keyPart3 | (~keyPart2 | 0x45bca602)) - (0x45bca602 & keyPart2 | keyPart3));
				int index1 = IntMath3.combine(0x29123d34 & pos, pos, 1, 0x29123d35 & pos);
				int keyByte1 = keyData[index1] & 0xff;
				int keyPartial = (~keyUpper & keyByte1 * (~keyByte1 & 0x100)) + keyUpper;
				// keyWord joins four key bytes, the byte at index3 highest and the byte at pos
				// lowest, the same layout the data word uses.
				int keyWord = keyPartial - 1 - (~(keyData[pos] & 0xff) | keyPartial);
				byte dataHigh = data[index3];
				int dataPart3 = (dataHigh & 0x1000000) * (dataHigh | 0x1000000) + (0xfeffffff & dataHigh) * (~dataHigh & 0x1000000);
				int dataByte2 = data[index2] & 0xff;
				int dataPart2 = dataByte2 * (~dataByte2 & 0x10000);
				int dataUpper = ~((dataPart3 | (~dataPart2 | 0xe56f6087)) - (0xe56f6087 & dataPart2 | dataPart3));
				int dataByte1 = data[index1] & 0xff;
				int dataPart1 = dataByte1 * (~dataByte1 & 0x100);
				int dataByte0 = data[pos] & 0xff;
				int dataWord = (dataPart1 + dataUpper - (dataPart1 & dataUpper) & ~dataByte0) + dataByte0;
				double keyValue = keyWord;
				// Any comparison with NaN is false, so the expression is 1, 1 >>> 31 is 0, and
				// shiftedKey equals keyWord.
				int shiftedKey = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
				// a + b - 2 * (a & b) equals a ^ b, so the key word is XORed with the data word.
				int mixedWord = shiftedKey + dataWord - (shiftedKey & dataWord) * 2;
				int result = 659933421 - (mixedWord & 2 | -1983400303 - mixedWord);
				// The result is written back little-endian over the same four bytes.
				data[pos] = (byte) result;
				data[index1] = (byte) (result >>> 8);
				data[index2] = (byte) (result >>> 16);
				data[index3] = (byte) (result >>> 24);
				// (a ^ b) + (a & b) * 2 equals a + b, so pos moves on by 4.
				pos = (pos ^ 4) + (pos & 4) * 2;
				int length = data.length;
				int negRemainder = 0 - data.length % 4;
				long current = pos;
				// limit is length - length % 4, the end of the last whole word; for length 10 it
				// is 8, leaving two tail bytes.
				long limit = (length ^ negRemainder) + (length & negRemainder) * 2;
				// The comparison gives -1 only when current < limit, and -1 >>> 31 & 1 is 1, so
				// below marks that whole words remain.
				int below = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
				if (below != 0) {
					nshift = 196573321;
				} else {
					nshift = 145880015;
				}
				if (below != 0) {
					nshift = -826922365;
				}
				continue;
			}
			case -625567707:
				return;
			case 172635213: {
				int length = data.length;
				int negRemaining = 0 - remaining;
				// The index works out to data.length - remaining.
				double lastKey = keyData[(length ^ negRemaining) + (length & negRemaining) * 2];
				// A comparison with NaN gives 1, so flag stays 1 here and nshift becomes
				// -34715366.
				if ((lastKey < Double.NaN ? -1 : lastKey == Double.NaN ? 0 : 1) <= -1) {
					flag = 0;
				}
				if (flag != 0) {
					nshift = -34715366;
				} else {
					nshift = 196573321;
				}
				offset = remaining;
				continue;
			}
			case 614184219: {
				int length = data.length;
				int negOffset = 0 - offset;
				int masked = IntMath2.multiplyAddSubtract(negOffset, -4, 1, length);
				int length1 = data.length;
				byte dataByte = data[(length1 ^ negOffset) + (length1 & negOffset) * 2];
				int length2 = data.length;
				int doubleNeg = 0 - negOffset;
				byte keyByte = keyData[(~doubleNeg & length2) * 2 - (length2 ^ doubleNeg)];
				// keyByte + dataByte - 2 * (keyByte & dataByte) is keyByte ^ dataByte, so one tail
				// byte is XORed with the key byte at data.length - offset.
				data[ArithmeticUtil.combine(0, length & 2 | masked, negOffset * 3, 1)] = (byte) ((byte) ((byte) keyByte + (byte) dataByte)
						- (byte) ((byte) 2 * (byte) (keyByte & dataByte)));
				// The two constants share no bits and add to -1, so remaining becomes offset - 1,
				// counting the tail down.
				remaining = (0xebda5001 | offset) + (0x1425affe | offset);
				long current = offset;
				long limit = 2;
				// below is 1 while offset is under 2.
				int below = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
				if (below != 0) {
					nshift = 196573321;
				}
				if (below != 0) {
					break;
				}
				continue;
			}
			case 835516413: {
				int length = dat.length;
				int remainder = 0 - (0 - dat.length % 4);
				// (a ^ b) - (~a & b) * 2 equals a - b, so flag drops to 0 when dat has fewer than
				// four bytes; length 3 gives 3 - 3 = 0.
				if ((length ^ remainder) - (~length & remainder) * 2 <= 0) {
					flag = 0;
				}
				nshift = flag != 0 ? 196573321 : 145880015;
				if (flag != 0) {
					nshift = -826922365;
				}
				keyData = k;
				data = dat;
				pos = 0;
				continue;
			}
			case 1888416065: {
				// Tail bytes past the last whole word; below is 1 when there are none.
				remaining = data.length % 4;
				long current = remaining;
				long limit = 1;
				int below = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
				if (below != 0) {
					nshift = 196573321;
				}
				if (below != 0) {
					break;
				}
				continue;
			}
			default:
				nshift = 196573321;
				continue;
			}
			// Both break paths land here, and this value replaces the one they set.
			nshift = -518432968;
		}
	}
	
	@NonNull
	public static String hashKey(@NonNull String key) {
		// Returns the Base64 form, without line wraps, of the digest of the key's UTF-8 bytes; key
		// is reassigned only after every step succeeds, so if any step throws, such as on an
		// unknown algorithm name, the key comes back unchanged.
		try {
			// Decoded again on every call, from a fresh array.
			String algo = decodeString(new byte[]{}, new byte[]{}).intern();
			
			MessageDigest digest = MessageDigest.getInstance(algo);
			
			byte[] hash = digest.digest(key.getBytes(StandardCharsets.UTF_8));
			
			key = Base64.encodeToString(hash, Base64.NO_WRAP);
		} catch (Exception ignored) {
		}
		
		return key;
	}
	
	@Override
	@Nullable
	public String getValue(@NonNull String str) {
		// Hashed key first
		String key0 = hashKey(str);
		
		// A hashed entry, when present, is returned even if the plain key also holds a value.
		if(prefs.contains(key0))
			return prefs.getString(key0, null);
		
		// Fall back to the plain key
		return prefs.getString(str, null);
	}
	
	@Override
	public void clear() {
		super.clear();
	}
	
	@Override
	public void put(@NonNull String key, @NonNull String value) {
		// Only the hashed key is written; an older plain-key value stays stored, but getValue
		// finds the hashed one first.
		super.put(hashKey(key), value);
	}
	
	@Override
	public boolean contains(@NonNull String key) {
		// True only when either key form holds a non-null string.
		return getValue(key) != null;
	}
	
	@Override
	public void remove(@NonNull String key) {
		// Both forms are removed so a plain-key entry cannot resurface through the fallback in
		// getValue.
		super.remove(hashKey(key));
		super.remove(key);
	}
}
