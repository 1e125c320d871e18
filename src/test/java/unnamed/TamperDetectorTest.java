package unnamed;

import static org.junit.Assert.assertFalse;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TamperDetectorTest {

    /** An app installed by an allowed store gets no untrusted-installer finding (the one that names the app). */
    @Test
    public void anAllowedInstallerIsNoFinding() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String store = "com.android.vending";
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), store);
        SecurityInfo.OsInfo config = new SecurityInfo.OsInfo() {
            public String[] getNames() { return new String[0]; }
            public String[] getAliases() { return null; }
            public String[] getPaths() { return new String[] {store}; }
        };
        TamperDetector detector = new TamperDetector(null, new BitMask(), null,
                new ParsedResult(context.getPackageName(), config, null, null), null);

        // the native checks that follow the installer's fail here (no native library): kept as an error
        detector.createRequest(() -> detector.evaluateChecks(context));

        Field field = BaseHandler.class.getDeclaredField("findings");
        field.setAccessible(true);
        for (Object finding : (List<?>) field.get(detector)) {
            assertFalse(context.getPackageName().equals(((NamedValue) finding).value));
        }
    }
}
