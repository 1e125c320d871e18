/*
 * Builds a component on AbstractTaskBase that keeps a StringDecoder and, once per class load,
 * turns a byte array into the interned UTF-8 string DECODED through the private decode routine.
 * decode rewrites the data array in place using a key array. It walks the array in whole four-byte
 * words, then handles the remaining bytes and may rewrite key bytes, with a state value that is
 * remixed on each pass to pick the next step. start does nothing, so this class does its own work
 * only in the static initializer.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class DecodingBaseComponent extends AbstractTaskBase {
   /**
    * Set once in the static block and interned, so equal strings share one instance.
    */
   public static final String DECODED;
   public final StringDecoder tracker;

   static {
      byte[] bytes = {};
      // decode returns nothing and rewrites bytes in place, so the string is built from the bytes
      // after the call.
      decode(bytes, new byte[]{});
      Charset charset = StandardCharsets.UTF_8;
      DECODED = new String(bytes, charset).intern();
   }

   public DecodingBaseComponent(@NonNull ThreatReporter reporter, @NonNull SecurityStore store, @NonNull StringDecoder tracker) {
      super(reporter, store);
      this.tracker = tracker;
   }

   // Transforms data in place with key; a flattened state machine selects each step.
   private static void decode(byte[] data, byte[] key) {
      // In the setup step source becomes target and key becomes keyBytes. Both are read at the
      // same positions, so a key shorter than the data throws ArrayIndexOutOfBoundsException in
      // the word step.
      byte[] source = data;
      byte[] keyBytes = null;
      int index = 0;
      int wordIndex = 0;
      int tailIndex = 0;
      // Starting state. Each pass derives a case label from state, and the chosen case sets state
      // to steer the next pass.
      int state = -894652659;
      byte[] target = null;
      while (true) {
         // high, shifted, merged and mixed fold state through shifts and masks into the switch
         // selector; state itself is never a case label.
         int high = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
         int shifted = state >>> 8;
         int merged = shifted + high - (shifted & high);
         int mixed = (merged ^ 0x56e7650f) + (merged & 0x56e7650f) * 2;
         // Reset before the switch so a case that continues without assigning state still has a
         // next step; a case that breaks instead reaches the assignment after the switch, which
         // overrides this.
         state = 1298988808;
         int flag = 1;
         switch (mixed - 1434379843 + (~mixed & 0x557ee643) * 2) {
            // Rewrites the key byte at length - index from another key byte, so the caller's key
            // array changes as well as the data.
            case -1970406716:
               {
                  int length = target.length;
                  int negIndex = 0 - index;
                  int notNegIndex = ~negIndex;
                  int position = (length | negIndex) - (0x23ed3929 & notNegIndex & length) + ((0x23ed3929 | negIndex) & length);
                  byte current = keyBytes[position];
                  int otherLength = target.length;
                  byte other = keyBytes[(notNegIndex ^ otherLength) + (negIndex | otherLength) * 2 + 1];
                  int negCurrent = (byte) 0 - (byte) current;
                  keyBytes[position] = (byte) ((byte) ((byte) 2 * (byte) (other & ~negCurrent)) - (byte) (other ^ negCurrent));
                  state = -34715366;
                  continue;
               }
            // Word step: reads four key bytes and four data bytes at wordIndex and the three
            // positions written back below, packs each group into an int, combines them and stores
            // the four result bytes low byte first.
            case -1882653318:
               {
                  int pos3 = wordIndex - 1 - (wordIndex | 0xfffffffc);
                  byte keyByte3 = (byte) keyBytes[pos3];
                  int keyPart3 = (keyByte3 & 0x1000000) * (keyByte3 | 0x1000000) + (keyByte3 & 0xfeffffff) * (~keyByte3 & 0x1000000);
                  int pos2 = wordIndex + 3 + (-1 - wordIndex | 0xfffffffd);
                  int keyByte2 = keyBytes[pos2] & 0xff;
                  int keyPart2 = keyByte2 * (~keyByte2 & 0x10000);
                  int keyUpper = ~((keyPart3 | (~keyPart2 | 0x45bca602)) - (0x45bca602 & keyPart2 | keyPart3));
                  int pos1 = IntMath3.combine(0x29123d34 & wordIndex, wordIndex, 1, 0x29123d35 & wordIndex);
                  int keyByte1 = keyBytes[pos1] & 0xff;
                  int keyUpperMid = (~keyUpper & keyByte1 * (~keyByte1 & 0x100)) + keyUpper;
                  int keyWord = keyUpperMid - 1 - (~(keyBytes[wordIndex] & 0xff) | keyUpperMid);
                  byte dataByte3 = (byte) target[pos3];
                  int dataPart3 = (dataByte3 & 0x1000000) * (dataByte3 | 0x1000000) + (0xfeffffff & dataByte3) * (~dataByte3 & 0x1000000);
                  int dataByte2 = target[pos2] & 0xff;
                  int dataPart2 = dataByte2 * (~dataByte2 & 0x10000);
                  int dataUpper = ~((dataPart3 | (~dataPart2 | 0xe56f6087)) - (0xe56f6087 & dataPart2 | dataPart3));
                  int dataByte1 = target[pos1] & 0xff;
                  int dataPart1 = dataByte1 * (~dataByte1 & 0x100);
                  int dataByte0 = target[wordIndex] & 0xff;
                  int dataWord = (dataPart1 + dataUpper - (dataPart1 & dataUpper) & ~dataByte0) + dataByte0;
                  double keyValue = keyWord;
                  // Any comparison with NaN is false, so the ternary yields 1; 1 >>> 31 is 0, and
                  // keyWord is shifted by zero bits.
                  int shiftedKey = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                  // a + b - 2*(a & b) equals a ^ b, so combined is key word XOR data word before
                  // the further mixing on the next line.
                  int combined = shiftedKey + dataWord - (shiftedKey & dataWord) * 2;
                  int result = 659933421 - (combined & 2 | -1983400303 - combined);
                  target[wordIndex] = (byte) result;
                  target[pos1] = (byte) (result >>> 8);
                  target[pos2] = (byte) (result >>> 16);
                  target[pos3] = (byte) (result >>> 24);
                  // (w ^ 4) + 2*(w & 4) equals w + 4, moving to the next word.
                  wordIndex = (wordIndex ^ 4) + (wordIndex & 4) * 2;
                  int length = target.length;
                  int negTail = 0 - target.length % 4;
                  long position = wordIndex;
                  // limit is length - length % 4, the end of the last whole word. For length 10 it
                  // is 8, so words at 0 and 4 run and two bytes remain for the tail.
                  long limit = (length ^ negTail) + (length & negTail) * 2;
                  // more is 1 only while position < limit: the sign bit of -1 shifted right by 31
                  // gives 1, while 0 and 1 give 0.
                  int more = (position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1;
                  if (more != 0) {
                     state = 196573321;
                  } else {
                     state = 145880015;
                  }
                  if (more != 0) {
                     state = -826922365;
                  }
                  continue;
               }
            // The only exit from the loop.
            case -625567707:
               return;
            // Reads the key byte at length - tailIndex. The NaN comparison is false, so flag stays
            // 1 and this case always takes its first state; it then makes tailIndex the current
            // index.
            case 172635213:
               {
                  int length = target.length;
                  int negTail = 0 - tailIndex;
                  double value = (byte) keyBytes[(length ^ negTail) + (length & negTail) * 2];
                  if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
                     flag = 0;
                  }
                  if (flag != 0) {
                     state = -34715366;
                  } else {
                     state = 196573321;
                  }
                  index = tailIndex;
                  continue;
               }
            // Tail byte step: reads the data byte at length - index and XORs it with a key byte
            // using k + d - 2*(k & d). It stores the result at the position ArithmeticUtil.combine
            // gives and stays on this path while index is below 2.
            case 614184219:
               {
                  int length = target.length;
                  int negIndex = 0 - index;
                  int offset = IntMath2.multiplyAddSubtract(negIndex, -4, 1, length);
                  int dataLength = target.length;
                  byte dataByte = target[(dataLength ^ negIndex) + (dataLength & negIndex) * 2];
                  int keyLength = target.length;
                  int posIndex = 0 - negIndex;
                  byte keyByte = keyBytes[(~posIndex & keyLength) * 2 - (keyLength ^ posIndex)];
                  target[ArithmeticUtil.combine(0, length & 2 | offset, negIndex * 3, 1)] = (byte) ((byte) ((byte) keyByte + (byte) dataByte)
                        - (byte) ((byte) 2 * (byte) (keyByte & dataByte)));
                  tailIndex = (0xebda5001 | index) + (0x1425affe | index);
                  long position = index;
                  long limit = 2;
                  int more = (position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1;
                  if (more != 0) {
                     state = 196573321;
                  }
                  if (more != 0) {
                     break;
                  }
                  continue;
               }
            // Setup step: length - length % 4 <= 0 means no whole word exists, as for lengths 0 to
            // 3, and sets flag to 0. Either way, key and data are installed and wordIndex restarts
            // at 0.
            case 835516413:
               {
                  int length = data.length;
                  int tail = 0 - (0 - data.length % 4);
                  if ((length ^ tail) - (~length & tail) * 2 <= 0) {
                     flag = 0;
                  }
                  state = flag != 0 ? 196573321 : 145880015;
                  if (flag != 0) {
                     state = -826922365;
                  }
                  keyBytes = key;
                  target = source;
                  wordIndex = 0;
                  continue;
               }
            // Leftover bytes after the last whole word; when there are none, more is 1 and the
            // case breaks to the state assignment after the switch.
            case 1888416065:
               {
                  tailIndex = target.length % 4;
                  long position = tailIndex;
                  long limit = 1;
                  int more = (position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1;
                  if (more != 0) {
                     state = 196573321;
                  }
                  if (more != 0) {
                     break;
                  }
                  continue;
               }
            // Selector values that match no label fall back to a fixed state.
            default:
               state = 196573321;
               continue;
         }
         state = -518432968;
      }
   }

   /**
    * Empty, so starting this component performs no work.
    */
   @Override
   public void start(@NonNull Context context) {
   }
}
