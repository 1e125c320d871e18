package com.bribetra.dot.capture2;

import kotlin.text.StringsKt;

public final class LibraryInit {
    static {
        Integer.parseInt("-28");
        StringsKt.decodeToString(new byte[]{}); // a blanked constant: parsing "" could only fail
        StringsKt.decodeToString(new byte[]{});
    }
}
