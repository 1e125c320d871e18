/*
 * Checks the running app for signs of tampering and records what it finds: the ADB setting on
 * older Android releases, the signing certificates against configured hashes, the installer
 * package against a configured list, two native checks, and a changed package name reported by
 * another component. evaluateChecks runs these steps in a fixed order, sets flags through prefs,
 * and records results through addFinding and addError. It then folds the booleans into a
 * SyncState; performCheck routes that call through the base class's createRequest and applyResult,
 * and start calls performCheck. Labels, setting names and algorithm names are kept as byte arrays
 * that decodeBytes rewrites in place before each becomes an interned UTF-8 String.
 */
package unnamed;

import com.zallador.talsec_security.security.api.ThreatListener;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import kotlin.Pair;

import kotlin.random.Random;

import com.zallador.talsec_security.security.Natives;
import com.zallador.talsec_security.security.api.MemoryRewrite;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Runs several integrity checks on the app (settings, signing certificate, package name and
 * native checks) and reports what they find.
 */
public final class TamperDetector extends AbstractSecurityModule {
  /**
   * Supplies the configured lists. getOptions is the accepted-installer list in checkInstaller and
   * is also sent to the native library check. getValues holds the accepted signature hashes in
   * isKnownSignature and is also sent to the native signature check.
   */
  @NonNull public final ParsedResult provider;
  /**
   * Only its getPackageName is read, in checkPackageName. This field hides the base class field of
   * the same name, so isRunning reaches the other one through super.reporter.
   */
  @NonNull public final SecurityInfo reporter;

  public TamperDetector(
      final @NonNull ThreatReporter threatReporter,
      final @NonNull BitMask flagMapper,
      final @NonNull SecurityStore configStore,
      final @NonNull ParsedResult provider,
      final @NonNull SecurityInfo reporter) {
    // The first three collaborators belong to the base class; the two fields below are specific to
    // this detector.
    super(threatReporter, flagMapper, configStore);
    this.provider = provider;
    this.reporter = reporter;
  }

  /**
   * Hashes the bytes with a MessageDigest whose algorithm name is built from a decoded byte array.
   * getSignatureHash uses the result, so the same algorithm must produce the hashes stored in
   * provider.getValues.
   */
  @NonNull
  public static byte[] digest3(@NonNull final byte[] bytes) throws CodedException {
    try {
      final byte[] algorithm = {};
      // decodeBytes rewrites the array in place, so it must run before the String is built from
      // the same array.
      decodeBytes(algorithm, new byte[] {});
      final Charset charset = StandardCharsets.UTF_8;
      return MessageDigest.getInstance(new String(algorithm, charset).intern()).digest(bytes);
    } catch (final NoSuchAlgorithmException e) {
      final byte[] message = {};
      decodeBytes(message, new byte[] {});
      final Charset charset = StandardCharsets.UTF_8;
      throw new CodedException(-8884, new String(message, charset).intern(), e);
    }
  }

  /**
   * Extracts X.509 certificate from signature bytes.
   *
   * @param signature Raw signature data
   * @return Parsed certificate instance
   * @throws CertificateException On certificate parsing failures
   */
  @NonNull
  public static X509Certificate getCertificate(final Signature signature)
      throws CertificateException {
    final byte[] type = {};
    decodeBytes(type, new byte[] {});
    final Charset charset = StandardCharsets.UTF_8;
    // The certificate type name also comes from a decoded array. CertificateFactory.getInstance
    // throws CertificateException if that type is unavailable.
    final CertificateFactory certFactory =
        CertificateFactory.getInstance(new String(type, charset).intern());
    // The cast throws ClassCastException if the factory yields a certificate type other than
    // X.509. checkSignatures and parseCertificate both catch generic Exception around this call.
    return (X509Certificate)
        certFactory.generateCertificate(new ByteArrayInputStream(signature.toByteArray()));
  }

  // Decodes the data array in place with the key; the control flow is flattened into a state
  // machine whose states are derived from the class name length.
  private static void decodeBytes(final byte[] data, final byte[] key) {
    if (data.length == 0) return; // a blanked table: nothing to decode
    // Every computed state, index, bound and shift below is derived from the length of this
    // class's fully qualified name, so renaming or moving the class changes those inputs.
    int notLen = ~TamperDetector.class.getName().length();
    // This is only a starting value; states -1740520186, 998066383 and 974072829 each assign index
    // again.
    int index =
        (~((TamperDetector.class.getName().length() | 0x42fdd19 | notLen)
                    - (notLen | TamperDetector.class.getName().length() & 0xfbd022e6))
                & 0x8a042208)
            + (TamperDetector.class.getName().length() & 0x400c0008 | 0x41280820)
        ^ 0xcb2c2a28;
    int seed = NameLengthUtil.remainingLength(TamperDetector.class, -1);
    // The initial limit depends on NameLengthUtil.remainingLength; state 998066383 later replaces
    // it with a bound taken from data.length.
    int limit =
        (seed | 0x954fecc5)
                - ((0x14decc5 | seed) ^ 0x9402a001)
                + ((TamperDetector.class.getName().length() | 0x6bfdfffd) - 1811808253
                    | 0x20081002)
            ^ 0xb40ab003;
    // left and right hold the two 16-bit halves of the block being processed. State -1809249287
    // loads them from data, and state 1771480224 writes them back.
    int left =
        ((~TamperDetector.class.getName().length() | 0xdda24923) & 0x10824042)
                + (TamperDetector.class.getName().length() & 0x9040 | 0x40019001)
            ^ 0x5083d043;
    int right =
        ((~TamperDetector.class.getName().length() | 0xbafdfd77) & 0x68a830cc)
                + (TamperDetector.class.getName().length() & 0x4003889a | 0x80138c12)
            ^ 0xe8bbbcde;
    int sumPart = (~TamperDetector.class.getName().length() | 0xe06fe760) & 0x1b3d9201;
    int length = TamperDetector.class.getName().length();
    int sum =
        0x9b7d9791 ^ (0x1b101411 & length ^ 0x80400590) + (length & 0x410) + sumPart;
    // round counts the passes through state -2038999444 and is reset each time a block is loaded;
    // state 2093236949 compares it with a fixed bound.
    int round =
        (~TamperDetector.class.getName().length() | 0xffefbfff)
                + 689325073
                + (TamperDetector.class.getName().length() & 0x82104800 | 0x824008a8)
            ^ 0xab564cb8;
    int statePart = (~TamperDetector.class.getName().length() | 0x5776618) & 0xc02c8254;
    int nameLen = TamperDetector.class.getName().length();
    // state selects which switch case runs on each loop pass. Each case computes the next state
    // from constants and the class name length, and the method ends only in case 1314339506.
    int state =
        statePart + (0x905020 | (nameLen | 0xc088c064) - (nameLen ^ 0xc088c064)) ^ 0x58fd1772;
    // The table stays null until state -1740520186 allocates it. States that read t, such as the
    // round step, would throw NullPointerException if reached first.
    short[] t = null;
    while (true) {
      int nextBase;
      int nextKey;
      int addBase;
      int addDiff;
      int addMask;
      int xorBase;
      int xorKey;
      int endBase;
      int endKey;
      // Cases ending in continue set state themselves. Only cases -2143294076 and -2038999444
      // break, and both fall through to the endKey ^ endBase assignment after the switch.
      switch (state) {
        case -2143294076:
          {
            int x0 = ~TamperDetector.class.getName().length();
            // While index is below limit, processing of whole blocks goes on; otherwise endBase
            // and endKey pick the state used after the switch.
            if (index < limit) {
              int x1 = TamperDetector.class.getName().length() & 0x10001102 | 0x11001200;
              int x2 = -((x0 | 0xa365f19a) - ((0xa365f098 | x0) ^ 0x20004192));
              state = (~x2 & x1) * 2 - (x2 ^ x1) ^ 0xa529586b;
              continue;
            }
            endBase =
                ((x0 | 0xd3761f18) & 0x91010410)
                    + (TamperDetector.class.getName().length() & 0x40010002 | 0x42900022);
            endKey = -375509041;
            break;
          }
        // Runs one round on the current block. It mixes left, shifted by a derived amount, with
        // table entries and sum to update right, then mixes the new right the same way to update
        // left.
        case -2038999444:
          {
            int x0 = ~TamperDetector.class.getName().length();
            int x1 =
                ((~x0 & TamperDetector.class.getName().length() & 0x2f85c3d8)
                            + 797295576
                            + x0
                            - ((TamperDetector.class.getName().length() | x0) & 0x2f85c3d8)
                        & 0x9a04001)
                    + (TamperDetector.class.getName().length() & 0x80200029 | 0x800000ac);
            int x2 =
                (short)
                        ((left << IntOps.multiplySubtract(x1 | 0x89a040a9, 2, -1985986391, x1))
                            + t[
                                ((~TamperDetector.class.getName().length() | 0xbf452a29)
                                            & 0x4045f890)
                                        + (TamperDetector.class.getName().length() & 0x6020d290
                                            | 0x28300240)
                                    ^ 0x6875fad2])
                    ^ left + sum;
            int x3 = ~TamperDetector.class.getName().length();
            int x4 =
                left
                    >>> ((~((TamperDetector.class.getName().length() | 0x255d135a | x3)
                                        - (TamperDetector.class.getName().length() & 0xdaa2eca5
                                            | x3))
                                    & 0x3910d911)
                                + (TamperDetector.class.getName().length() & 0x23183110
                                    | 0x2282480)
                            ^ 0x3b38fd94);
            short entry =
                t[
                    ((~TamperDetector.class.getName().length() | 0x4a6dd9e9) & 0x31422178)
                            + (TamperDetector.class.getName().length() & 0x31032210 | 0x80894200)
                        ^ 0xb1cb637b];
            int x5 = -x4;
            int x6 = x5 | entry;
            int x7 = x6 - x5 * 2 + (x5 ^ entry ^ x6);
            int x8 = -(x7 - x2 - (x7 | ~x2) * 2 - 2);
            // Narrowing to short keeps right within the 16-bit half, whatever the intermediate int
            // arithmetic produced.
            right =
                (short)
                    ArithmeticUtils.computeLinear(
                        right, 3, -(IntMath2.multiplyAddSubtract(right, -4, 1, x8) | x8 & 2), 1);
            int x9 = (~TamperDetector.class.getName().length() | 0xdf39fdfe) + 1624126210;
            int x10 = TamperDetector.class.getName().length() & 0x20c60649 | 0x401044a;
            left =
                (short)
                    (left
                        - ((short)
                                ((right << (0x64cf374f ^ (x10 & x9) + (x9 | x10)))
                                    + t[
                                        ((~TamperDetector.class.getName().length() | 0xc40a2f76)
                                                    & 0x9220045)
                                                + (TamperDetector.class.getName().length()
                                                        & 0xd200031
                                                    | 0x14000030)
                                            ^ 0x1d220075])
                            ^ (sum | right)
                                - (TamperDetector.class.getName().length() & ~right & sum)
                                + ((TamperDetector.class.getName().length() | right) & sum)
                            ^ (right
                                    >>> (((~TamperDetector.class.getName().length()
                                                        | 0xfe323fd5)
                                                    & 0xa4910442)
                                                + (TamperDetector.class.getName().length()
                                                        & 0x836016
                                                    | 0x22e014)
                                            ^ 0xa4b3e453))
                                + t[
                                    ((~TamperDetector.class.getName().length() | 0xfe9977dc)
                                                & 0x314c5004)
                                            + (TamperDetector.class.getName().length()
                                                    & 0x81c52010
                                                | 0x808120d0)
                                        ^ 0xb1cd70d5]));
            int x11 = (~TamperDetector.class.getName().length() | 0xe76c8087) & 0x8b301688;
            int x12 = TamperDetector.class.getName().length() & 0x1812164e | 0x10024046;
            int x13 = -x11;
            int x14 = (~x13 & x12) * 2 - (x13 ^ x12);
            // sum steps by a derived constant every round and stays truncated to 16 bits. Because
            // state -1809249287 resets it for each block, every block starts from the same sum.
            sum = (short) (sum - ((0x64cd3706 & x14) * 2 + (-1691170567 - x14)));
            // This counter is what state 2093236949 tests to end the rounds for a block.
            round++;
            endBase =
                ((~TamperDetector.class.getName().length() | 0xc6ae4e15) & 0x18048cc)
                    + (TamperDetector.class.getName().length() & 0x90000c9 | 0x8640001);
            endKey = 1965034008;
            break;
          }
        // Reads four bytes of data at fixed offsets from index and packs them into left and right.
        // It also resets sum and round for the block's rounds, then picks the next state with the
        // addBase/addMask formula.
        case -1809249287:
          {
            byte byte0 =
                data[
                    (((~TamperDetector.class.getName().length() | 0x49851a55) & 0x7816f4a)
                                + (TamperDetector.class.getName().length() & 0x2e24650a
                                    | 0x28340001)
                            ^ 0x2fb56f4b)
                        + index];
            int x0 =
                ((~TamperDetector.class.getName().length() | 0xff938bda) & 0x18044242)
                        + (TamperDetector.class.getName().length() & 0x20944030 | 0x20908030)
                    ^ 0x3894c28d;
            int x1 =
                NameLengthUtil.remainingLength(TamperDetector.class, byte0)
                    + (TamperDetector.class.getName().length() & x0);
            int x2 = (TamperDetector.class.getName().length() | x0) - (byte0 | x0) + x1;
            int x3 =
                ((~TamperDetector.class.getName().length() | 0xfb29d7b9) & 0x1a244080)
                        + (TamperDetector.class.getName().length() & 0xc0003 | 0x882203)
                    ^ 0x1aac6282;
            // The offset is (x3 & index) * 2 + (x3 ^ index), which equals x3 + index. So this
            // reads a fixed distance past index.
            byte byte1 = data[(x3 & index) * 2 + (x3 ^ index)];
            Class<TamperDetector> cls = TamperDetector.class;
            int x4 = ~TamperDetector.class.getName().length();
            int x5 =
                NameLengthUtil.remainingLength(cls, 0x21e66ae5 | x4)
                    + (TamperDetector.class.getName().length() & 0x82840061);
            left =
                (short)
                    ((byte1
                                & (0x8b85418e
                                    ^ (TamperDetector.class.getName().length() | 0x82840061)
                                        - (x4 | 0xa3e66ae5)
                                        + x5
                                        + (TamperDetector.class.getName().length() & 0x83004100
                                            | 0x9014110)))
                            << (((~TamperDetector.class.getName().length() | 0xa11abde7)
                                            & 0x8626115)
                                        + (TamperDetector.class.getName().length() & 0x8785410
                                            | 0x189c00)
                                    ^ 0x87afd1d)
                        | x2);
            int x6 = ~TamperDetector.class.getName().length();
            int x7 =
                0x8ea7bb41
                    ^ ((~x6 & 0xde072d27) + x6 | 0x797d4fbc)
                        - 2038255548
                        + (TamperDetector.class.getName().length() & 0x8a19240 | 0x8250b00);
            int x8 = -index;
            int x9 = x8 | x7;
            byte byte2 = data[x9 - x8 * 2 + (x7 ^ x8 ^ x9)];
            int x10 = ~TamperDetector.class.getName().length();
            int x11 = (0xf41909d4 | x10) - 1591672428 - (x10 | 0xf53909d4);
            int x12 = TamperDetector.class.getName().length() & 0x1601008 | 0x10401868;
            int x13 =
                byte2
                    & (0xb1611903
                        ^ (x12 | x11)
                            - (TamperDetector.class.getName().length() & ~x11 & x12)
                            + (x12 & (x11 | TamperDetector.class.getName().length())));
            int x14 = (~TamperDetector.class.getName().length() | 0xc3db662f) & 0x20844001;
            int x15 = TamperDetector.class.getName().length() & 0x20042840 | 0x2940;
            int x16 =
                data[(0x20846942 ^ (x15 & x14) + (x14 | x15)) + index]
                    & (((~TamperDetector.class.getName().length() | 0x47df7d9) & 0x4a0c04a9)
                            + (TamperDetector.class.getName().length() & 0x4a801160
                                | 0xa0801940)
                        ^ 0xea8c1d16);
            int len = TamperDetector.class.getName().length();
            right =
                (short)
                    (x13
                        | x16
                            << (((0x6a0f8294 | ~len - len + len) & 0x1ab35a6e)
                                    + (TamperDetector.class.getName().length() & 0xb1b458fa
                                        | 0xe1040090)
                                ^ 0xfbb75af6));
            int x17 = ~TamperDetector.class.getName().length();
            sum =
                0x2d2fd8ad
                    ^ (0xafe615e4 | x17)
                        + 311432716
                        - (x17 | 0xbff617ec)
                        + (TamperDetector.class.getName().length() & 0x10500249 | 0xc0400841);
            int x18 = ~TamperDetector.class.getName().length();
            int x19 =
                0x540a0512
                    & (TamperDetector.class.getName().length() & ~x18 & 0x56e9daf)
                        + 91135407
                        + x18
                        - ((x18 | TamperDetector.class.getName().length()) & 0x56e9daf);
            int x20 = TamperDetector.class.getName().length() & 0xd0100010 | 0x833000a0;
            int x21 = -x19;
            round = 0xd73a05b2 ^ (~x21 & x20) - (x21 & ~x20);
            addBase =
                (~TamperDetector.class.getName().length() | 0xdfefffff)
                    - -806798471
                    + (TamperDetector.class.getName().length() & 0x28382801 | 0x9282829);
            addDiff = 1174056570 - addBase;
            addMask = -1174056571;
            // (addBase & addMask) * 2 + addDiff yields the next state through two's-complement
            // wraparound. The value depends only on the class name length.
            state = (addBase & addMask) * 2 + addDiff;
            continue;
          }
        // Setup step: allocates the table t with a size derived from the name length and resets
        // index so the table fill starts from its first slot.
        case -1740520186:
          {
            t =
                new short
                    [((~TamperDetector.class.getName().length() | 0xe92fc1c9) & 0x61c8445)
                            + (TamperDetector.class.getName().length() & 0x6500624 | 0x401230)
                        ^ 0x65c9671];
            index =
                ((~TamperDetector.class.getName().length() | 0xffa3e21f) & 0x49804ea1)
                        + (TamperDetector.class.getName().length() & 0x30401ca0 | 0x30419100)
                    ^ 0x79c1dfa1;
            int x0 = (~TamperDetector.class.getName().length() | 0x649dba54) & 0x34011001;
            int x1 = TamperDetector.class.getName().length() & 0x10006009;
            xorBase =
                (TamperDetector.class.getName().length() & ~x1 & 0x406008)
                    + 4218888
                    + x1
                    - ((x1 | TamperDetector.class.getName().length()) & 0x406008)
                    + x0;
            xorKey = 434661073;
            state = xorKey ^ xorBase;
            continue;
          }
        // Fills one slot of t from two bytes of key and advances index. key must be long enough
        // for every slot filled, or the reads throw ArrayIndexOutOfBoundsException.
        case -1489518479:
          {
            int len = TamperDetector.class.getName().length();
            int x0 =
                (0x85a08468 & 516782023 - len + (-(-1 - len) - 1 | 0xe1328838))
                        + (TamperDetector.class.getName().length() & 0xc121c028 | 0x40014001)
                    ^ 0xc5a1c46b;
            int x1 =
                key[(~index & x0) * (~x0 & index) + (x0 & index) * (x0 | index)]
                    & (((~TamperDetector.class.getName().length() | 0x8fb561ca) & 0xd4011a85)
                            + (TamperDetector.class.getName().length() & 0x50101a05
                                | 0x20900108)
                        ^ 0xf4911b72);
            int x2 = ~TamperDetector.class.getName().length();
            int x3 = TamperDetector.class.getName().length() & 0x2203110 | 0x200d300;
            int x4 = -(0x4622098 & (~x2 & 0x965780aa) + x2);
            byte byte0 =
                key[
                    (0x662f39a ^ (~x4 & x3) * 2 - (x4 ^ x3)) * index
                        + ((NameLengthUtil.remainingLength(TamperDetector.class, -1) | 0xfff7dfff)
                                - -67641369
                                + (TamperDetector.class.getName().length() & 0x82042 | 0x642)
                            ^ 0x408265b)];
            int x5 = ~TamperDetector.class.getName().length();
            int x6 =
                (byte0
                        & ((0x279022c0 & x5 + 1314070430 - (x5 & 0x4e531f9e))
                                + (TamperDetector.class.getName().length() & 0x31c02044
                                    | 0x1040040c)
                            ^ 0x37d02633))
                    << ((NameLengthUtil.remainingLength(TamperDetector.class, -1) | 0xfdfffffe)
                            - -1107366402
                            + (TamperDetector.class.getName().length() & 0x82000041
                                | 0x80002140)
                        ^ 0xc2013349);
            // (x6 ^ x1) + (x1 & x6) equals x6 | x1, because the XOR and AND parts never share a
            // set bit. For example, 0x0F00 and 0x003C give 0x0F3C.
            t[index] = (short) ((x6 ^ x1) + (x1 & x6));
            index++;
            nextBase =
                ((NameLengthUtil.remainingLength(TamperDetector.class, -1) | 0xf60b90ce)
                        & 0x4505ac40)
                    + (TamperDetector.class.getName().length() & 0x9843d10 | 0x88801110);
            nextKey = -533943416;
            state = nextBase ^ nextKey;
            continue;
          }
        // Handles one trailing byte past the whole blocks. The byte at data.length - index is
        // XORed with a key byte chosen by index modulo a fixed divisor, then index is decremented.
        case -473033593:
          {
            int len = data.length;
            int x0 = -index;
            int x1 = -len;
            int x2 = x1 | x0;
            byte byte0 = data[data.length - index];
            int len2 = TamperDetector.class.getName().length();
            data[x2 - x1 * 2 + (x1 ^ x0 ^ x2)] =
                (byte)
                    (byte0
                        ^ key[
                            index
                                % (((0xcb9e47bd | len2 - 1 - len2 * 2) & 0x58d38068)
                                        + (TamperDetector.class.getName().length() & 0x10618843
                                            | 0x21242803)
                                    ^ 0x79f7a863)]);
            index--;
            int x3 =
                (NameLengthUtil.remainingLength(TamperDetector.class, -1) | 0x6d1bd13)
                    & 0x468d5000;
            int x4 = TamperDetector.class.getName().length() & 0x400c4082;
            nextBase = IntSum.sum(x4, -x4 - 1 | 0xeffdfb7c, 268567684, x3);
            nextKey = 836032333;
            state = nextBase ^ nextKey;
            continue;
          }
        // Tests index against a bound derived from the name length and picks one of two next
        // states accordingly.
        case 766056152:
          {
            int x0 = (~TamperDetector.class.getName().length() | 0xcaf5a54f) & 0x4989824b;
            int len = TamperDetector.class.getName().length();
            int x1 = len + 84675108 - (len | 0x50c0a24);
            if (index < (0x6dcd8f6b ^ (~x1 & 0x24440d24) + x1 + x0)) {
              int x2 = (~TamperDetector.class.getName().length() | 0x6ffb14d6) & 0x72014033;
              int x3 = TamperDetector.class.getName().length() & 0x10025821 | 0xa1888;
              nextBase = IntMath.multiplyAdd(x2 | x3, 2, ~x2 ^ x3, 1);
              nextKey = -717449014;
              state = nextBase ^ nextKey;
              continue;
            }
            nextBase =
                ((~TamperDetector.class.getName().length() | 0xa7e82fde) & 0xa0612419)
                    + (TamperDetector.class.getName().length() & 0x40094861 | 0x50084862);
            nextKey = -887872332;
            state = nextBase ^ nextKey;
            continue;
          }
        // Sets index to the remainder of data.length by a fixed divisor. State 1734050766 uses
        // this count to decide whether trailing-byte work remains.
        case 974072829:
          {
            int len = data.length;
            int x0 = (~TamperDetector.class.getName().length() | 0x65fe9ca7) & 0xa2648f6;
            int x1 = TamperDetector.class.getName().length() & 0xf006550 | 0x65003700;
            int x2 = -x0;
            index = len % (0x6f267ff2 ^ (~x2 & x1) - (x2 & ~x1));
            nextBase =
                ((~TamperDetector.class.getName().length() | 0x3b134ac3) & 0x820c1403)
                    + (TamperDetector.class.getName().length() & 0x900c5408 | 0x11004008);
            nextKey = -195569723;
            state = nextBase ^ nextKey;
            continue;
          }
        // Prepares the block pass: index gets a derived start, and limit is data.length rounded
        // down to a multiple of a fixed divisor. The final data.length % divisor bytes are left
        // for the trailing-byte states.
        case 998066383:
          index =
              ((NameLengthUtil.remainingLength(TamperDetector.class, -1) | 0x12b95885)
                          & 0x16208a48)
                      + ((TamperDetector.class.getName().length() | 0xfbff7da7) + 67142233
                          | 0x89000110)
                  ^ 0x9f208b58;
          limit =
              data.length
                  - data.length
                      % (((~TamperDetector.class.getName().length() | 0x15dacef5) & 0x501e1a02)
                              + (TamperDetector.class.getName().length() & 0xc4049063
                                  | 0x84008061)
                          ^ 0xd41e9a67);
          nextBase =
              ((~TamperDetector.class.getName().length() | 0xaef59c61) & 0x2ec1453)
                  + (TamperDetector.class.getName().length() & 0x91180012 | 0xb9102a00);
          nextKey = 1002689495;
          state = nextBase ^ nextKey;
          continue;
        // The only exit from the loop. Every other case sets a new state and loops again.
        case 1314339506:
          return;
        // While index is positive, another trailing byte still needs processing; at zero the
        // formula below chooses a different next state.
        case 1734050766:
          {
            int x0 = ~TamperDetector.class.getName().length();
            if (index > 0) {
              int len = TamperDetector.class.getName().length();
              nextBase =
                  ((x0 | 0xeffadc8e) & 0x10d1006a)
                      + (0xa086800 | len + 402735200 - (len | 0x18014060));
              nextKey = -115901203;
              state = nextBase ^ nextKey;
              continue;
            }
            int x1 = TamperDetector.class.getName().length() & 0x1120000 | 0x21004004;
            int x2 = -((x0 | 0x5a0ddfdd) & 0x18120300);
            xorBase = (~x2 & x1) - (x2 & ~x1);
            xorKey = 2001041846;
            state = xorKey ^ xorBase;
            continue;
          }
        // Writes the processed block back in place. Two bytes come from left and two from right,
        // each masked and shifted, and then index moves past the four bytes written.
        case 1771480224:
          {
            data[
                    (((~TamperDetector.class.getName().length() | 0x422fd499) & 0x4a01800a)
                                + (TamperDetector.class.getName().length() & 0x9000502
                                    | 0x5082500)
                            ^ 0x4f09a50a)
                        + index] =
                (byte)
                    ((((~TamperDetector.class.getName().length() | 0x5f9a85fe) & 0x1808350)
                                + ((TamperDetector.class.getName().length() | 0xffebfdfd)
                                        + 1311235
                                    | 0x801400a2)
                            ^ 0x8194830d)
                        & left);
            int x0 =
                (((~TamperDetector.class.getName().length() | 0xad39fb88) & 0x2a212880)
                            + (TamperDetector.class.getName().length() & 0x43020008
                                | 0x51428008)
                        ^ 0x7b63a889)
                    + index;
            int x1 = (~TamperDetector.class.getName().length() | 0x15e46274) & 0x20b53110;
            int len = TamperDetector.class.getName().length();
            data[x0] =
                (byte)
                    (left
                            >> (x1 + (len + 558960896 - (len | 0x21511100) | 0x1428004)
                                ^ 0x21f7b11c)
                        & (((~TamperDetector.class.getName().length() | 0x7df43de4)
                                        & 0x3d300832)
                                    + (TamperDetector.class.getName().length() & 0x80101a
                                        | 0x82174d)
                                ^ 0x3db21f80));
            int x2 =
                ((~TamperDetector.class.getName().length() | 0x2aa0b538) & 0x8230514)
                    + (TamperDetector.class.getName().length() & 0x30024 | 0x801010e0);
            int x3 = (~TamperDetector.class.getName().length() | 0xc3c2f477) & 0x2878811c;
            int len2 = TamperDetector.class.getName().length();
            int x4 = ~((0x38b80309 & len2) + 276825601 - (len2 & 0x10800201));
            int x5 = -x3;
            data[-2009917962 - x2 - (~x2 | 0x883315f6) * 2 - 2 + index] =
                (byte) (((~x5 - x4) * 2 + (x4 + x5 + 1) ^ 0x38f887e2) & right);
            int x6 =
                (((~TamperDetector.class.getName().length() | 0xbf552bf4) & 0x1a230910)
                            + (TamperDetector.class.getName().length() & 0x4228004
                                | 0x84048405)
                        ^ 0x9e278d16)
                    + index;
            Class<TamperDetector> cls = TamperDetector.class;
            int x7 = ~TamperDetector.class.getName().length();
            int x8 =
                NameLengthUtil.remainingLength(cls, 0x4763fdfc | x7)
                    + (TamperDetector.class.getName().length() & 0x2831c0e0);
            int x9 =
                right
                    >> (0x7cbdc0fa
                        ^ (TamperDetector.class.getName().length() | 0x2831c0e0)
                            - (x7 | 0x6f73fdfc)
                            + x8
                            + (TamperDetector.class.getName().length() & 0x68940010
                                | 0x548c0012));
            int x10 = (~TamperDetector.class.getName().length() | 0x5f73b59c) & 0x55c844a4;
            int x11 = TamperDetector.class.getName().length() & 0x20884062 | 0xaa028042;
            int x12 = -x10;
            data[x6] = (byte) (x9 & (0xffcac419 ^ (~x12 & x11) - (x12 & ~x11)));
            index += 4;
            nextBase =
                ((~TamperDetector.class.getName().length() | 0xf5bfd72f) & 0x13002210)
                    + (TamperDetector.class.getName().length() & 0x2002010 | 0x21402);
            nextKey = -1824662634;
            state = nextBase ^ nextKey;
            continue;
          }
        // If round is still below its fixed bound, control takes the addBase path for another
        // round; otherwise it moves on to the next stage.
        case 2093236949:
          {
            if (round
                < (((~TamperDetector.class.getName().length() | 0xdb3ab245) & 0x4db02e10)
                        + (TamperDetector.class.getName().length() & 0x4800d19 | 0x2005010d)
                    ^ 0x6db52f3d)) {
              addBase =
                  ((~TamperDetector.class.getName().length() | 0x4d5991b8) & 0x21320709)
                      + (TamperDetector.class.getName().length() & 0x34222601 | 0x14002004);
              addDiff = -1287294623 - addBase;
              addMask = 1287294622;
              state = (addBase & addMask) * 2 + addDiff;
              continue;
            }
            int x0 = ~TamperDetector.class.getName().length();
            nextBase =
                (0x4411012e & -1207265904 + x0 + (-x0 - 1 | 0x47f56a70))
                    + (TamperDetector.class.getName().length() & 0x4d110460 | 0x9000440);
            nextKey = 612868558;
            state = nextBase ^ nextKey;
            continue;
          }
        // Any state value not matched above lands here and is given a computed next state instead
        // of leaving the loop.
        default:
          {
            int x0 = ~TamperDetector.class.getName().length();
            int x1 = (0xed53ecfc | x0) + 45165696 - (x0 | 0xeff3ecfc);
            nextBase =
                ArithmeticUtils.computeLinear(
                    x1,
                    3,
                    -IntMath2.multiplyAddSubtract(
                        x1,
                        -4,
                        1,
                        TamperDetector.class.getName().length() & 0x2a00020 | 0x94020220),
                    1);
            nextKey = -361272203;
            state = nextBase ^ nextKey;
            continue;
          }
      }
      // Reached only from the two cases that break, each of which set endBase and endKey before
      // breaking.
      state = endKey ^ endBase;
    }
  }

  public final SyncState evaluateChecks(final @NonNull Context context) {
    // This variable ends up equal to checkSignatures' result, which is true when that method
    // recorded a problem and false only for a single trusted signature. SIGNATURES_VALID receives
    // that value.
    boolean certificatesValid = true;

    final boolean isAdbDetected = isLegacyAdbEnabled(context);
    prefs.applyFlag(SettingName.ADB_ENABLED, isAdbDetected);
    // The listener callback runs only when ADB was detected and a ThreatListener is registered;
    // the flag is set either way.
    if (isAdbDetected && ThreatListener.registered != null) ThreatListener.registered.onADBEnabledDetected();

    final Signature[] signatures = getSignaturesSafe(context);
    certificatesValid &= checkSignatures(signatures);
    prefs.applyFlag(SettingName.SIGNATURES_VALID, certificatesValid);

    // The non-short-circuit | means checkInstaller always runs and can add its finding even when
    // the signature check already returned true. The result is true if either check reported
    // something.
    final boolean installerValid =
        certificatesValid
            | checkInstaller(
                context,
                context.getPackageManager().getInstallerPackageName(context.getPackageName()));
    // All three checks run before the result is built, so each can record its own finding no
    // matter what the others return.
    final boolean nativeLibValid = checkNativeLibraries(context);
    final boolean nativeSigValid = checkNativeSignatures(context);
    final boolean packageMatch = checkPackageName();

    // The first value is true only when both the signature and installer checks returned false.
    // The second is true only when all three of the native-library, native-signature and
    // package-name checks returned false. The third is always true.
    return new SyncState(
        !installerValid,
        !(nativeSigValid | nativeLibValid | packageMatch),
        true);
  }

  @Nullable
  public final PackageInfo getPackageInfo(final @NonNull Context context, final int flags)
      throws PackageManager.NameNotFoundException {
    PackageManager packageManager;
    String packageName;
    packageName = context.getPackageName();
    packageManager = context.getPackageManager();
    // Returns null when the context has no PackageManager or package name. Otherwise
    // getPackageInfo may throw NameNotFoundException, which getSignaturesSafe turns into an empty
    // array.
    return packageManager == null || packageName == null
        ? null
        : packageManager.getPackageInfo(packageName, flags);
  }

  @NonNull
  public final String getSignatureHash(final @NonNull Signature signature)
      throws CodedException {
    // Hashes the signature's raw bytes with digest3 and Base64-encodes the result with NO_WRAP.
    // The stored hashes in provider.getValues must use this exact text form, since
    // isKnownSignature compares strings.
    final byte[] digest = digest3(signature.toByteArray());
    final String encoded = Base64.encodeToString(digest, Base64.NO_WRAP);
    // The digest bytes are overwritten only after the String is built, so the returned value is
    // unaffected; reversing these two lines would encode the random bytes instead.
    MemoryRewrite.fillRandom(digest);
    return encoded;
  }

  public final boolean checkInstaller(
      final @NonNull Context context, final @Nullable String installer) {
    // Returns false on the first exact match. A null installer matches no entry, because
    // String.equals(null) is false, so it reaches the finding below.
    for (final String legit : provider.getOptions()) {
      if (legit.equals(installer)) {
        return false;
      }
    }
    final byte[] label = {};
    decodeBytes(label, new byte[] {});
    final Charset charset = StandardCharsets.UTF_8;
    // Records the package name under a decoded label and returns true to report an installer that
    // is not on the list.
    addFinding(new String(label, charset).intern(), context.getPackageName());
    return true;
  }

  public final boolean checkSignatures(final @NonNull Signature[] signatures) {
    String reason = "";
    String info = "";
    // Zero signatures and more than one signature both set reason and info and fall through to the
    // shared addFinding at the end, returning true. Only an untrusted single signature returns
    // from inside its branch.
    if (signatures.length == 0) {
      final byte[] reasonBytes = {};
      decodeBytes(reasonBytes, new byte[] {});
      final Charset charset = StandardCharsets.UTF_8;
      reason = new String(reasonBytes, charset).intern();
      final byte[] infoBytes = {};
      decodeBytes(infoBytes, new byte[] {});
      info = new String(infoBytes, charset).intern();
    } else if (signatures.length != 1) {
      final byte[] reasonBytes = {};
      decodeBytes(reasonBytes, new byte[] {});
      final Charset charset = StandardCharsets.UTF_8;
      reason = new String(reasonBytes, charset).intern();
      final byte[] infoBytes = {};
      decodeBytes(infoBytes, new byte[] {});
      info = new String(infoBytes, charset).intern();
    } else if (!isTrustedSignature(signatures[0])) {
      // For one untrusted signature, adds its hash and then its certificate as findings. If
      // hashing or parsing fails, the error is recorded instead and any finding already added
      // stays.
      try {
        final byte[] hashLabel = {};
        decodeBytes(hashLabel, new byte[] {});
        final Charset charset = StandardCharsets.UTF_8;
        addFinding(new String(hashLabel, charset).intern(), getSignatureHash(signatures[0]));
        final byte[] certLabel = {};
        decodeBytes(certLabel, new byte[] {});
        reportCertificate(new String(certLabel, charset).intern(), getCertificate(signatures[0]));
      } catch (final Exception e) {
        final byte[] reasonBytes = {};
        decodeBytes(reasonBytes, new byte[] {});
        final Charset charset = StandardCharsets.UTF_8;
        reason = new String(reasonBytes, charset).intern();
        // When the exception has no message, a decoded fallback text is used as the error detail.
        if (e.getMessage() == null) {
          final byte[] infoBytes = {};
          decodeBytes(infoBytes, new byte[] {});
          info = new String(infoBytes, charset).intern();
        } else {
          info = e.getMessage();
        }
        addError(reason, info);
      }
      // An untrusted signature counts as a problem whether or not its details could be recorded.
      return true;
    } else {
      // Exactly one trusted signature is the only case that reports no problem.
      return false;
    }
    addFinding(reason, info);
    return true;
  }

  public final boolean checkNativeSignatures(final @NonNull Context context) {
    // Two fresh random bytes are drawn on each call. The same pair goes into encodeNames, into
    // Natives.a.j, and into parseCertificate, so all three must see matching values.
    Random rng = Random.Default;
    final byte obfuscationKey = kotlin.collections.ArraysKt.first(rng.nextBytes(1));
    final byte integrityKey = kotlin.collections.ArraysKt.first(rng.nextBytes(1));

    final byte[] nativeCertificate =
        Natives.a.j(
            context,
            encodeNames(provider.getValues(), obfuscationKey, integrityKey),
            obfuscationKey,
            integrityKey);
    final byte[] errorBytes = {};
    decodeBytes(errorBytes, new byte[] {});
    final Charset charset = StandardCharsets.UTF_8;
    final Pair<String, X509Certificate> nativeCert =
        parseCertificate(
            nativeCertificate,
            obfuscationKey,
            integrityKey,
            new String(errorBytes, charset).intern());
    // A non-null pair means the native side returned something. Its text and its parsed
    // certificate are recorded separately because parseCertificate can return the text with a null
    // certificate.
    if (nativeCert != null) {
      if (nativeCert.component1() != null) {
        final byte[] label = {};
        decodeBytes(label, new byte[] {});
        addFinding(new String(label, charset).intern(), nativeCert.component1());
      }
      if (nativeCert.component2() != null) {
        final byte[] label = {};
        decodeBytes(label, new byte[] {});
        reportCertificate(new String(label, charset).intern(), nativeCert.component2());
      }
      return true;
    }
    return false;
  }

  @NonNull
  public final Signature[] getSignatures(final @NonNull Context context)
      throws PackageManager.NameNotFoundException {
    // getSignatures never returns null: a missing PackageInfo or a null signatures array both
    // become an empty array, which checkSignatures reports as the zero-signature case.
    final PackageInfo packageInfo = getPackageInfo(context, PackageManager.GET_SIGNATURES);
    if (packageInfo == null) {
      return new Signature[0];
    }
    return packageInfo.signatures == null ? new Signature[0] : packageInfo.signatures;
  }

  public final boolean checkPackageName() {
    final String modified = reporter.getPackageName();
    // Any non-null package name from reporter is recorded as a finding and counts as a problem;
    // null means nothing was reported.
    if (modified != null) {
      final byte[] label = {};
      decodeBytes(label, new byte[] {});
      final Charset charset = StandardCharsets.UTF_8;
      addFinding(new String(label, charset).intern(), modified);
      return true;
    }
    return false;
  }

  @NonNull
  public final Signature[] getSignaturesSafe(final @NonNull Context context) {
    Signature[] signatures;
    try {
      signatures = getSignatures(context);
    } catch (final PackageManager.NameNotFoundException e) {
      signatures = new Signature[0];
    }
    return signatures;
  }

  /**
   * Runs all checks through the base task's wrappers.
   *
   * @param context Application context for system interactions
   */
  public void performCheck(final @NonNull Context context) {
    // The lambda captures the context, so evaluateChecks runs only when the request built by
    // createRequest is invoked.
    applyResult(createRequest(() -> evaluateChecks(context)));
  }

  public final boolean isTrustedSignature(@NonNull Signature signature) {
    try {
      // A CodedException from hashing is recorded through addError and the signature is treated as
      // untrusted, so checkSignatures then reports it.
      return isKnownSignature(signature);
    } catch (CodedException e) {
      final byte[] errorBytes = {};
      decodeBytes(errorBytes, new byte[] {});
      final Charset charset = StandardCharsets.UTF_8;
      String error = new String(errorBytes, charset).intern();
      String reason;
      if (e.getMessage() == null) {
        final byte[] reasonBytes = {};
        decodeBytes(reasonBytes, new byte[] {});
        final Charset reasonCharset = StandardCharsets.UTF_8;
        reason = new String(reasonBytes, reasonCharset).intern();
      } else {
        reason = e.getMessage();
      }
      addError(error, reason);
      return false;
    }
  }

  public final boolean checkNativeLibraries(final @NonNull Context context) {
    // Same two-random-byte exchange as checkNativeSignatures, but the provider.getOptions list is
    // sent to Natives.a.h. The reply goes through decodeText with the same pair.
    Random rng = Random.Default;
    final byte obfuscationKey = kotlin.collections.ArraysKt.first(rng.nextBytes(1));
    final byte integrityKey = kotlin.collections.ArraysKt.first(rng.nextBytes(1));
    String[] hashes = provider.getOptions();
    final byte[] sourcePath =
        Natives.a.h(
            context,
            encodeNames(hashes, obfuscationKey, integrityKey),
                obfuscationKey, integrityKey);
    final byte[] errorBytes = {};
    decodeBytes(errorBytes, new byte[] {});
    final Charset charset = StandardCharsets.UTF_8;
    final String path =
        decodeText(
            sourcePath, obfuscationKey, integrityKey, new String(errorBytes, charset).intern());
    // A non-null decoded text is recorded as a finding and reported as a problem; null means
    // nothing was found.
    if (path != null) {
      final byte[] label = {};
      decodeBytes(label, new byte[] {});
      addFinding(new String(label, charset).intern(), path);
      return true;
    }
    return false;
  }

  public final boolean isLegacyAdbEnabled(final @NonNull Context context) {
    // The && short-circuits, so on API 26 and later the setting is never read and the result is
    // always false.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.O && isAdbEnabled(context);
  }

  public final boolean isAdbEnabled(final @NonNull Context context) {
    // Only a stored value of exactly 1 counts as enabled; 0 or any other value does not.
    return getAdbSetting(context) == 1;
  }

  public final int getAdbSetting(final @NonNull Context context) {
    final ContentResolver resolver = context.getContentResolver();
    final byte[] name = {};
    decodeBytes(name, new byte[] {});
    final Charset charset = StandardCharsets.UTF_8;
    // Settings.Global.getInt returns the default 0 when the setting is absent, so a missing entry
    // reads as disabled.
    return Settings.Global.getInt(resolver, new String(name, charset).intern(), 0);
  }

  @Override
  public void start(final @NonNull Context context) {
    performCheck(context);
  }

  public final boolean isKnownSignature(final @NonNull Signature signature)
      throws CodedException {
    final String hash = getSignatureHash(signature);
    // The Base64 hash must equal an entry exactly; there is no case folding or trimming.
    for (final String legit : provider.getValues()) {
      if (legit.equals(hash)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean isRunning() {
    // Uses the base class's reporter field, not the SecurityInfo field declared here, because this
    // class's field of the same name hides it.
    return super.reporter.getState().isRestricted();
  }

  @Override
    public boolean isEnabled() {
        return true;
    }

  /**
   * Reads the native library's answer about the app's signing certificate: its text (Base64 of the certificate it
   * found) with the certificate parsed from it, or null when it reports nothing.
   */
  @Nullable
  public final Pair<String, X509Certificate> parseCertificate(
      final @Nullable byte[] response, final byte key, final byte mask, final @NonNull String tag) {
    // A null text from decodeText means no answer, and the whole method returns null.
    final String text = decodeText(response, key, mask, tag);
    if (text == null) {
      return null;
    }
    X509Certificate certificate = null;
    try {
      // Decodes the Base64 text and parses the certificate. Any failure, including malformed
      // Base64, is recorded under tag and leaves certificate null, while the text is still
      // returned.
      certificate = getCertificate(new Signature(Base64.decode(text, Base64.NO_WRAP)));
    } catch (final Exception e) {
      addError(tag, String.valueOf(e.getMessage()));
    }
    return new Pair<>(text, certificate);
  }

  /** Reports a certificate (Base64 of its encoding) under {@code tag}. */
  public final void reportCertificate(final @NonNull String tag, final @NonNull X509Certificate certificate) {
    try {
      // CertificateEncodingException from getEncoded is a CertificateException, so an encoding
      // failure is recorded as an error under the same tag instead of a finding.
      addFinding(tag, Base64.encodeToString(certificate.getEncoded(), Base64.NO_WRAP));
    } catch (final CertificateException e) {
      addError(tag, String.valueOf(e.getMessage()));
    }
  }
}
