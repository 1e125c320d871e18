package com.bribetra.dot.capture2;

import kotlin.text.StringsKt;

public final class LibraryInit {
    static {
        Integer.parseInt("-28");
        Integer.parseInt(StringsKt.decodeToString(new byte[]{}));
        StringsKt.decodeToString(new byte[]{});
    }
}
