package com.bribetra.dot.capture2;

import java.util.List;

public interface ModuleValidator3 {
    void validate(List modules);
}
