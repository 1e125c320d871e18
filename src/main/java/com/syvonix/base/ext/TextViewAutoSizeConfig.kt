/*
 * Mutable holder of four auto-size settings, each -1 until set. The public properties read and
 * write the private constructor fields, so copy(), equals() and toString() reflect changes made
 * through them.
 */
package com.syvonix.base.ext

data class TextViewAutoSizeConfig constructor(
    private var defaultMinAutoSize: Int = -1,
    private var defaultMaxAutoSize: Int = -1,
    private var defaultAutoSizeTextType: Int = -1,
    private var defaultAutoSizeStepGranularity: Int = -1
) {
    var minAutoSize: Int
        get() = this.defaultMinAutoSize
        set(value) {
            this.defaultMinAutoSize = value
        }

    var maxAutoSize: Int
        get() = this.defaultMaxAutoSize
        set(value) {
            this.defaultMaxAutoSize = value
        }

    var autoSizeTextType: Int
        get() = this.defaultAutoSizeTextType
        set(value) {
            this.defaultAutoSizeTextType = value
        }

    var autoSizeStepGranularity: Int
        get() = this.defaultAutoSizeStepGranularity
        set(value) {
            this.defaultAutoSizeStepGranularity = value
        }
}
