package com.bribetra.dot.support

import config.RecorderSettings

/** Turns on the flag of the given [RecorderSettings]. */
internal object RecorderSettingsConfigurer : (RecorderSettings) -> Unit {
    override fun invoke(settings: RecorderSettings) {
        settings.setEnabled(true)
    }
}
