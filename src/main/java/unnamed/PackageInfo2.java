package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The app's version name and code, read from the package manager. */
public final class PackageInfo2 {
    @Nullable
    public static String getPrimaryInfo(@NonNull Context context) {
        PackageInfo info = read(context);
        return info == null ? null : info.versionName;
    }

    @Nullable
    public static String getSecondaryInfo(@NonNull Context context) {
        PackageInfo info = read(context);
        return info == null ? null : String.valueOf(info.getLongVersionCode());
    }

    @Nullable
    static PackageInfo read(@NonNull Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
