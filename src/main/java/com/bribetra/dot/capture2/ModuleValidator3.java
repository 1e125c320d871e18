/*
 * Contract for checking a list of DotFaceModule objects; its void result means problems are
 * reported by throwing, as DuplicateModuleChecker does.
 */
package com.bribetra.dot.capture2;

import com.bribetra.dot.face.modules.DotFaceModule;

import java.util.List;

public interface ModuleValidator3 {
    void validate(List<DotFaceModule> modules);
}
