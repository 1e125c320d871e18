/*
 * Gives fixed answers for collect-menu events. Whatever the extension, menu type, flag or code,
 * both resolvers hand status changes to the container, and menu disposition always continues at
 * once through the callback.
 */
package pelnevan.collect;

import androidx.annotation.NonNull;

import com.alibaba.griver.core.customui.extensions.CollectEventExtension;
import com.alibaba.griver.core.customui.listener.ItemDispositionCallBack;

public final class CollectEventHandlers {

    public static CollectEventExtension.StatusChangedHandleType resolveStatusChangedHandle(CollectEventExtension collectEventExtension,
                                                                     @NonNull @CollectEventExtension.MenuType String type, boolean z) {
        // None of the arguments are read; the result is ContainerHandle every time.
        return CollectEventExtension.StatusChangedHandleType.ContainerHandle;
    }

    public static CollectEventExtension.StatusChangedHandleType resolveStatusChangedHandleByCode(CollectEventExtension collectEventExtension,
                                                                           @NonNull @CollectEventExtension.MenuType String type, int i, String str) {
        // The code-based variant returns the same fixed result, and i and str are not read.
        return CollectEventExtension.StatusChangedHandleType.ContainerHandle;
    }

    public static void continueMenuDisposition(CollectEventExtension collectEventExtension,
                                               @NonNull @CollectEventExtension.MenuType String type, boolean z, @NonNull ItemDispositionCallBack itemDispositionCallBack) {
        // The callback runs synchronously, so the disposition continues before this method
        // returns; it must be non-null.
        itemDispositionCallBack.continueDisposition();
    }


}
